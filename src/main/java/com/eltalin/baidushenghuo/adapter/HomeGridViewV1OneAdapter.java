package com.eltalin.baidushenghuo.adapter;

import android.content.Context;

import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.util.List;

/**
 * 首页商家推荐分类宫格，单元格与普通分类相同
 */
public class HomeGridViewV1OneAdapter extends HomeGridViewV1Adapter {

    public HomeGridViewV1OneAdapter(Context context, List<HomeShopTypeBean.DataBean> data) {
        super(context, data);
    }
}
