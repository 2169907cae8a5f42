/*
 * Binds the user's liked shops into rows of a list, one shop per row, and reuses inflated rows
 * through a ViewHolder kept in each row's tag. The constructor reads the app-wide location once
 * from MyApplication, so every row's distance is measured from that same snapshot. getView fills
 * each row from the row's shop info: the image through Glide, the distance, the name and address,
 * the score, the monthly sales, the star rating, and a minimum-order or appointment line chosen by
 * the isAppointment flag.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.MineLikeListBean;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.StringUtils;

import java.util.List;

public class MineLikeListAdapter extends BaseAdapter{
    private List<MineLikeListBean.DataBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Snapshot of the user's location taken in the constructor; when it is null, no distance text
     * is written.
     */
    private AMapLocation myAMapLocation;

    /**
     * The cast requires the activity's Application to be a MyApplication; any other Application
     * type throws ClassCastException here.
     */
    public MineLikeListAdapter(Activity activity, Context context, List<MineLikeListBean.DataBean> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.myAMapLocation = ((MyApplication)activity.getApplication()).myAMapLocation;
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
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (list != null || list.size() != 0) {
            ViewHolder viewHolder;
            // A new row is inflated only when the ListView has none to recycle; otherwise the
            // holder stored in the tag avoids repeated findViewById lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.item_home_list, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The layout is shared with the home list, and its promotion area is always hidden in
            // this list.
            viewHolder.ll_huodong.setVisibility(View.GONE);
            // 图片
            Glide.with(context).load(list.get(i).getShopInfo().getImageUrl()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(viewHolder.iv_image);
            double latitude = list.get(i).getShopInfo().getLat();

            double longitude = list.get(i).getShopInfo().getLng();
            // The shop is the start point and the user's location is the end point of the distance
            // calculation.
            NaviLatLng sLatLng = new NaviLatLng(latitude, longitude);
            if (myAMapLocation != null) {
                NaviLatLng eLatLng = new NaviLatLng(myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
                // The distance from DistributionUtils.getDistance is formatted by
                // DoubleUtil.changeDouble1, and "km" is appended.
                viewHolder.tv_distance.setText(DoubleUtil.changeDouble1(DistributionUtils.getDistance(sLatLng, eLatLng)) + "km");
            }

            // address 地址
            if (!TextUtils.isEmpty(list.get(i).getShopInfo().getAddress())) {
                // For shop name "A" and address "B" the text becomes "A(B)"; an empty address
                // shows just "A".
                viewHolder.tv_name_address.setText(list.get(i).getShopInfo().getShopName() + "(" + list.get(i).getShopInfo().getAddress() + ")");
            } else {
                viewHolder.tv_name_address.setText(list.get(i).getShopInfo().getShopName());
            }
            // 店名
            viewHolder.tv_name.setText(list.get(i).getShopInfo().getShopName());

            // score 评分
            if (list.get(i).getShopInfo().getScore() != 0) {
                viewHolder.tv_score.setText(String.valueOf(list.get(i).getShopInfo().getScore()));
            }

            // orderCounts 月销量
            if (list.get(i).getShopInfo().getOrderCounts() != 0) {
                viewHolder.tv_orderCounts.setVisibility(View.VISIBLE);
                viewHolder.tv_orderCounts.setText("月售" + list.get(i).getShopInfo().getOrderCounts() + "单");
            } else {
                // The view is hidden here and shown again when a recycled row is bound to a shop
                // with sales.
                viewHolder.tv_orderCounts.setVisibility(View.GONE);
            }
            // star 星级
            try {
                // The star value is turned into a string and parsed so that any numeric type
                // converts to a float; a parse error is swallowed and the rating bar keeps its
                // current value.
                viewHolder.rb_xingxing.setRating(Float.parseFloat("" + list.get(i).getShopInfo().getStar()));
            } catch (Exception e) {

            }

            // isAppointment 是否可预约 0 不可预约 1 可预约
            switch (list.get(i).getShopInfo().getIsAppointment()) {
                // 0 means no appointment: a nonzero startFree is shown as a price followed by
                // "起送". 1 shows the appointment time when it is not empty. Other values write
                // nothing.
                case 0:
                    if (0.0 != list.get(i).getShopInfo().getStartFree()) {
                        viewHolder.tv_appointmentTime.setText("￥" + list.get(i).getShopInfo().getStartFree() + "起送");
                    }
                    break;
                case 1:
                    if (!StringUtils.isEmpty(list.get(i).getShopInfo().getAppointmentTime())) {
                        viewHolder.tv_appointmentTime.setText(list.get(i).getShopInfo().getAppointmentTime());
                    }
                    break;
            }
        }
        return view;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {

        ImageView iv_image;
        LinearLayout ll_huodong;
        TextView tv_name_address;
        TextView tv_score;
        TextView tv_orderCounts;
        TextView tv_appointmentTime;
        TextView tv_distance;
        TextView tv_name;
        RatingBar rb_xingxing;


        public ViewHolder(View view) {
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            ll_huodong = (LinearLayout) view.findViewById(R.id.ll_huodong);
            tv_name_address = (TextView) view.findViewById(R.id.tv_name_address);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_orderCounts = (TextView) view.findViewById(R.id.tv_orderCounts);
            tv_appointmentTime = (TextView) view.findViewById(R.id.tv_appointmentTime);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            rb_xingxing = (RatingBar) view.findViewById(R.id.rb_xingxing);
        }
    }
}
