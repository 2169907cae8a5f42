package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.util.List;

/**
 * 属性选择宫格
 */
public class ChooseGridViewAdapter extends TextRowAdapter<HomeShopTypeBean.DataBean> {

    public ChooseGridViewAdapter(Context context, List<HomeShopTypeBean.DataBean> list) {
        super(context, list, R.layout.item_text_grid);
    }

    @Override
    protected void bind(View row, HomeShopTypeBean.DataBean item) {
        setText(row, R.id.tv_name, item.getName());
    }
}
