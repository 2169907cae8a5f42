/*
 * Fills the order confirmation list from ShopCarBean cart entries, one item_payment row each with
 * image, goods name, spec name, quantity and unit price. getView inflates a row only when the
 * ListView offers no recycled view. It caches the row's child views in a ViewHolder stored as the
 * view tag and otherwise rebinds those cached views. Images load through Glide on every bind.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;

import java.util.List;

/**
 * 确认订单页的商品列表：图片、名称、规格、数量和单价
 */
public class PaymentAdapter extends BaseAdapter {

    /**
     * Kept to read the currency string and to give Glide its context.
     */
    private Context context;
    /**
     * Held by reference, not copied, so later changes by the caller show after the next redraw; a
     * null list makes getCount fail.
     */
    private List<ShopCarBean> mList;
    private LayoutInflater inflater;

    public PaymentAdapter(Context context, List<ShopCarBean> list) {
        this.context = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ShopCarBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so findViewById runs only once
        // for each inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.item_payment, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_commodity_name = (TextView) view.findViewById(R.id.tv_commodity_name);
            viewHolder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ShopCarBean bean = mList.get(position);
        // 菜名和规格
        viewHolder.tv_name.setText(bean.getGoodsName());
        viewHolder.tv_commodity_name.setText(bean.getSpecsName());
        // 菜的数量
        viewHolder.tv_number.setText("x " + bean.getNumber());
        // 单个菜价格
        viewHolder.tv_price.setText(context.getResources().getString(R.string.currency) + bean.getPrice());
        // Glide is called on every bind, recycled rows included, so the ImageView always gets the
        // current entry's image. icon_no_pic shows while loading and on failure, the source is
        // cached on disk, and the image is decoded at 200 by 200.
        Glide.with(context)
                .load(bean.getImageUrl())
                .placeholder(R.drawable.icon_no_pic)
                .error(R.drawable.icon_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .into(viewHolder.iv_image);
        return view;
    }

    class ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_commodity_name;
        TextView tv_number;
        TextView tv_price;
    }
}
