/*
 * Lists cart entries as item_shopcar_little rows with name, optional spec name, price, and plus
 * and minus buttons. getView caches child views in a ViewHolder kept in the row tag. On each bind
 * it installs new click listeners that close over that position's bean and holder. A click changes
 * the bean's number in place and updates the count text, then reports the change through
 * onCallBackListener if one is set.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.List;

/**
 * 店铺页和商品详情页底部弹出的小购物车：名称、规格、价格和加减按钮。
 * 加减只改本行数量并回调，由页面保存到购物车并刷新列表。
 */
public class ShopCarLittleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, and the click handlers change its beans directly.
     */
    private List<ShopCarBean> list;
    private LayoutInflater inflater;
    private onCallBackListener callBackListener;

    public ShopCarLittleAdapter(Context context, List<ShopCarBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * May stay unset; clicks then only change the bean and the shown count.
     */
    public void setCallBackListener(onCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopCarBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopcar_little, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_specs_name = (TextView) convertView.findViewById(R.id.tv_specs_name);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.txt_del = (TextView) convertView.findViewById(R.id.txt_del);
            holder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            holder.txt_add = (TextView) convertView.findViewById(R.id.txt_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCarBean bean = list.get(position);
        holder.tv_name.setText(bean.getGoodsName());
        // An empty or null spec name hides the spec line, and a recycled row is made visible again
        // when the next bean has one.
        if (TextUtils.isEmpty(bean.getSpecsName())) {
            holder.tv_specs_name.setVisibility(View.GONE);
        } else {
            holder.tv_specs_name.setVisibility(View.VISIBLE);
            holder.tv_specs_name.setText(bean.getSpecsName());
        }
        holder.tv_money.setText(context.getResources().getString(R.string.currency) + bean.getPrice());
        holder.txt_count.setText(bean.getNumber() + "");
        // 加：不超过库存。有限购(canBuyType不为0)时走带限购标记的回调，1为加
        holder.txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = bean.getNumber();
                // With stock 3, a number of 3 is refused with the out-of-stock toast while a
                // number of 2 becomes 3. A null or zero canBuyType takes the two-argument
                // updateProduct; any other value adds the true flag.
                if (num < bean.getStock()) {
                    num++;
                    bean.setNumber(num);
                    holder.txt_count.setText(num + "");
                    if (callBackListener != null) {
                        if (bean.getCanBuyType() != null && bean.getCanBuyType() != 0) {
                            callBackListener.updateProduct(bean, 1, true);
                        } else {
                            callBackListener.updateProduct(bean, 1);
                        }
                    }
                } else {
                    ToastUtil.showToast(context, R.string.Lack_of_stock);
                }
            }
        });
        // 减：最少到0，2为减
        holder.txt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = bean.getNumber();
                // Nothing happens at zero, so the count never goes negative; dropping to zero is
                // still reported with code 2.
                if (num > 0) {
                    num--;
                    bean.setNumber(num);
                    holder.txt_count.setText(num + "");
                    if (callBackListener != null) {
                        callBackListener.updateProduct(bean, 2);
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_specs_name, tv_money;
        TextView txt_del, txt_count, txt_add;
    }
}
