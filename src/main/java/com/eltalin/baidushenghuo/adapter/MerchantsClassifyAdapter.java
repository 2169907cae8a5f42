/*
 * Lists shop categories in the merchant filter popup as single text rows. TextRowAdapter inflates
 * item_text_list and reuses rows, and bind only writes each category's name into tv_name.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.util.List;

/**
 * 商家列表筛选弹窗：分类列表
 */
public class MerchantsClassifyAdapter extends TextRowAdapter<HomeShopTypeBean.DataBean> {

    public MerchantsClassifyAdapter(Context context, List<HomeShopTypeBean.DataBean> list) {
        super(context, list, R.layout.item_text_list);
    }

    @Override
    protected void bind(View row, HomeShopTypeBean.DataBean item) {
        setText(row, R.id.tv_name, item.getName());
    }
}
