/*
 * Callbacks for order-list actions, each taking an order ID string; recurOrder also receives the
 * row position.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

/**
 * 订单列表的回调抽象接口
 */
public interface onCallBackOrderListener {//订单列表的回调抽象接口
    void refundOrder(String orderid);
    void deleteOrder(String orderid);
    void finishOrder(String orderid);
    void recurOrder(String orderid,int position);
}
