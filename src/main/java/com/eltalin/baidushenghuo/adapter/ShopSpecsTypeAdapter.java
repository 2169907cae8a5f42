package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;

import java.util.List;

/**
 * 到店商家的规格类型列表：类型名和已选的规格(未选时显示"请选择")
 */
public class ShopSpecsTypeAdapter extends BaseAdapter {

    private List<ShopSpecsTypeBean.DataBean> list;
    private LayoutInflater inflater;

    public ShopSpecsTypeAdapter(Context context, List<ShopSpecsTypeBean.DataBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopSpecsTypeBean.DataBean getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_shop_specs_type, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_specs = (TextView) convertView.findViewById(R.id.tv_specs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_specs.setText(list.get(position).getSelSpecs());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_specs;
    }
}
