/*
 * Builds the starting form parameters for API requests: the constructor reads the stored access
 * token and language and adds them as the body fields token and lang.
 */
package com.eltalin.baidushenghuo.api;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 已经默认添加了 token 和 lang
 */
public class BaseRequestParams {

	private RequestParams params = new RequestParams();

	public RequestParams getParams() {
		return params;
	}

	public BaseRequestParams() {
		// When nothing is stored, the fallbacks are an empty token and "cn". This needs
		// MyApplication.getInstance, which is set in onCreate.
		SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(MyApplication.getInstance());
		params.addBodyParameter("token",sharePreferenceUtils.getString("access_token", ""));
		params.addBodyParameter("lang", sharePreferenceUtils.getString("sameLanguage", "cn"));
	}

}
