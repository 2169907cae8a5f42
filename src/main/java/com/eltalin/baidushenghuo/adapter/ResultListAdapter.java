package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.City;

import java.util.List;

/**
 * 城市搜索结果列表；开始时可以没有数据，搜到后用changeData换上
 */
public class ResultListAdapter extends BaseAdapter {

    private List<City> mCities;
    private LayoutInflater inflater;

    public ResultListAdapter(Context context, List<City> cities) {
        mCities = cities;
        inflater = LayoutInflater.from(context);
    }

    public void changeData(List<City> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_list, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mCities.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
