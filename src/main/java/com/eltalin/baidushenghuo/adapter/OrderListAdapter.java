/*
 * Binds the user's order summaries, one order per row, with rows recycled through a ViewHolder.
 * Each row shows the shop, the order number, the creation time, the status text and fulfilment
 * style chosen by isZiQu, up to two goods lines plus an ellipsis line for more, and the count and
 * paid total. The action buttons (pay, evaluate, confirm finish, reorder, delete, refund) are
 * shown or hidden according to orderStatus, isComment and isRefundApply. Pay and evaluate start
 * activities directly, and the contact button opens the dialer. Refund, reorder, delete and finish
 * go through the onCallBackOrderListener, so setCallBackListener must be called before the user
 * can tap them.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.order.EvaluateOrderActivity;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.views.CircleImageView;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private List<OrderListBean.DataBean> mList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set only in the pay click handler from the tapped order's total, and passed to
     * PaymentActivity as a string.
     */
    private Double totalprice = 0d;

    /**
     * Receives the refund, reorder, delete and finish actions; it stays null until
     * setCallBackListener is called.
     */
    private onCallBackOrderListener callBackListener;

    public OrderListAdapter(Context context, List<OrderListBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    public void setCallBackListener(onCallBackOrderListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Tells lint to check this method against API 16 (Jelly Bean).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_order, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final OrderListBean.DataBean dataBean = mList.get(position);
        // An empty shop image URL loads the launcher icon instead.
        if (!TextUtils.isEmpty(dataBean.getShopImageUrl())) {
            Glide.with(context).load(dataBean.getShopImageUrl()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(viewHolder.rIv_image);
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.rIv_image);
        }

        viewHolder.tv_shopname.setText(dataBean.getShopName());

        viewHolder.tv_order_no.setText(dataBean.getOrderNo());

        // The creation timestamp is formatted through DateTimeUtils.timeStamp2Date.
        viewHolder.tv_time.setText(DateTimeUtils.timeStamp2Date(dataBean.getCreateTime()));
        // isZiQu picks the fulfilment style: 0 shows platform or merchant shipping according to
        // shopSelfPost, 1 self pickup, 2 dine-in ("堂食"), and any other value an empty style. When
        // isZiQu is null, neither the status nor the style is written here.
        if (dataBean.getIsZiQu() != null) {
            switch (dataBean.getIsZiQu()) {
                case 0:

                    // A status name containing "配送或到店" is replaced by a string resource. This case
                    // uses Shop_Sure_Order while the other cases use shop_sure_order, which is a
                    // different resource id.
                    if (dataBean.getOrderStatusName().contains("配送或到店")) {
                        viewHolder.tv_status.setText(R.string.Shop_Sure_Order);
                    } else {
                        // Statuses 19 and 9 map to their own resources, but only when the name
                        // does not already contain the phrase checked above.
                        if (dataBean.getOrderStatus() == 19) {
                            viewHolder.tv_status.setText(R.string.shop_finish_order);
                        } else {
                            if (dataBean.getOrderStatus() == 9) {
                                viewHolder.tv_status.setText(R.string.Order_Finish);
                            } else {
                                viewHolder.tv_status.setText(dataBean.getOrderStatusName());
                            }
                        }
                    }
                    if (dataBean.getShopSelfPost() != null) {
                        switch (dataBean.getShopSelfPost()) {
                            case 0:
                                viewHolder.tv_style.setText(R.string.Platform_distribution);
                                break;
                            case 1:
                                viewHolder.tv_style.setText(R.string.Merchant_shipping);
                                break;
                            default:
                        }
                    }
                    break;
                case 1:
                    if (dataBean.getOrderStatusName().contains("配送或到店")) {
                        viewHolder.tv_status.setText(R.string.shop_sure_order);
                    } else {
                        viewHolder.tv_status.setText(dataBean.getOrderStatusName());
                    }
                    viewHolder.tv_style.setText(R.string.Self_lifting);
                    break;
                case 2:
                    if (dataBean.getOrderStatusName().contains("配送或到店")) {
                        viewHolder.tv_status.setText(R.string.shop_sure_order);
                    } else {
                        viewHolder.tv_status.setText(dataBean.getOrderStatusName());
                    }
                    viewHolder.tv_style.setText("堂食");
                    break;
                default:
                    if (dataBean.getOrderStatusName().contains("配送或到店")) {
                        viewHolder.tv_status.setText(R.string.shop_sure_order);
                    } else {
                        viewHolder.tv_status.setText(dataBean.getOrderStatusName());
                    }
                    viewHolder.tv_style.setText("");
                    break;
            }
        }


        // For example, totalCount 3 and totalPrice 25.5 give "3" followed by the resource text and
        // then "25.5".
        viewHolder.tv_total.setText(dataBean.getTotalCount() + context.getResources().getString(R.string.Goods_Real_payment$) + dataBean.getTotalPrice());


        //商品名称
        if (dataBean.getGoods() != null && dataBean.getGoods().size() > 0) {
            viewHolder.ll_goods1.setVisibility(View.VISIBLE);
            viewHolder.tv_commodity_name.setText(dataBean.getGoods().get(0).getName());
            viewHolder.tv_totalprice.setText(context.getResources().getString(R.string.currency) + dataBean.getGoods().get(0).getTotalPrice());
            viewHolder.tv_count.setText("x" + dataBean.getGoods().get(0).getTotalCount());
        } else {
            viewHolder.ll_goods1.setVisibility(View.GONE);
        }

        if (dataBean.getGoods() != null && dataBean.getGoods().size() > 1) {
            viewHolder.ll_goods2.setVisibility(View.VISIBLE);
            viewHolder.tv_commodity_name2.setText(dataBean.getGoods().get(1).getName());
            viewHolder.tv_totalprice2.setText(context.getResources().getString(R.string.currency) + dataBean.getGoods().get(1).getTotalPrice());
            viewHolder.tv_count2.setText("x" + dataBean.getGoods().get(1).getTotalCount());
        } else {
            viewHolder.ll_goods2.setVisibility(View.GONE);
        }
        if (dataBean.getGoods() != null && dataBean.getGoods().size() > 2) {
            viewHolder.ll_goods3.setVisibility(View.VISIBLE);
            viewHolder.tv_commodity_name3.setText("......");
            viewHolder.tv_totalprice3.setText("");
            viewHolder.tv_count3.setText("");
        } else {
            viewHolder.ll_goods3.setVisibility(View.GONE);
        }
        // The pay/action button is hidden by default; the status switch below shows it again for
        // status 1, for status 9 when isComment is 0, and for status 19.
        viewHolder.tv_payment.setVisibility(View.GONE);

        viewHolder.tv_contact_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the shop's number filled in, without placing
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getShopPhone()));
                context.startActivity(intent);
            }
        });
        viewHolder.tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These handlers call callBackListener directly, so it must have been set before
                // the button is tapped.
                callBackListener.refundOrder("" + dataBean.getOrderNo());
            }
        });
        viewHolder.tv_recyr_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackListener.recurOrder(dataBean.getOrderNo() + "", position);
            }
        });
        // The delete button appears only for statuses 1, 3, 4, 9 and 41.
        if (dataBean.getOrderStatus() == 1 || dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 9) {
            viewHolder.tv_del.setVisibility(View.VISIBLE);
            viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackListener.deleteOrder(dataBean.getOrderNo());
                }
            });
        } else {
            viewHolder.tv_del.setVisibility(View.GONE);
        }
        // The reorder button is hidden by default; it becomes visible only for status 9 when
        // isComment is 0.
        viewHolder.tv_recyr_order.setVisibility(View.GONE);
        switch (dataBean.getOrderStatus()) {
            // Status 1 shows a pay button and writes the raw status name, replacing any resource
            // text chosen earlier.
            case 1:
                viewHolder.tv_payment.setVisibility(View.VISIBLE);
                viewHolder.tv_recyr_order.setVisibility(View.GONE);
                viewHolder.tv_payment.setText(R.string.payment);
                viewHolder.tv_status.setText(dataBean.getOrderStatusName());
                viewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The total is read at click time, so it reflects the order bound to this
                        // row when the user taps.
                        totalprice = dataBean.getTotalPrice();
                        Intent intent = new Intent(context, PaymentActivity.class);
                        intent.putExtra("orderNo", "" + dataBean.getOrderNo());
                        intent.putExtra("totalprice", "" + String.valueOf(totalprice));
                        intent.putExtra("creatTime", "" + dataBean.getCreateTime());
                        context.startActivity(intent);
                    }
                });
                break;
            case 9:
                // Status 9 offers evaluate and reorder only while isComment is 0; otherwise both
                // stay hidden.
                if (dataBean.getIsComment() == 0 ) {
                    viewHolder.tv_payment.setVisibility(View.VISIBLE);
                    viewHolder.tv_recyr_order.setVisibility(View.VISIBLE);
                    viewHolder.tv_payment.setText(R.string.evaluate);
                    viewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("orderNo", "" + dataBean.getOrderNo());
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            // Status 19 turns the button into a confirm-finish action reported through
            // finishOrder.
            case 19:
                viewHolder.tv_recyr_order.setVisibility(View.GONE);
                viewHolder.tv_payment.setVisibility(View.VISIBLE);
                viewHolder.tv_payment.setText(R.string.sure_finishu);
                viewHolder.tv_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBackListener.finishOrder("" + dataBean.getOrderNo());
                    }
                });
                break;
        }
        // With no refund applied, the refund button shows exactly when the delete button is hidden
        // (any status outside 1, 3, 4, 9, 41). For example, status 19 with isRefundApply 0 shows
        // refund and hides delete, and any nonzero isRefundApply hides refund.
        if (dataBean.getIsRefundApply() == 0) {
            if (dataBean.getOrderStatus() == 1 || dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 9 || dataBean.getOrderStatus() == 41) {

                viewHolder.tv_refund.setVisibility(View.GONE);
            } else {

                viewHolder.tv_refund.setVisibility(View.VISIBLE);
            }
        } else {

            viewHolder.tv_refund.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated; note that tv_del is an
     * ImageView.
     */
    class ViewHolder {
        CircleImageView rIv_image;
        TextView tv_shopname;
        LinearLayout ll_goods1;
        LinearLayout ll_goods2;
        LinearLayout ll_goods3;
        TextView tv_status;
        TextView tv_commodity_name;
        TextView tv_commodity_name2;
        TextView tv_commodity_name3;
        TextView tv_count;
        TextView tv_count2;
        TextView tv_count3;
        TextView tv_contact_name;
        TextView tv_total;
        TextView tv_payment;
        TextView tv_totalprice;
        TextView tv_totalprice2;
        TextView tv_totalprice3;
        ImageView tv_del;
        TextView tv_order_no;
        TextView tv_time;
        TextView tv_style;
        TextView tv_refund;
        TextView tv_recyr_order;

        public ViewHolder(View v) {
            rIv_image = (CircleImageView) v.findViewById(R.id.rIv_image);
            tv_shopname = (TextView) v.findViewById(R.id.tv_shopname);
            tv_order_no = (TextView) v.findViewById(R.id.tv_order_no);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_status = (TextView) v.findViewById(R.id.tv_status);
            tv_commodity_name = (TextView) v.findViewById(R.id.tv_commodity_name);
            tv_commodity_name2 = (TextView) v.findViewById(R.id.tv_commodity_name2);
            tv_commodity_name3 = (TextView) v.findViewById(R.id.tv_commodity_name3);
            tv_totalprice = (TextView) v.findViewById(R.id.tv_totalprice);
            tv_totalprice2 = (TextView) v.findViewById(R.id.tv_totalprice2);
            tv_totalprice3 = (TextView) v.findViewById(R.id.tv_totalprice3);
            tv_contact_name = (TextView) v.findViewById(R.id.tv_contact_name);
            tv_total = (TextView) v.findViewById(R.id.tv_total);
            tv_payment = (TextView) v.findViewById(R.id.tv_payment);
            tv_count = (TextView) v.findViewById(R.id.tv_count);
            tv_count2 = (TextView) v.findViewById(R.id.tv_count2);
            tv_count3 = (TextView) v.findViewById(R.id.tv_count3);
            tv_style = (TextView) v.findViewById(R.id.tv_style);
            tv_refund = (TextView) v.findViewById(R.id.tv_refund);
            tv_recyr_order = (TextView) v.findViewById(R.id.tv_recyr_order);
            tv_del = (ImageView) v.findViewById(R.id.tv_del);
            ll_goods1 = (LinearLayout) v.findViewById(R.id.ll_goods1);
            ll_goods2 = (LinearLayout) v.findViewById(R.id.ll_goods2);
            ll_goods3 = (LinearLayout) v.findViewById(R.id.ll_goods3);

        }
    }
}
