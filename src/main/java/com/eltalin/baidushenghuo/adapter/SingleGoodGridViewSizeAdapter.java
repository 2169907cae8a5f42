/*
 * Adds nothing to its parent, so the second spec group's grid gets the same cells, first-item
 * default and highlight behaviour.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;

import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

import java.util.List;

/**
 * 商品规格弹窗中第二组规格项的宫格，与第一组相同
 */
public class SingleGoodGridViewSizeAdapter extends SingleGoodGridViewColorAdapter {

    public SingleGoodGridViewSizeAdapter(Context context, List<SingleGoodsBean.InfoBean.goodsSpecsValListBean.ItemsBean> list) {
        super(context, list);
    }
}
