/*
 * Lists regions in the merchant filter popup as single text rows. TextRowAdapter inflates
 * item_text_list and reuses rows, and bind only writes each region's name into tv_name.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.MerchantsRegionBean;

import java.util.List;

/**
 * 商家列表筛选弹窗：区域列表
 */
public class MerchantsRegionAdapter extends TextRowAdapter<MerchantsRegionBean.DataBean> {

    public MerchantsRegionAdapter(Context context, List<MerchantsRegionBean.DataBean> list) {
        super(context, list, R.layout.item_text_list);
    }

    @Override
    protected void bind(View row, MerchantsRegionBean.DataBean item) {
        setText(row, R.id.tv_name, item.getName());
    }
}
