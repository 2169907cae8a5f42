/*
 * Lists address search suggestions in item_location rows, writing each SiteBean's name to tv_name
 * and its getAdress value to tv_address; TextRowAdapter handles rows.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SiteBean;

import java.util.List;

/**
 * 输入地址时的搜索提示列表(名称和地址)
 */
public class SelectAddressPopAdapter extends TextRowAdapter<SiteBean> {

    public SelectAddressPopAdapter(Context context, List<SiteBean> list) {
        super(context, list, R.layout.item_location);
    }

    @Override
    protected void bind(View row, SiteBean item) {
        setText(row, R.id.tv_name, item.getName());
        setText(row, R.id.tv_address, item.getAdress());
    }
}
