/*
 * Binds shop records to home-page list rows. Besides logo, name, score, stars, monthly orders and
 * distance, each row carries a delivery tag, a food-safety grade, an iv_dayang marker and up to
 * four activity slots. getView reuses a recycled row through its ViewHolder tag, then sets each
 * field from the record at that position. It resets visibility on every branch so a reused row
 * does not keep another shop's state. Activities are first filtered to those whose time window
 * contains the device's current time, and the first four then fill fixed slots in order.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.DoubleUtils;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopHuodongBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的列表,主要是商家的列表。
 */
public class HomeShopHuoDongAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<HomeShopHuodongBean.DataBean> list;
    /**
     * Owns the logo load through Glide; the plain context serves the inflater, the colors and the
     * activity icons.
     */
    private Activity activity;

    public HomeShopHuoDongAdapter(Activity activity, Context context, List<HomeShopHuodongBean.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private AMapLocationClient mLocationClient;

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        if (list == null && list.size() == 0) {
            view = inflater.inflate(R.layout.item_common_empty, null);
        } else {

            ViewHolder holder;

            // Lookups run once per inflated row; the holder keeps every view plus the delivery
            // tag's original layout text.
            if (view == null) {
                view = inflater.inflate(R.layout.item_home_huodong_list, null);
                holder = new ViewHolder();
                holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
                holder.iv_image1 = (ImageView) view.findViewById(R.id.iv_image1);
                holder.iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
                holder.iv_image3 = (ImageView) view.findViewById(R.id.iv_image3);
                holder.iv_image4 = (ImageView) view.findViewById(R.id.iv_image4);
                holder.tv_name_address = (TextView) view.findViewById(R.id.tv_name_address);
                holder.tv_score = (TextView) view.findViewById(R.id.tv_score);
                holder.tv_orderCounts = (TextView) view.findViewById(R.id.tv_orderCounts);
                holder.tv_appointmentTime = (TextView) view.findViewById(R.id.tv_appointmentTime);
                holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
                holder.rb_xingxing = (RatingBar) view.findViewById(R.id.rb_xingxing);

                holder.tv_huodong_1 = (TextView) view.findViewById(R.id.tv_huodong_1);
                holder.tv_huodong_2 = (TextView) view.findViewById(R.id.tv_huodong_2);
                holder.tv_huodong_3 = (TextView) view.findViewById(R.id.tv_huodong_3);
                holder.tv_huodong_4 = (TextView) view.findViewById(R.id.tv_huodong_4);
                holder.tv_peisong = (TextView) view.findViewById(R.id.tv_peisong);
                // Keeps the text the layout gives the delivery tag, so a row that showed 商家配送 for
                // one shop can restore it when reused for a shop with value 0.
                holder.peisongText = holder.tv_peisong.getText();
                holder.ll_huodong_4 = (LinearLayout) view.findViewById(R.id.ll_huodong_4);
                holder.ll_huodong_3 = (LinearLayout) view.findViewById(R.id.ll_huodong_3);
                holder.ll_huodong_2 = (LinearLayout) view.findViewById(R.id.ll_huodong_2);
                holder.ll_huodong_1 = (LinearLayout) view.findViewById(R.id.ll_huodong_1);
                holder.tv_safety_grade = (TextView) view.findViewById(R.id.tv_safety_grade);

                holder.iv_dayang = (ImageView) view.findViewById(R.id.iv_dayang);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The logo has no placeholder, only the no-picture icon on error; it loads at 200 by
            // 200 with the source cached on disk.
            Glide.with(activity).load(list.get(i).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).error(R.drawable.icon_no_pic).into(holder.iv_image);
            // Only the shop name is written into the name-and-address view here.
            holder.tv_name_address.setText(list.get(i).getShopName());

            // The null check comes first because comparing the boxed value with 0 unboxes it and
            // would throw on null. Value 0 restores the layout text on the primary background in
            // white, 1 shows 商家配送 in gray, and any other value or null hides the tag.
            if (list.get(i).getIsSelfPost() != null) {
                holder.tv_peisong.setVisibility(View.VISIBLE);
                if (list.get(i).getIsSelfPost() == 0) {
                    holder.tv_peisong.setText(holder.peisongText);
                    holder.tv_peisong.setBackgroundResource(R.drawable.bg_all_primary);
                    holder.tv_peisong.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else if (1 == list.get(i).getIsSelfPost()) {
                    holder.tv_peisong.setText("商家配送");
                    holder.tv_peisong.setBackgroundResource(R.drawable.btn_gray);
                    holder.tv_peisong.setTextColor(ContextCompat.getColor(context, R.color.gray_9));
                } else {
                    holder.tv_peisong.setVisibility(View.GONE);
                }
            }else {
                holder.tv_peisong.setVisibility(View.GONE);
            }

////                区分下是否可以送货上门，还是到店消费
            if (1 == list.get(i).getIsPeiSong()) {
                holder.tv_appointmentTime.setText("￥" + list.get(i).getStartFree() + "起送 | 配送费￥"+list.get(i).getYunfei());
            } else if (1 == list.get(i).getIsDaoDian()) {
                holder.tv_appointmentTime.setText("可预订  " + list.get(i).getAppointmentTime());
            }
            // 设置商家的评分
            holder.tv_score.setText("" + DoubleUtils.round(list.get(i).getScore(), 1));
            // The star value is parsed from its string form; a value that fails to parse is
            // ignored.
            try {
                holder.rb_xingxing.setRating(Float.parseFloat("" + list.get(i).getStar()));
            } catch (Exception e) {

            }
            // Both branches give the same 月售N单 pattern, so a zero count still shows as 月售0单 rather
            // than hiding the view.
            if (list.get(i).getOrderCounts() != 0) {
                holder.tv_orderCounts.setText("月售" + list.get(i).getOrderCounts() + "单");
            } else {
                holder.tv_orderCounts.setText("月售0单");
            }
////                设置商家的距离
            if (list.get(i).getLength() < 50) {
                if (list.get(i).getLength() < 1) {
                    holder.tv_distance.setText(list.get(i).getLength() * 1000 + "m");
                } else {
                    holder.tv_distance.setText(list.get(i).getLength() + "km");
                }
            } else {
                holder.tv_distance.setText("");
            }

            if (list.get(i).getGameList() != null && !list.get(i).getGameList().isEmpty()) {
                // Running activities are gathered into a new list on each bind; the record's own
                // list is left unchanged.
                List<HomeShopHuodongBean.DataBean.GameListBean> mlistBean = new ArrayList<>();
                // Start and end are compared with the device clock in milliseconds, both ends
                // inclusive, so they are treated as epoch milliseconds. With start 1000, end 2000
                // and now 2000 the activity is kept; at 2001 it is dropped.
                Long local_time = System.currentTimeMillis();//拿到用户手机现在的时间戳
                for (int j = 0; j < list.get(i).getGameList().size(); j++) {
                    if (list.get(i).getGameList().get(j).getStartTime() <= local_time && list.get(i).getGameList().get(j).getEndTime() >= local_time) {
                        mlistBean.add(list.get(i).getGameList().get(j));
                    }
                }
                // The four size checks run in sequence, and each rewrites the visibility of all
                // four slots, so the last one that matches decides. With 3 running activities
                // slots 1 to 3 show and slot 4 hides; with 6, only the first four are displayed.
                if (mlistBean.size() < 1) {
                    holder.ll_huodong_1.setVisibility(View.GONE);
                    holder.ll_huodong_2.setVisibility(View.GONE);
                    holder.ll_huodong_3.setVisibility(View.GONE);
                    holder.ll_huodong_4.setVisibility(View.GONE);
                }
                if (mlistBean.size() >= 1) {
                    holder.ll_huodong_1.setVisibility(View.VISIBLE);
                    holder.ll_huodong_2.setVisibility(View.GONE);
                    holder.ll_huodong_3.setVisibility(View.GONE);
                    holder.ll_huodong_4.setVisibility(View.GONE);
                    // Game type 1 picks icon_jian, 2 picks icon_zeng and any other value
                    // icon_shou, with the no-picture icon as the fallback if loading fails.
                    if (1 == mlistBean.get(0).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(holder.iv_image1);
                    } else if (2 == mlistBean.get(0).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(holder.iv_image1);
                    } else {
                        Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(holder.iv_image1);
                    }
                    // Rule names are joined, each followed by a space, so rules A and B give "A B
                    // ". An empty rule list leaves the string empty and hides the text, while the
                    // slot and its icon stay visible.
                    String huodongString = "";
                    for (int j = 0; j < mlistBean.get(0).getRuleList().size(); j++) {
                        huodongString += mlistBean.get(0).getRuleList().get(j).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(huodongString)) {
                        holder.tv_huodong_1.setVisibility(View.VISIBLE);
                        holder.tv_huodong_1.setText(huodongString);
                    } else {
                        holder.tv_huodong_1.setVisibility(View.GONE);
                    }
                }
                // Same binding as the first slot for the second running activity, writing to
                // iv_image2 and tv_huodong_2.
                if (mlistBean.size() >= 2) {
                    holder.ll_huodong_1.setVisibility(View.VISIBLE);
                    holder.ll_huodong_2.setVisibility(View.VISIBLE);
                    holder.ll_huodong_3.setVisibility(View.GONE);
                    holder.ll_huodong_4.setVisibility(View.GONE);
                    if (1 == mlistBean.get(1).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(holder.iv_image2);
                    } else if (2 == mlistBean.get(1).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(holder.iv_image2);
                    } else {
                        Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(holder.iv_image2);
                    }
                    String huodongString = "";
                    for (int j = 0; j < mlistBean.get(1).getRuleList().size(); j++) {
                        huodongString += mlistBean.get(1).getRuleList().get(j).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(huodongString)) {
                        holder.tv_huodong_2.setVisibility(View.VISIBLE);
                        holder.tv_huodong_2.setText(huodongString);
                    } else {
                        holder.tv_huodong_2.setVisibility(View.GONE);
                    }


                }
                // Third slot, reached only with at least three running activities; slot 4 stays
                // hidden.
                if (mlistBean.size() >= 3) {
                    holder.ll_huodong_1.setVisibility(View.VISIBLE);
                    holder.ll_huodong_2.setVisibility(View.VISIBLE);
                    holder.ll_huodong_3.setVisibility(View.VISIBLE);
                    holder.ll_huodong_4.setVisibility(View.GONE);

                    if (1 == mlistBean.get(2).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(holder.iv_image3);
                    } else if (2 == mlistBean.get(2).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(holder.iv_image3);
                    } else {
                        Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(holder.iv_image3);
                    }
                    String huodongString = "";
                    for (int j = 0; j < mlistBean.get(2).getRuleList().size(); j++) {
                        huodongString += mlistBean.get(2).getRuleList().get(j).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(huodongString)) {
                        holder.tv_huodong_3.setVisibility(View.VISIBLE);
                        holder.tv_huodong_3.setText(huodongString);
                    } else {
                        holder.tv_huodong_3.setVisibility(View.GONE);
                    }
                }
                // Fourth and last slot; running activities past the fourth are never read.
                if (mlistBean.size() >= 4) {
                    holder.ll_huodong_1.setVisibility(View.VISIBLE);
                    holder.ll_huodong_2.setVisibility(View.VISIBLE);
                    holder.ll_huodong_3.setVisibility(View.VISIBLE);
                    holder.ll_huodong_4.setVisibility(View.VISIBLE);
                    if (1 == mlistBean.get(3).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(holder.iv_image4);
                    } else if (2 == mlistBean.get(3).getGameType()) {
                        Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(holder.iv_image4);
                    } else {
                        Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(holder.iv_image4);
                    }

                    String huodongString = "";
                    for (int j = 0; j < mlistBean.get(3).getRuleList().size(); j++) {
                        huodongString += mlistBean.get(3).getRuleList().get(j).getName() + " ";
                    }
                    if (!TextUtils.isEmpty(huodongString)) {
                        holder.tv_huodong_4.setVisibility(View.VISIBLE);
                        holder.tv_huodong_4.setText(huodongString);
                    } else {
                        holder.tv_huodong_4.setVisibility(View.GONE);
                    }
                }
            } else {
                // A null or empty activity list hides every slot, clearing whatever a recycled row
                // showed.
                holder.ll_huodong_1.setVisibility(View.GONE);
                holder.ll_huodong_2.setVisibility(View.GONE);
                holder.ll_huodong_3.setVisibility(View.GONE);
                holder.ll_huodong_4.setVisibility(View.GONE);
            }

            // A null or empty grade clears the text instead of leaving a previous shop's grade on
            // a reused row.
            if (!TextUtils.isEmpty(list.get(i).getFoodSafeLevel())) {
                holder.tv_safety_grade.setText("食品安全等级" + list.get(i).getFoodSafeLevel());
            } else {
                holder.tv_safety_grade.setText("");
            }

            // Only a work flag of exactly 1 hides the iv_dayang marker; any other value shows it.
            if (list.get(i).getIsWork()==1){
                holder.iv_dayang.setVisibility(View.GONE);
            }else {
                holder.iv_dayang.setVisibility(View.VISIBLE);
            }
        }


        return view;
    }

    /**
     * One holder per inflated row, stored as the row's tag; its fields are filled once at
     * inflation and reused on every later bind.
     */
    class ViewHolder {
        ImageView iv_image;//logo
        TextView tv_name_address;//名称加地址
        TextView tv_score;//分数
        TextView tv_orderCounts;//月售
        TextView tv_appointmentTime;//配送时间或者预订时间
        TextView tv_distance;//距离。
        RatingBar rb_xingxing;//商家的星星
        TextView tv_huodong_1;//活动
        TextView tv_huodong_2;//活动
        TextView tv_huodong_3;//活动
        TextView tv_huodong_4;//活动
        TextView tv_peisong;//配送,还是商家配送，或者外卖配送
        CharSequence peisongText;//布局中配送标识的原始文字
        ImageView iv_image1;//活动式样
        ImageView iv_image2;//活动式样
        ImageView iv_image3;//活动式样
        ImageView iv_image4;//活动式样

        LinearLayout ll_huodong_1;//活动父布局
        LinearLayout ll_huodong_2;//活动父布局
        LinearLayout ll_huodong_3;//活动父布局
        LinearLayout ll_huodong_4;//活动父布局
        TextView tv_safety_grade;//食品安全等级
        ImageView iv_dayang;//打烊标识
    }

}
