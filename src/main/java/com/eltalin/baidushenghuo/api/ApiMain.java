/*
 * Extra endpoint URLs built from ApiConstants.base_host when ApiMain itself initializes, so they
 * carry base_host's value at that moment.
 */
package com.eltalin.baidushenghuo.api;

public class ApiMain {

    public final static String ORDER_COMMENT_ADD_V2=ApiConstants.base_host+"/action/order/comment/add/v2";
    //用户删除订单
    public final static String ORDER_DELETE=ApiConstants.base_host+"/action/order/user/del";
    //不同类型的评论列表
    public final static String TYPE_COMMENT_LIST=ApiConstants.base_host+"/action/different/type/comment/list";
    //关于我们的信息
    public final static String ABOUT_US_GET=ApiConstants.base_host+"/action/about/us/get";

}
