/*
 * Builds and sends the order-side POST requests: submitting, paying, tracking, cancelling,
 * finishing, deleting and reviewing orders, plus payment config, courier position, shop specs and
 * the shared comment list. Each method takes the HTTP client from MyApplication, starts a new
 * parameter set from BaseRequestParams, adds its arguments as body fields under fixed keys, and
 * posts them to an endpoint constant in ApiConstants or ApiMain. The class keeps no state, and
 * results come back only as text through the RequestCallBack<String> the caller supplies. The two
 * review methods can attach up to four image files; every other field in the file travels as text.
 */
package com.eltalin.baidushenghuo.api;

import android.text.TextUtils;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * Holds static methods only, with no fields, so each call is independent of every other.
 */
public class ApiOrderActions {

    /**
     * 提交订单
     */
    public static void getOrderSubmit(String shopId, String deliveryId,
                                      String deliveryPrice, String buyName, String buyPhone,
                                      String goodsInfoJson, String shopSpecs, String isZiQu,
                                      String ziQuTime, String note, String isUrgent,
                                      String gameInfoJson, String redpacketJson, String packetPrice,
                                      RequestCallBack<String> callBack) {
        // All fourteen arguments are sent as text fields. goodsInfoJson, gameInfoJson and
        // redpacketJson must already be JSON strings, because nothing here encodes them.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("deliveryId", deliveryId);
        params.addBodyParameter("deliveryPrice", deliveryPrice);
        params.addBodyParameter("isUrgent", isUrgent);
        params.addBodyParameter("buyName", buyName);
        params.addBodyParameter("buyPhone", buyPhone);
        params.addBodyParameter("goodsInfoJson", goodsInfoJson);
        params.addBodyParameter("isZiQu", isZiQu);
        params.addBodyParameter("ziQuTime", ziQuTime);
        params.addBodyParameter("shopSpecs", shopSpecs);
        params.addBodyParameter("note", note);
        params.addBodyParameter("gameInfoJson", gameInfoJson);
        params.addBodyParameter("redpacketJson", redpacketJson);
        params.addBodyParameter("packetPrice", packetPrice);
        // The fields are added in a different order from the argument list; the server sees them
        // by key, so the order has no effect on the request.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_SUBMIT, params, callBack);
    }


    /**
     * 提交订单评价
     */
    public static void orderCommentAdd(String orderNo, String star, String comment, String image1,
                                       String image2, String image3, String image4, String isUnknownName,
                                       RequestCallBack<String> callBack



    ) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // orderNo, star and comment are always sent as text; only the image slots below are
        // optional.
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("star", star);
        params.addBodyParameter("comment", comment);
        // TextUtils.isEmpty is true for both null and "", so an unused slot is left out of the
        // body instead of becoming an empty file. For example, image1 = "" and image2 =
        // "/sdcard/a.jpg" produce a single file part keyed "image2", with no "image1" key, because
        // slots are not renumbered.
        if (!TextUtils.isEmpty(image1)) {
            params.addBodyParameter("image1", new File(image1));
        }
        if (!TextUtils.isEmpty(image2)) {
            params.addBodyParameter("image2", new File(image2));
        }
        if (!TextUtils.isEmpty(image3)) {
            params.addBodyParameter("image3", new File(image3));
        }
        if (!TextUtils.isEmpty(image4)) {
            params.addBodyParameter("image4", new File(image4));
        }
        // isUnknownName is sent as text after the image parts, whether or not any image was
        // attached.
        params.addBodyParameter("isUnknownName", isUnknownName);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_COMMENT_ADD, params, callBack);
    }


    /**
     * 提交订单评价 v2
     */
    public static void evaluateGood(String orderNo, String commentJson, String image1,
                                    String image2, String image3, String image4, String isUnknownName,
                                    String lang,
                                    RequestCallBack<String> callBack

    ) {
        // Replaces the separate star and comment fields with one commentJson string and adds lang.
        // It then attaches images by the same empty-check rule as orderCommentAdd and posts to
        // ApiMain.ORDER_COMMENT_ADD_V2.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("commentJson", commentJson);
        params.addBodyParameter("lang", lang);
        if (!TextUtils.isEmpty(image1)) {
            params.addBodyParameter("image1", new File(image1));
        }
        if (!TextUtils.isEmpty(image2)) {
            params.addBodyParameter("image2", new File(image2));
        }
        if (!TextUtils.isEmpty(image3)) {
            params.addBodyParameter("image3", new File(image3));
        }
        if (!TextUtils.isEmpty(image4)) {
            params.addBodyParameter("image4", new File(image4));
        }
        params.addBodyParameter("isUnknownName", isUnknownName);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.ORDER_COMMENT_ADD_V2, params, callBack);
    }

    /**
     * 全部订单列表
     */
    public static void getOrderList(String createTime, String size,
                                    RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // This list is requested with createTime and size rather than a page field, unlike the
        // page and size pair that getCommentList sends.
        params.addBodyParameter("createTime", createTime);
        params.addBodyParameter("size", size);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_LIST, params, callBack);
    }

    /**
     * 订单详情
     */
    public static void getOrderInfo(String orderNo,
                                    RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Sends only orderNo. getMeOrderInfo builds the identical body but posts it to
        // ORDER_SERVICE_ORDER_INFO.
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_INFO, params, callBack);
    }
    /**
     * 服务订单详情
     */
    public static void getMeOrderInfo(String orderNo,
                                    RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_SERVICE_ORDER_INFO, params, callBack);
    }

    /**
     * 订单状态
     */
    public static void getOrderStatus(String orderNo,
                                      RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Sends only orderNo, and the status result comes back as text in callBack.
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_STATUS, params, callBack);
    }

    /**
     * 订单支付
     */
    public static void getOrderPaySign(String payType, String orderNo,
                                       RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // payType and orderNo are forwarded as given; the sign returned in callBack is the
        // caller's to use.
        params.addBodyParameter("payType", payType);
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_PAY_SIGN, params, callBack);
    }

    /**
     * 支付回调参数传给服务器
     */
    public static void getOrderPayCallBack(String payType, String orderNo, String tradeNo,
                                           RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Carries the same payType and orderNo as getOrderPaySign plus tradeNo, all as plain text.
        params.addBodyParameter("payType", payType);
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("tradeNo", tradeNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_PAY_CALLBACK, params, callBack);
    }

    /**
     * 取消订单
     *
     * @param orderNo      订单号
     * @param cancelReason 取消原因
     */
    public static void cancelOrder(String orderNo, String cancelReason,
                                   RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // cancelOrder and orderCancelApply send the identical orderNo and cancelReason pair and
        // differ only in endpoint, ORDER_CANCEL versus ORDER_CANCEL_APPLY.
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("cancelReason", cancelReason);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_CANCEL, params, callBack);
    }

    /**
     * 订单完成
     *
     * @param orderNo 订单号
     */
    public static void finishOrder(String orderNo,
                                   RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Sends only orderNo to ORDER_FINISH.
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_FINISH, params, callBack);
    }

    /**
     * 门店下规格列表
     */
    public static void getShopSpecsList(String shopId, String specsTypeId,
                                        RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("specsTypeId", specsTypeId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_FINISH, params, callBack);
    }

    /**
     * 获取支付配置
     */
    public static void getPayConfig(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // No fields of its own beyond the BaseRequestParams defaults; the payment configuration
        // arrives as text.
        RequestParams params = new BaseRequestParams().getParams();
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.PAY_CONFIG_GET, params, callBack);
    }


    /**
     * 配送员位置
     */
    public static void getPostLocation(String postmanUsername, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // The courier is identified by username alone, and no order number is sent with it.
        params.addBodyParameter("postmanUsername", postmanUsername);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.POSTMAN_POSITION_GET, params, callBack);
    }

    /**
     * 订单申请取消
     */
    public static void orderCancelApply(String orderNo, String cancelReason, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("cancelReason", cancelReason);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_CANCEL_APPLY, params, callBack);
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(String orderNo, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Sends orderNo to ApiMain.ORDER_DELETE rather than to an ApiConstants endpoint.
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.ORDER_DELETE, params, callBack);
    }


    /**
     * 公共的评论列表
     */
    public static void getCommentList(String commentType, String objId,
                                      String page, String size, String lang,
                                      RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // All five arguments go out as text fields to ApiMain.TYPE_COMMENT_LIST. page, size and
        // lang are passed through with no check or default, so the caller supplies every one of
        // them.
        params.addBodyParameter("commentType", commentType);
        params.addBodyParameter("objId", objId);
        params.addBodyParameter("page", page);
        params.addBodyParameter("size", size);
        params.addBodyParameter("lang", lang);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.TYPE_COMMENT_LIST, params, callBack);
    }
}
