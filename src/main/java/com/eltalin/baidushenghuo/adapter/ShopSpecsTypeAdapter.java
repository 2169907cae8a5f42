/*
 * Shows each spec type as an item_shop_specs_type row with its name in tv_name and its getSelSpecs
 * text in tv_specs; OrderSureShopSpecsTypeAdapter reuses it unchanged.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;

import java.util.List;

/**
 * 到店商家的规格类型列表：类型名和已选的规格(未选时显示"请选择")
 */
public class ShopSpecsTypeAdapter extends TextRowAdapter<ShopSpecsTypeBean.DataBean> {

    public ShopSpecsTypeAdapter(Context context, List<ShopSpecsTypeBean.DataBean> list) {
        super(context, list, R.layout.item_shop_specs_type);
    }

    @Override
    protected void bind(View row, ShopSpecsTypeBean.DataBean item) {
        setText(row, R.id.tv_name, item.getName());
        setText(row, R.id.tv_specs, item.getSelSpecs());
    }
}
