package com.eltalin.baidushenghuo.activity.order;

/**
 * 订单详情。
 */
public class OrderListOrderDetailActivity extends OrderListOrderDetailBaseActivity {

}
