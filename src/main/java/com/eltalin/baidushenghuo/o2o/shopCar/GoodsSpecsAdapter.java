/*
 * Binds a product's specifications to list rows, each showing a name, a price and a plus/minus
 * quantity stepper. getView hides the stepper when isWork is not 1 or when a spec's stock is 0 or
 * less. It also sets click handlers that change the count stored on the spec bean itself. Each
 * change builds a ShopCarBean from that bean plus the user, location, fee and school values given
 * to the constructor. It then passes that bean to the listener with action 1 for add or 2 for
 * remove.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.assistant.onCallSingleListener;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecsAdapter extends BaseAdapter {
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> mList;
    private LayoutInflater inflater;

    private Context context;
    /**
     * These context values are copied unchanged into each ShopCarBean a tap builds; rows never
     * display them.
     */
    private String username;
    private Double lat;
    private Double lng;
    private String yunfei;
    private String startFree;
    private int isWork;
    private Double packetPrice;
    private Long schoolId;

    /**
     * May stay null; taps then still change the bean and the row but reach no listener.
     */
    private onCallSingleListener callSingleListener;

    public void setOnCallBackListener(onCallSingleListener listener) {
        callSingleListener = listener;
    }

    public GoodsSpecsAdapter(Context context, List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> mList, String username, Double lat, Double lng, String yunfei, String startFree, int isWork, Long schoolId, Double packetPrice) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.username = username;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.isWork = isWork;
        this.schoolId = schoolId;
        this.packetPrice = packetPrice;
    }

    /**
     * Reuses the current list object, clearing it in place when it is non-empty, so any other
     * holder of that list sees the new rows. A null or empty current list is replaced by a new
     * ArrayList, and a null or empty argument leaves zero rows.
     */
    public void setData(List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> list) {
        if (mList != null && mList.size() > 0) {
            mList.clear();
        } else {
            mList = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row is inflated and has its views cached in the tag. A recycled row arrives
        // with the previous row's visibility and text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_commodity_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            viewHolder.tv_commodity_money = (TextView) convertView.findViewById(R.id.tv_commodity_money);
            viewHolder.txt_del = (TextView) convertView.findViewById(R.id.txt_del);
            viewHolder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            viewHolder.txt_add = (TextView) convertView.findViewById(R.id.txt_add);
            viewHolder.tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_commodity_name.setText(mList.get(position).getName());
        viewHolder.tv_commodity_money.setText("￥" + mList.get(position).getPrice());

        final SingleGoodsBean.InfoBean.GoodsSpecsListBean bean = mList.get(position);
        // Minus and count show only once at least one unit is picked: number 2 shows both with 2,
        // and number 0 hides both.
        if (bean.getNumber() > 0) {
            viewHolder.txt_del.setVisibility(View.VISIBLE);
            viewHolder.txt_count.setVisibility(View.VISIBLE);
            viewHolder.txt_count.setText("" + bean.getNumber());
        } else {
            viewHolder.txt_del.setVisibility(View.GONE);
            viewHolder.txt_count.setVisibility(View.GONE);
        }

        // Runs after the quantity block so that its hiding wins. When isWork is 1 and stock is 0
        // or less, add, price, minus and count hide and the sold-out label shows, whatever number
        // holds.
        if (isWork == 1) {
            //营业
            if (mList.get(position).getStock() <= 0) {// 售完
                viewHolder.tv_finish.setVisibility(View.VISIBLE);
                viewHolder.txt_add.setVisibility(View.GONE);
                viewHolder.tv_commodity_money.setVisibility(View.GONE);// 价格
                viewHolder.txt_del.setVisibility(View.GONE);// -
                viewHolder.txt_count.setVisibility(View.GONE);// 数量
            }else {
                viewHolder.tv_finish.setVisibility(View.GONE);
                viewHolder.txt_add.setVisibility(View.VISIBLE);
                viewHolder.tv_commodity_money.setVisibility(View.VISIBLE);// 价格
            }

        } else {
            // With isWork not 1, the label shows with empty text and add, minus and count hide, so
            // no tap can change the count.
            viewHolder.tv_finish.setVisibility(View.VISIBLE);
            viewHolder.tv_finish.setText("");
            viewHolder.txt_add.setVisibility(View.GONE);
            viewHolder.txt_del.setVisibility(View.GONE);// -
            viewHolder.txt_count.setVisibility(View.GONE);// 数量
        }


        // Handlers are set anew on each bind, so a recycled row's buttons act on this position's
        // bean.
        final ViewHolder holder = viewHolder;
        //增加
        viewHolder.txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one only while the count is below stock: with stock 3, number 2 becomes 3,
                // and the next tap shows the short-stock toast instead.
                if (mList.get(position).getStock() > 0) {

                    int num = bean.getNumber();
                    if (num < mList.get(position).getStock()) {
                        num = num + 1;
                        if (num > 0) {
                            holder.txt_del.setVisibility(View.VISIBLE);
                            holder.txt_count.setVisibility(View.VISIBLE);
                        }

                        //放入集合，改变数量
                        bean.setNumber(num);
                        // The count is first written back into the list bean, so a later getView
                        // of this row shows it.
                        holder.txt_count.setText("" + bean.getNumber());

                        //根据数量，是否加入购物车
                        ShopCarBean shopCarBean = new ShopCarBean(bean.getMarkId(), username, bean.getGoodsId(), bean.getId(), bean.getName(), bean.getImageUrl(), bean.getImageUrlB(), bean.getPrice(), num, 1, lat, lng, yunfei, startFree, schoolId, bean.getStock(), packetPrice, bean.getPacketPrice());
                        // Action 1 marks an add; the bean carries the new count and 1 as its
                        // multi-spec flag.
                        if (callSingleListener != null) {
                            callSingleListener.updateProduct(shopCarBean, 1);
                        }
                    } else {
                        ToastUtil.showToast(context, "库存不足！");
                    }
                } else {
                    ToastUtil.showToast(context, "此物品已售完！");
                }

            }
        });


        //减少
        viewHolder.txt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = bean.getNumber();
                // A count of 0 is left as is; reaching 0 hides minus and count.
                if (num > 0) {
                    num = num - 1;
                    if (num == 0) {
                        holder.txt_del.setVisibility(View.GONE);
                        holder.txt_count.setVisibility(View.GONE);
                    }
                    //放入集合，改变数量
                    bean.setNumber(num);
                    holder.txt_count.setText("" + bean.getNumber());

                    //根据数量，是否移除购物车
                    ShopCarBean shopCarBean = new ShopCarBean(bean.getMarkId(), username, bean.getGoodsId(), bean.getId(), bean.getName(), bean.getImageUrl(), bean.getImageUrlB(), bean.getPrice(), num, 1, lat, lng, yunfei, startFree, schoolId, bean.getStock(), packetPrice, bean.getPacketPrice());
                    // Action 2 marks a removal and is sent even when the count has dropped to 0.
                    if (callSingleListener != null) {
                        callSingleListener.updateProduct(shopCarBean, 2);
                    }
                }

            }
        });


        return convertView;

    }


    /**
     * Caches one row's six views as the row's tag, so rebinding skips findViewById.
     */
    class ViewHolder {
        TextView tv_commodity_name;
        TextView tv_commodity_money;
        TextView txt_del;
        TextView txt_count;
        TextView txt_add;
        TextView tv_finish;
    }
}
