/*
 * Binds a list of order status entries to list rows, one row per entry, and reuses row views
 * through a holder stored as the view tag. Each row shows the status name and the creation time,
 * which is formatted only when it is positive. The icon and message for a row are picked by the
 * entry's numeric order status code.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.order.OrderStatus;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

/**
 * The list is kept by reference rather than copied. getCount reads its size on every call, so it
 * must not be null.
 */
public class OrderStatusAdapter extends BaseAdapter {
    private List<OrderStatus.DataBean> mList;
    private Context context;
    private LayoutInflater inflater;

    public OrderStatusAdapter(Context context, List<OrderStatus.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot and not the entry once the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a newly inflated row runs findViewById. A reused row takes the holder from its tag
        // instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_status, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderStatus.DataBean listBean = mList.get(position);
        if (listBean != null) {
            Long time = listBean.getCreateTime();
            // A missing or non-positive createTime leaves this blank, so the row shows no time
            // rather than a formatted zero timestamp.
            String tms="";
            if (time!=null&&time>0){
                tms= DateTimeUtils.timeStamp2Date(time);
            }
            viewHolder.tv_title.setText(listBean.getOrderStatusName());
            viewHolder.tv_time.setText(tms);
            // This default is set before the switch so that each case overrides it only when it
            // has its own text. It also replaces text left over from the row's previous use.
            viewHolder.tv_content.setText("请耐心等待~");
            // The value is matched as a plain int code. Codes with no case, such as 4 or 6, keep
            // the default message and set no icon.
            switch (listBean.getOrderStatus()) {
                case 1:
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_choose_blue));
                    break;
                case 2:
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payed_selected));
                    break;
                case 3://-- 已取消
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_done_selected));
                    viewHolder.tv_content.setText("该订单已被取消");
                    break;
                case 5:
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shop_selected));
                    break;
                case 41://-- 过期未支付
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_done_selected));
                    viewHolder.tv_content.setText("订单超时未支付，自动取消");
                    break;
                // Codes 7 and 8 get the same icon. The phone line replaces the default text only
                // when a phone number is present; otherwise the wait message stays.
                case 7:
                case 8:
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_post_selected));
                    if (!TextUtils.isEmpty(listBean.getUserPhone())){
                        viewHolder.tv_content.setText("骑手电话: " +listBean.getUserPhone());
                    }
                    break;
                case 9://-- 已完成
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_done_selected));
                    viewHolder.tv_content.setText("感谢您的支持，请您给出宝贵意见~");
                    break;
                // Code 13 shares the icon of 7, 8 and 19 but keeps the default message.
                case 13:
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_post_selected));
                    break;
                case 19://-- 已送达
                    viewHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_post_selected));
                    viewHolder.tv_content.setText("如果您已收到，请您尽快完成订单~");
                    break;
            }
        }

        return convertView;
    }

    /**
     * Keeps the four child views found at inflation so that binding a reused row skips the
     * lookups.
     */
    private class ViewHolder {
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;
    }
}
