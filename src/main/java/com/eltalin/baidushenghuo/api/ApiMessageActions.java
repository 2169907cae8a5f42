/*
 * Requests the notice list. It takes a fresh BaseRequestParams, adds the caller's timestamped
 * value, and posts through the shared HttpUtils to ApiConstants.NOTICE_LIST. The reply is handed
 * to callBack.
 */
package com.eltalin.baidushenghuo.api;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ApiMessageActions {

    public static void getNoticeList(String timestamped,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams rp = new BaseRequestParams().getParams();
        rp.addBodyParameter("timestamped",timestamped);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.NOTICE_LIST, rp, callBack);
    }

}
