/*
 * Shows city search results as text rows in item_text_list with each city's name. The list may
 * start null, which getCount treats as empty.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.City;

import java.util.List;

/**
 * 城市搜索结果列表；开始时可以没有数据，搜到后用changeData换上
 */
public class ResultListAdapter extends TextRowAdapter<City> {

    public ResultListAdapter(Context context, List<City> list) {
        super(context, list, R.layout.item_text_list);
    }

    /**
     * Swaps the reference without copying and redraws the list.
     */
    public void changeData(List<City> cities) {
        list = cities;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, City item) {
        setText(row, R.id.tv_name, item.getName());
    }
}
