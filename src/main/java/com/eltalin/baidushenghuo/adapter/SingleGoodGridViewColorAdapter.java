/*
 * Shows one group of spec values as a grid of item_text_grid cells and highlights a single
 * selected index. The index lives only in this adapter. changeSelected updates it and redraws, and
 * getView colours each cell by comparing the cell's position with it.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

import java.util.List;

/**
 * 商品规格弹窗中一组规格项(第一组)的宫格，选中项高亮；默认选中第一项
 */
public class SingleGoodGridViewColorAdapter extends BaseAdapter {

    private List<SingleGoodsBean.InfoBean.goodsSpecsValListBean.ItemsBean> list;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first value is highlighted before any choice; it is not checked against
     * the list size.
     */
    private int selected = 0;

    public SingleGoodGridViewColorAdapter(Context context, List<SingleGoodsBean.InfoBean.goodsSpecsValListBean.ItemsBean> list) {
        // The list is kept by reference, not copied.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 切换选中项
     */
    public void changeSelected(int position) {
        // Choosing the cell that is already selected skips the redraw.
        if (position != selected) {
            selected = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SingleGoodsBean.InfoBean.goodsSpecsValListBean.ItemsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_grid, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getName());
        // Both branches set both colours, so a recycled cell that was highlighted is reset when it
        // shows another position.
        if (position == selected) {
            holder.tv_name.setBackgroundColor(0xFFFEA800);
            holder.tv_name.setTextColor(0xFFFFFFFF);
        } else {
            holder.tv_name.setBackgroundColor(0xFFF3F3F3);
            holder.tv_name.setTextColor(0xFF666666);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
