/*
 * Binds a list of shop records to home-page ListView rows, one item_home_list row per record.
 * getCount and getItem read the list passed to the constructor, which the adapter keeps by
 * reference. getView reuses a recycled row through its ViewHolder tag. It then fills the logo, the
 * name with address, the delivery or booking text, score, stars, monthly orders and distance from
 * the record at that position.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;

import java.util.List;

//首页，banenr下面的店铺列表的适配器。
public class HomeRecommendShopAdapter extends BaseAdapter {

    private Context context;
  private LayoutInflater inflater;
    private List<HomeRecommendShopBean.DataBean> list;
 /**
  * Used only to own the Glide logo load, so the load follows this activity's lifecycle; context
  * serves the inflater.
  */
 private Activity activity;
    public HomeRecommendShopAdapter(Activity activity,Context context,List<HomeRecommendShopBean.DataBean> list){
        this.context=context;
        this.activity=activity;
        this.list=list;
        this.inflater=LayoutInflater.from(context);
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
        // The position itself serves as the id.
        return i;
    }

    private AMapLocationClient mLocationClient;
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        if (list==null&&list.size()==0){
            view = inflater.inflate(R.layout.item_common_empty, null);
        }else {

        ViewHolder holder;

        // A new row is inflated and its child views are looked up once; recycled rows hand them
        // back through the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_home_list, null);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            holder.tv_name_address = (TextView) view.findViewById(R.id.tv_name_address);
            holder.tv_score = (TextView) view.findViewById(R.id.tv_score);
            holder.tv_orderCounts = (TextView) view.findViewById(R.id.tv_orderCounts);
            holder.tv_appointmentTime = (TextView) view.findViewById(R.id.tv_appointmentTime);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.rb_xingxing = (RatingBar) view.findViewById(R.id.rb_xingxing);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Loads the logo at 200 by 200 pixels, caching the source image on disk, with the
        // no-picture icon shown while loading and on failure.
        Glide.with(activity).load(list.get(i).getImageUrl())
                .placeholder(R.drawable.icon_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).error(R.drawable.icon_no_pic).into(holder.iv_image);
        // With an address the row reads name(address), so shop A at address B shows A(B); without
        // one it shows the name alone.
        if (!TextUtils.isEmpty(list.get(i).getAddress())){
            holder.tv_name_address.setText(list.get(i).getShopName() + "(" + list.get(i).getAddress() + ")");
        }else {
            holder.tv_name_address.setText(list.get(i).getShopName());
        }
////                区分下是否可以送货上门，还是到店消费
        if (1 == list.get(i).getIsPeiSong()) {
            holder.tv_appointmentTime.setText("￥" + list.get(i).getStartFree() + "起送");
        } else if (1 == list.get(i).getIsDaoDian()) {
            holder.tv_appointmentTime.setText("可预订  " + list.get(i).getAppointmentTime());
        }
        // 设置商家的评分
        holder.tv_score.setText("" + list.get(i).getScore());
        // The star value goes through its string form so it parses whatever numeric type the
        // getter returns; a value that does not parse is ignored.
        try {
            holder.rb_xingxing.setRating(Float.parseFloat("" + list.get(i).getStar()));
        } catch (Exception e) {

        }

        // Visibility is set on both branches because a recycled row may still carry another shop's
        // state.
        if (list.get(i).getMonthOrderCount()!=0){
            holder.tv_orderCounts.setVisibility(View.VISIBLE);
            holder.tv_orderCounts.setText("月售" + list.get(i).getMonthOrderCount() + "单");
        }else {
            holder.tv_orderCounts.setVisibility(View.GONE);
        }
////                设置商家的距离
        if (list.get(i).getLength() < 50) {
            if (list.get(i).getLength() < 1) {
                holder.tv_distance.setText(list.get(i).getLength() * 1000 + "m");
            } else {
                holder.tv_distance.setText(list.get(i).getLength() + "km");
            }
        }else {
            holder.tv_distance.setText("");
        }
        }






        return view;
    }

    class ViewHolder {
        ImageView iv_image;//logo
        TextView tv_name_address;//名称加地址
        TextView tv_score;//分数
        TextView tv_orderCounts;//月售
        TextView tv_appointmentTime;//配送时间或者预订时间
        TextView tv_distance;//距离。
        RatingBar rb_xingxing;//商家的星星
        ListView lv_huodong;//商家的活动
    }
}
