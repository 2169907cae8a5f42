/*
 * Fills the hot search words grid with item_text_grid cells, writing each HomeSearchBean name into
 * tv_name; TextRowAdapter supplies cell inflation and reuse.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeSearchBean;

import java.util.List;

/**
 * 搜索页热门搜索词
 */
public class SearchGridViewAdapter extends TextRowAdapter<HomeSearchBean> {

    public SearchGridViewAdapter(Context context, List<HomeSearchBean> list) {
        super(context, list, R.layout.item_text_grid);
    }

    @Override
    protected void bind(View row, HomeSearchBean item) {
        setText(row, R.id.tv_name, item.getName());
    }
}
