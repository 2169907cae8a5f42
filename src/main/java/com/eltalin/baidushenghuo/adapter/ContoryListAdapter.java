package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.CountryListBean;

import java.util.List;

/**
 * 国家和地区列表：名称和国际区号
 */
public class ContoryListAdapter extends TextRowAdapter<CountryListBean> {

    public ContoryListAdapter(Context context, List<CountryListBean> list) {
        super(context, list, R.layout.item_contory_list);
    }

    @Override
    protected void bind(View row, CountryListBean item) {
        setText(row, R.id.tv_name, item.getName());
        // 区号前加"+"，如 +855
        setText(row, R.id.tv_phone, "+" + item.getPhone());
    }
}
