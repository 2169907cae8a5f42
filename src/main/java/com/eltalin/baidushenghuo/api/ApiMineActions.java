/*
 * Builds and sends the account-side POST requests: shipping addresses, saved shops, profile data,
 * red packets, feedback, image upload, the version check and the service phone. Every method
 * follows one pattern. It takes the HTTP client from MyApplication, starts a new parameter set
 * from BaseRequestParams, adds its own body fields under fixed keys, and posts them to an endpoint
 * constant in ApiConstants or ApiMain. No method keeps state or returns a value, so every response
 * reaches the caller only as raw text through the RequestCallBack<String> it passed in.
 */
package com.eltalin.baidushenghuo.api;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * Holds only static methods and no fields, so calls may be made in any order and need no instance
 * or setup here.
 */
public class ApiMineActions {

    /**
     * 收货地址列表
     */
    public static void getUserAddressList(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // This request carries only what BaseRequestParams supplies and adds no fields of its own;
        // a new instance per call keeps fields from one request out of the next.
        RequestParams params = new BaseRequestParams().getParams();
        // xUtils runs send asynchronously, so this method returns before the server answers, and
        // the address list text arrives later in callBack.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_LIST, params, callBack);
    }

    /**
     * 添加收获地址
     */
    public static void getUserAddressAdd(String buyer, String telephone,
                                         String address, String address2, String address3, String lng,
                                         String lat, String province, String city, String county,
                                         RequestCallBack<String> callBack) {
        // Each argument goes out as a text body field under a key equal to its name; lng and lat
        // are strings, so the caller decides how the coordinates are formatted.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("buyer", buyer);
        params.addBodyParameter("telephone", telephone);
        params.addBodyParameter("address", address);
        params.addBodyParameter("address2", address2);
        params.addBodyParameter("address3", address3);
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("lat", lat);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("county", county);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_ADD, params, callBack);
    }

    /**
     * 修改收货地址
     */
    public static void getUserAddressModify(String id, String buyer, String telephone,
                                            String address, String address2, String address3, String lng,
                                            String lat, String province, String city, String county,
                                            RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Sends the same ten fields as getUserAddressAdd plus id, which names the stored address
        // to change, and posts to MINE_USER_ADDRESS_MODIFY instead of the add endpoint.
        params.addBodyParameter("id", id);
        params.addBodyParameter("buyer", buyer);
        params.addBodyParameter("telephone", telephone);
        params.addBodyParameter("address", address);
        params.addBodyParameter("address2", address2);
        params.addBodyParameter("address3", address3);
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("lat", lat);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("county", county);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_MODIFY, params, callBack);
    }

    /**
     * 删除收货地址
     *
     * @param id 收货地址ID
     */
    public static void getUserAddressDelete(String id, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Only the address id is sent. Delete and set-default build the identical body and differ
        // solely in the endpoint constant.
        params.addBodyParameter("id", id);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_DELETE, params, callBack);
    }

    /**
     * 设置默认收货地址
     *
     * @param id 收货地址ID
     */
    public static void getUserAddressSetDefault(String id, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("id", id);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_SETDEFAULT, params, callBack);
    }

    /**
     * 我的收藏列表
     */
    public static void getUserShopLikeList(String page, String size, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // page and size are forwarded exactly as given, with no range check or default applied
        // here, so the caller must supply both.
        params.addBodyParameter("page", page);
        params.addBodyParameter("size", size);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_SHOP_LIKE_LIST, params, callBack);
    }


    public static void getUserShopLikeAdd(String shopId, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Adding and removing a saved shop both send just shopId; the endpoint constant alone
        // decides which action the server takes.
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_SHOP_LIKE_ADD, params, callBack);
    }

    public static void getUserShopLikeDelete(String shopId, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_SHOP_LIKE_DELETE, params, callBack);
    }

    public static void getUserInfoGet(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // No fields beyond the BaseRequestParams defaults; the current user's profile comes back
        // as text in callBack.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_INFO_GET, params, callBack);
    }

    /**
     * 修改用户信息
     */
    public static void getUserInfoModify(String name, String path, String signature, String telPhone,
                                         String phone2, String sex, String province, String city, String county,
                                         String address, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("name", name);
        // Only null skips the picture. Any other string, including an empty one, becomes a File
        // part, so a caller with no new image should pass null.
        if (path != null) {
            // The argument is called path, but the file part is keyed "image", the same key
            // ShopImageUpload uses.
            params.addBodyParameter("image", new File(path));
        }
        params.addBodyParameter("signature", signature);
        params.addBodyParameter("telPhone", telPhone);
        params.addBodyParameter("phone2", phone2);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("county", county);
        params.addBodyParameter("address", address);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_INFO_MODIFY, params, callBack);
    }

    /**
     * 修改用户信息
     */
    public static void getUserInfoModify1(String name, String signature, String telPhone,
                                          String phone2, String sex, String province, String city, String county,
                                          String address, RequestCallBack<String> callBack) {
        // Posts the same nine text fields to the same MINE_USER_INFO_MODIFY endpoint as
        // getUserInfoModify, but it never attaches a file part.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("name", name);
        params.addBodyParameter("signature", signature);
        params.addBodyParameter("telPhone", telPhone);
        params.addBodyParameter("phone2", phone2);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("county", county);
        params.addBodyParameter("address", address);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MINE_USER_INFO_MODIFY, params, callBack);
    }

    public static void getNewVersion(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // typeId is fixed at "1", so callers cannot ask for any other type through this method.
        params.addBodyParameter("typeId", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.getNewVersion, params, callBack);
    }


    public static void FeedBack(String name, String phone, String feedback,
                                RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("name", name);
        // The feedback argument is sent under the key "content", not "feedback", while name and
        // phone keep their own names.
        params.addBodyParameter("content", feedback);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.SUGGEST_ADD, params, callBack);
    }

    public static void getRedEnvelopesList(String page, String size, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Paged like getUserShopLikeList: page and size pass through unchanged as text.
        params.addBodyParameter("page", page);
        params.addBodyParameter("size", size);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ACTION_USER_REDPACKET_LIST, params, callBack);
    }

    /**
     * 图片上传接口
     */
    public static void ShopImageUpload(String file, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // A null file still sends the request, just with no "image" part; any non-null string is
        // wrapped in a File without checking that it exists.
        if (file != null) {
            params.addBodyParameter("image", new File(file));
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ACTION_SHOP_IMAGE_UPLOAD, params, callBack);
    }


    public static void getServiceTel(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Posts to ApiMain.ABOUT_US_GET with no fields of its own, so the callback receives that
        // endpoint's whole response text.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.ABOUT_US_GET, params, callBack);
    }


}
