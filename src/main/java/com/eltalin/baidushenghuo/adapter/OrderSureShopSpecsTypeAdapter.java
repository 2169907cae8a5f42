/*
 * Reuses ShopSpecsTypeAdapter unchanged, so each row shows a spec type's name and its selected
 * spec in the same item_shop_specs_type layout.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;

import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;

import java.util.List;

/**
 * 确认订单页的已选规格列表，行与店铺页的规格类型列表相同
 */
public class OrderSureShopSpecsTypeAdapter extends ShopSpecsTypeAdapter {

    public OrderSureShopSpecsTypeAdapter(Context context, List<ShopSpecsTypeBean.DataBean> list) {
        super(context, list);
    }
}
