/*
 * Lists the goods of one order, one row per goods item, showing the name, unit price, specs, count
 * and image. Rows are recycled through a ViewHolder in the view tag. When the adapter is built
 * with isFinish true, every row shows an evaluate button. That button starts EvaluateOrderActivity
 * with the order number, the type "good", the goods id and the specs id, so the rating applies to
 * a single item rather than the whole order.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.order.EvaluateOrderActivity;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private List<OrderDetailBean.InfoBean.GoodsBean> mList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Fixed at construction and applied to every row at once; it decides whether the per-item
     * evaluate button appears.
     */
    private boolean isFinish = false;

    public OrderDetailAdapter(Context context, List<OrderDetailBean.InfoBean.GoodsBean> list,boolean isFinish) {
        this.context = context;
        this.mList = list;
        this.isFinish = isFinish;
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_payment, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Declared final so the click listener below can capture this row's goods item.
        final OrderDetailBean.InfoBean.GoodsBean listBean = mList.get(position);

        // 菜名
        viewHolder.tv_name.setText(listBean.getName());

        // 单个菜价格
        viewHolder.tv_price.setText(context.getResources().getString(R.string.currency) + listBean.getGoodsPrice());
        // The specs text goes into the commodity-name view, while the goods name goes into the
        // name view.
        viewHolder.tv_commodity_name.setText(listBean.getSpecs());

        // 菜的数量
        viewHolder.tv_number.setText("x " + listBean.getTotalCount());
        Glide.with(context).load(listBean.getImageUrl()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(viewHolder.iv_image);
        // Both branches set visibility, so a recycled row never keeps the previous row's button
        // state.
        if (isFinish){
            viewHolder.tv_evaluate.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_evaluate.setVisibility(View.GONE);
        }
        // The listener is bound again on every call, so a recycled row's button acts on its
        // current item rather than the one it showed before; while the button is GONE it gets no
        // clicks.
        viewHolder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateOrderActivity.class);
                // The order number is concatenated with an empty string so it is always passed as
                // a String extra.
                intent.putExtra("orderNo",""+ listBean.getOrderNo());
                intent.putExtra("type","good");
                intent.putExtra("id",listBean.getGoodsId());
                intent.putExtra("goodsSpecsId",listBean.getGoodsSpecsId());
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView iv_image;
        TextView tv_price;
        TextView tv_name;
        TextView tv_number;
        TextView tv_evaluate;
        TextView tv_commodity_name;

        public ViewHolder(View v) {
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_evaluate = (TextView) v.findViewById(R.id.tv_evaluate);
            tv_commodity_name = (TextView) v.findViewById(R.id.tv_commodity_name);
            tv_number = (TextView) v.findViewById(R.id.tv_number);
        }
    }
}
