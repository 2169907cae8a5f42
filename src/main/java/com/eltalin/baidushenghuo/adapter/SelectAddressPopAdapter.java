package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SiteBean;

import java.util.List;

/**
 * 输入地址时的搜索提示列表(名称和地址)
 */
public class SelectAddressPopAdapter extends BaseAdapter {

    private List<SiteBean> list;
    private LayoutInflater inflater;

    public SelectAddressPopAdapter(Context context, List<SiteBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SiteBean getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_location, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SiteBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_address.setText(bean.getAdress());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_address;
    }
}
