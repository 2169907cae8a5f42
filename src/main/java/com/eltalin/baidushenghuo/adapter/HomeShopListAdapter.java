/*
 * Binds each shop record in a list to a recycled list row, filling its picture, name and address,
 * score, star rating, monthly order count, delivery or appointment badge, distance, up to four
 * promotions running now, and food-safety grade. getView keeps one ViewHolder per inflated row in
 * the row's tag, so a recycled row still shows the last shop bound to it. That is why most
 * branches below set both the shown and the hidden state of a widget. The constructor takes the
 * location object from the application once, and every other method reads the shop list passed in.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.DoubleUtils;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's list, not a copy, so getCount, getItem and getView read its size
 * and contents at the time of each call.
 */
public class HomeShopListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Positions from the list view index straight into this list, and getCount calls list.size(),
     * so a null list throws NullPointerException on first use.
     */
    private List<HomeRecommendShopBean.DataBean> list;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Holds the reference the application field had at construction, so a later reassignment of
     * that field is not seen here.
     */
    private AMapLocation myAMapLocation;
    private AMapLocationClient mLocationClient;

    /**
     * The activity's Application must be a MyApplication, or the cast throws ClassCastException.
     * The activity is used only for that lookup and is not stored.
     */
    public HomeShopListAdapter(Activity activity,Context context, List<HomeRecommendShopBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        MyApplication myApplication= (MyApplication) activity.getApplication();
        myAMapLocation=myApplication.myAMapLocation;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they do not follow a shop if the list is reordered.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating the row and finding its widgets happens only for a new row. A recycled row
        // gets its holder back from the tag set when it was created.
        if (convertView == null) {
            // Inflating with a null parent means the root element's layout_* attributes are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.item_home_list, null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // The image is requested at 200×200 and its source data is kept in the disk cache. The
        // launcher icon is shown if loading fails.
        Glide.with(context).load(list.get(position).getImageUrl()).
                override(200, 200).
                error(R.mipmap.ic_launcher).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                override(200, 200).into(viewHolder.iv_image);

        // With an address the row reads "name(address)", for example "Tea House(North Gate)". An
        // empty or null address leaves only the name.
        if (!TextUtils.isEmpty(list.get(position).getAddress())) {
            viewHolder.tv_name_address.setText(list.get(position).getShopName() + "(" + list.get(position).getAddress() + ")");
        }else{
            viewHolder.tv_name_address.setText(list.get(position).getShopName());
        }


        // tv_name is written only for a non-empty name. An empty name leaves the text already in
        // the view.
        if (!TextUtils.isEmpty(list.get(position).getShopName())) {
            viewHolder.tv_name.setText(list.get(position).getShopName());
        }

        // A score of 0 clears the score text. Other scores are rounded to
        // one decimal place, so 4.46 shows as "4.5".
        if (0 != list.get(position).getScore()) {
            //保留1位小数
            viewHolder.tv_score.setText(DoubleUtils.round(list.get(position).getScore(), 1) + "");
        } else {
            viewHolder.tv_score.setText("");
        }
        // The star value is turned into text and parsed as a float, so 3.5 becomes 3.5f. If the
        // text cannot be parsed, the exception is swallowed and the rating bar keeps its current
        // value.
        try {
            viewHolder.rb_xingxing.setRating(Float.parseFloat(list.get(position).getStar() + ""));
        } catch (Exception e) {
        }

        // A count of 0 hides the view. Otherwise the count sits between 月售 and 单, so 12 gives
        // "月售12单".
        if (0 != list.get(position).getOrderCounts()) {
            viewHolder.tv_orderCounts.setVisibility(View.VISIBLE);
            viewHolder.tv_orderCounts.setText("月售" + list.get(position).getOrderCounts() + "单");
        }else{
            viewHolder.tv_orderCounts.setVisibility(View.GONE);
        }

        // When there is no delivery and no in-store service, the appointment badge is hidden and
        // its time cleared.
        if (0 == list.get(position).getIsPeiSong()) {
            // With isPeiSong equal to 0 the delivery-fee text is cleared. Only isDaoDian equal to
            // 1 shows the blue 预约 badge with the shop's appointment time.
            viewHolder.tv_distribution.setText("");
            if (1 == list.get(position).getIsDaoDian()) {
                viewHolder.tv_appointment.setVisibility(View.VISIBLE);
                viewHolder.tv_appointment.setText("预约");
                // setBackground(Drawable) exists only from API 16, which is why getView is
                // annotated with TargetApi JELLY_BEAN.
                viewHolder.tv_appointment.setBackground(context.getResources().getDrawable(R.drawable.shop_home_blue_txt_bg));
                viewHolder.tv_appointmentTime.setText(list.get(position).getAppointmentTime());
            } else {
                viewHolder.tv_appointment.setVisibility(View.GONE);
                viewHolder.tv_appointmentTime.setText("");
            }
        } else {
            // Any non-zero isPeiSong takes the delivery branch. The badge shows the fee, so yunfei
            // 5 gives "配送费5元", and 0 or less gives "免费配送", on a red background. tv_appointmentTime
            // is reused for the minimum order, so startFree 20 gives "￥20起送". tv_distribution
            // shows " | 配送费￥5".
            viewHolder.tv_appointment.setVisibility(View.VISIBLE);
            if (list.get(position).getYunfei()  > 0) {
                viewHolder.tv_appointment.setText("配送费" + list.get(position).getYunfei() + "元");
            } else {
                viewHolder.tv_appointment.setText("免费配送");
            }
            viewHolder.tv_appointment.setBackground(context.getResources().getDrawable(R.drawable.shop_home_red_txt_bg));
            viewHolder.tv_appointmentTime.setText("￥" + list.get(position).getStartFree() + "起送");
            viewHolder.tv_distribution.setText(" | 配送费￥"+list.get(position).getYunfei());
        }


        // A null value or any value other than 1 hides tv_peisong. A value of 1 shows it with the
        // merchant-delivery text.
        if (list.get(position).getIsSelfPost() != null) {
            if (0 == list.get(position).getIsSelfPost()) {
                viewHolder.tv_peisong.setVisibility(View.GONE);
            } else if (1 == list.get(position).getIsSelfPost()) {
                viewHolder.tv_peisong.setVisibility(View.VISIBLE);
                viewHolder.tv_peisong.setText("商家配送");
            } else {
                viewHolder.tv_peisong.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_peisong.setVisibility(View.GONE);
        }

        // A length under 1 is multiplied by 1000 and shown in m, so 0.5 gives 0.5 × 1000 followed
        // by "m". A length from 1 up to but not including 50 is shown as-is with "km", for example
        // "3.2km". A length of 50 or more clears the text. A negative length also takes the m
        // branch.
        if (list.get(position).getLength() < 50) {
            if (list.get(position).getLength() < 1) {
                viewHolder.tv_distance.setText(list.get(position).getLength() * 1000 + "" + "m");
            } else {
                viewHolder.tv_distance.setText(list.get(position).getLength() + "" + "km");
            }

        } else {
            viewHolder.tv_distance.setText("");
        }


        // Only promotions whose start and end times enclose the current moment are kept, with both
        // ends inclusive. The four threshold blocks below run in order, and each later one resets
        // all four rows' visibility. So with 3 active promotions, blocks one to three run, rows
        // 1–3 end up visible and row 4 hidden. Promotions past the fourth are never shown.
        if (list.get(position).getGameList() != null && !list.get(position).getGameList().isEmpty()) {
            List<HomeRecommendShopBean.DataBean.GameListBean> gameListBeanList = new ArrayList<>();
            // Start and end times are compared with System.currentTimeMillis(), so they must be
            // epoch milliseconds.
            Long nowTime= System.currentTimeMillis();
            for (int i = 0; i < list.get(position).getGameList().size(); i++) {
                if (list.get(position).getGameList().get(i).getStartTime() <= nowTime && list.get(position).getGameList().get(i).getEndTime() >= nowTime) {
                    gameListBeanList.add(list.get(position).getGameList().get(i));
                }
            }
            if (gameListBeanList.size() < 1) {
                viewHolder.ll_huodong_1.setVisibility(View.GONE);
                viewHolder.ll_huodong_2.setVisibility(View.GONE);
                viewHolder.ll_huodong_3.setVisibility(View.GONE);
                viewHolder.ll_huodong_4.setVisibility(View.GONE);
            }
            if (gameListBeanList.size() >= 1) {
                viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_2.setVisibility(View.GONE);
                viewHolder.ll_huodong_3.setVisibility(View.GONE);
                viewHolder.ll_huodong_4.setVisibility(View.GONE);
                // gameType 1 shows icon_jian, 2 shows icon_zeng, and any other value shows
                // icon_shou. icon_no_pic is the fallback if the resource fails to load.
                if (1 == gameListBeanList.get(0).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(viewHolder.iv_image1);
                } else if (2 == gameListBeanList.get(0).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(viewHolder.iv_image1);
                } else {
                    Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(viewHolder.iv_image1);
                }
                // The label joins every rule name, each followed by a space, so rules "Save 5" and
                // "Gift" give "Save 5 Gift ". An empty rule list gives "", which hides the text.
                // getRuleList() must not be null here.
                String gameName ="";
                for (int i = 0; i < gameListBeanList.get(0).getRuleList().size(); i++) {
                    gameName += gameListBeanList.get(0).getRuleList().get(i).getName()+" ";
                }


                if (!TextUtils.isEmpty(gameName)) {
                    viewHolder.tv_huodong_1.setVisibility(View.VISIBLE);
                    viewHolder.tv_huodong_1.setText(gameName);
                }else{
                    viewHolder.tv_huodong_1.setVisibility(View.GONE);
                }
            }
            // Same as the first slot, using the second active promotion for row 2.
            if (gameListBeanList.size() >= 2) {
                viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_2.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_3.setVisibility(View.GONE);
                viewHolder.ll_huodong_4.setVisibility(View.GONE);
                if (1 == gameListBeanList.get(1).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(viewHolder.iv_image2);
                } else if (2 == gameListBeanList.get(1).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(viewHolder.iv_image2);
                } else {
                    Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(viewHolder.iv_image2);
                }
                String gameName = "";
                for (int i = 0; i < gameListBeanList.get(1).getRuleList().size(); i++) {
                    gameName +=  gameListBeanList.get(1).getRuleList().get(i).getName()+" ";
                }
                if (!TextUtils.isEmpty(gameName)) {
                    viewHolder.tv_huodong_2.setVisibility(View.VISIBLE);
                    viewHolder.tv_huodong_2.setText(gameName);
                }else{
                    viewHolder.tv_huodong_2.setVisibility(View.GONE);
                }
            }
            // Same pattern for the third active promotion, which also keeps row 4 hidden.
            if (gameListBeanList.size() >= 3) {
                viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_2.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_3.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_4.setVisibility(View.GONE);
                if (1 == gameListBeanList.get(2).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(viewHolder.iv_image3);
                } else if (2 == gameListBeanList.get(2).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(viewHolder.iv_image3);
                } else {
                    Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(viewHolder.iv_image3);
                }
                String gameName = "";
                for (int i = 0; i < gameListBeanList.get(2).getRuleList().size(); i++) {
                    gameName += gameListBeanList.get(2).getRuleList().get(i).getName()+" ";
                }
                if (!TextUtils.isEmpty(gameName)) {
                    viewHolder.tv_huodong_3.setVisibility(View.VISIBLE);
                    viewHolder.tv_huodong_3.setText(gameName);
                }else{
                    viewHolder.tv_huodong_3.setVisibility(View.GONE);
                }
            }
            // With four or more active promotions all rows are shown, and the fourth fills row 4.
            if (gameListBeanList.size() >= 4) {
                viewHolder.ll_huodong_1.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_2.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_3.setVisibility(View.VISIBLE);
                viewHolder.ll_huodong_4.setVisibility(View.VISIBLE);
                if (1 == gameListBeanList.get(3).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_jian).error(R.drawable.icon_no_pic).into(viewHolder.iv_image4);
                } else if (2 == gameListBeanList.get(3).getGameType()) {
                    Glide.with(context).load(R.drawable.icon_zeng).error(R.drawable.icon_no_pic).into(viewHolder.iv_image4);
                } else {
                    Glide.with(context).load(R.drawable.icon_shou).error(R.drawable.icon_no_pic).into(viewHolder.iv_image4);
                }
                String gameName = "";
                for (int i = 0; i < gameListBeanList.get(3).getRuleList().size(); i++) {
                    gameName += gameListBeanList.get(3).getRuleList().get(i).getName()+" ";
                }
                if (!TextUtils.isEmpty(gameName)) {
                    viewHolder.tv_huodong_4.setVisibility(View.VISIBLE);
                    viewHolder.tv_huodong_4.setText(gameName);
                }else{
                    viewHolder.tv_huodong_4.setVisibility(View.GONE);
                }
            }
        } else {
            // A null or empty promotion list hides all four rows, so a recycled row shows none.
            viewHolder.ll_huodong_1.setVisibility(View.GONE);
            viewHolder.ll_huodong_2.setVisibility(View.GONE);
            viewHolder.ll_huodong_3.setVisibility(View.GONE);
            viewHolder.ll_huodong_4.setVisibility(View.GONE);
        }

        // A non-empty grade is shown after the 食品安全等级 prefix. Otherwise the text is cleared.
        if (!TextUtils.isEmpty(list.get(position).getFoodSafeLevel())){
            viewHolder.tv_safety_grade.setText("食品安全等级"+list.get(position).getFoodSafeLevel());
        }else{
            viewHolder.tv_safety_grade.setText("");
        }


        return convertView;
    }

    //ListView条目的控件
    class ViewHolder {
        CircleImageView iv_image;
        TextView tv_name_address, tv_name, tv_score, tv_orderCounts, tv_appointmentTime,
                   tv_distance, tv_appointment,tv_huodong_1, tv_huodong_2, tv_huodong_3, tv_huodong_4, tv_peisong, tv_safety_grade, tv_distribution;
        RatingBar rb_xingxing;

        LinearLayout ll_huodong, ll_huodong_1, ll_huodong_2,ll_huodong_3,ll_huodong_4;
        ImageView iv_image1, iv_image2, iv_image3, iv_image4;

        /**
         * Looks up each widget once when a row is inflated, so later binds of the recycled row
         * skip findViewById.
         */
        public ViewHolder(View view) {
            iv_image = (CircleImageView) view.findViewById(R.id.iv_image);
            tv_name_address = (TextView) view.findViewById(R.id.tv_name_address);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_orderCounts = (TextView) view.findViewById(R.id.tv_orderCounts);
            tv_appointmentTime = (TextView) view.findViewById(R.id.tv_appointmentTime);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_appointment = (TextView) view.findViewById(R.id.tv_appointment);
            rb_xingxing = (RatingBar)  view.findViewById(R.id.rb_xingxing);
            tv_huodong_1 = (TextView)  view.findViewById(R.id.tv_huodong_1);
            tv_huodong_2 = (TextView)  view.findViewById(R.id.tv_huodong_2);
            tv_huodong_3 = (TextView)  view.findViewById(R.id.tv_huodong_3);
            tv_huodong_4 = (TextView)  view.findViewById(R.id.tv_huodong_4);
            tv_peisong = (TextView)  view.findViewById(R.id.tv_peisong);
            ll_huodong_4 = (LinearLayout)  view.findViewById(R.id.ll_huodong_4);
            ll_huodong_3 = (LinearLayout)  view.findViewById(R.id.ll_huodong_3);
            ll_huodong_2 = (LinearLayout)  view.findViewById(R.id.ll_huodong_2);
            ll_huodong_1 = (LinearLayout)  view.findViewById(R.id.ll_huodong_1);
            ll_huodong = (LinearLayout)  view.findViewById(R.id.ll_huodong);
            iv_image1 = (ImageView)  view.findViewById(R.id.iv_image1);
            iv_image2 = (ImageView)  view.findViewById(R.id.iv_image2);
            iv_image3 = (ImageView)  view.findViewById(R.id.iv_image3);
            iv_image4 = (ImageView)  view.findViewById(R.id.iv_image4);
            tv_safety_grade = (TextView)  view.findViewById(R.id.tv_safety_grade);
            tv_distribution = (TextView)  view.findViewById(R.id.tv_distribution);
        }
    }

}
