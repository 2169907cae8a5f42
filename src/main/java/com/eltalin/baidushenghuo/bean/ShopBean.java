package com.eltalin.baidushenghuo.bean;

/**
 * 支付页中未使用的店铺列表元素
 */
public class ShopBean {
}
