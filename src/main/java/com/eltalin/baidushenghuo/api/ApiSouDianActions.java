/*
 * Wraps the server calls the app makes as static methods. Each one builds a new parameter set from
 * BaseRequestParams, so the token and lang fields are always included, then adds its own body
 * fields. It then posts asynchronously to an ApiConstants endpoint through the shared HttpUtils
 * that MyApplication holds. Nothing is returned; the response or failure reaches the caller only
 * through the RequestCallBack it passes in. Every method uses POST, and all of them depend on
 * MyApplication.init having already created the client.
 */
package com.eltalin.baidushenghuo.api;

import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class ApiSouDianActions {

	// 支付订单提交
	public static void getOrderSubmit(String shopId, String deliveryId, String deliveryPrice,
			String isUrgent, String isZiQu, String ziQuTime,
			String goodsInfoJson, String shopSpecs, RequestCallBack<String> resultCallback) {
		// The client is created in MyApplication.init, which runs about one second after the
		// application starts, so a call made before then gets null here.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		// A new BaseRequestParams is built for each request, so the stored token and language are
		// read when the call is made rather than cached from an earlier request.
		RequestParams params = new BaseRequestParams().getParams();
		// These keys are the form field names the endpoint receives. Values are sent exactly as
		// passed, with no checking here, so a caller must already format them as strings.
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("deliveryId", deliveryId);
		params.addBodyParameter("deliveryPrice", deliveryPrice);
		params.addBodyParameter("isUrgent", isUrgent);
		params.addBodyParameter("isZiQu", isZiQu);
		params.addBodyParameter("ziQuTime", ziQuTime);
		params.addBodyParameter("goodsInfoJson", goodsInfoJson);
		params.addBodyParameter("shopSpecs", shopSpecs);
		// send returns at once; resultCallback later receives the response body as a String, or
		// the failure.
		httpUtils.send(HttpMethod.POST, ApiConstants.ORDER_ORDER_SUBMIT, params, resultCallback);
	}

	//余额
	public static void getBlance(RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// No fields are sent beyond the token and lang that BaseRequestParams adds.
		httpUtils.send(HttpMethod.POST, ApiConstants.ACTION_SHOP_WALLET, params, resultCallback);
	}
	//绑定钱包账户
	public static void WalletBind(String alipay,String alipayRealName,String tenpay,String tenpayopenId,String tenpayRealName,RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("alipay", alipay);
		params.addBodyParameter("alipayRealName", alipayRealName);
		params.addBodyParameter("tenpay", tenpay);
		params.addBodyParameter("tenpayopenId", tenpayopenId);
		params.addBodyParameter("tenpayRealName", tenpayRealName);
		// Both payment channels are sent in one request; any argument the caller leaves empty is
		// still sent under its key.
		httpUtils.send(HttpMethod.POST, ApiConstants.ACTION_SHOP_WALLET_BIND, params, resultCallback);
	}
	//提现
	public static void withdrawals(String money,String channel,RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("money", money);
		params.addBodyParameter("channel", channel);
		// money and channel pass through unchanged, so amount formatting is the caller's job.
		httpUtils.send(HttpMethod.POST, ApiConstants.ACTION_SHOP_WALLET_POP, params, resultCallback);
	}
	//推荐店铺
	public static void getRecommendShopList(String provence,String city,String county,String lng,String lat,String page,String size,RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("provence", provence);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		// Both coordinates pass through sysCommon.formatDouble6 before sending. On the lat line,
		// the empty-string concatenation turns whatever that call returns into a String.
		params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		params.addBodyParameter("lat", ""+sysCommon.formatDouble6(lat));
		// page and size are sent as given, so the caller chooses the paging values.
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_RECOMMEND_SHOP_LIST, params, resultCallback);
	}
	//订单取消
	public static void orderCancelApply(String orderNo,String cancelReason,RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("orderNo", orderNo);
		params.addBodyParameter("cancelReason", cancelReason);
		httpUtils.send(HttpMethod.POST, ApiConstants.ORDER_CANCEL_APPLY, params, resultCallback);
	}

	//获取平台列表
	public static void getPlatForm(RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		httpUtils.send(HttpMethod.POST, ApiConstants.PLATFORM_GAME_LIST, params, resultCallback);
	}

	// 查询商品已购买数量
	public static void getGoodsHasBuyCount(String goodsId,String isToday ,RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("goodsId", goodsId);
		// isToday is a string flag sent next to goodsId; its accepted values are not checked here.
		params.addBodyParameter("isToday", isToday);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_USER_GOODS_HASBUYCOUNT, params, resultCallback);
	}
	// 红包信息
	public static void getRedpacket(RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		httpUtils.send(HttpMethod.POST, ApiConstants.SHARE_REDPACKET_INFO, params, resultCallback);
	}
	// 领取红包
	public static void getNewRedpacket(RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		httpUtils.send(HttpMethod.POST, ApiConstants.NEWWE_REDPACKET_GET, params, resultCallback);
	}
	//获取验证码登录
	public static void getLoginCode(String username, RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("username", username);
		// Only the username is sent here; loginByCode below sends the same username key together
		// with the telCode the user enters.
		httpUtils.send(HttpMethod.POST, ApiConstants.USER_LOGIN_GETTELCODE, params, resultCallback);
	}
	//验证码登录
	public static void loginByCode(String username, String telCode, RequestCallBack<String> resultCallback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("username", username);
		// The token field from BaseRequestParams is also sent with this login request, holding
		// whatever is stored, or an empty string if nothing is.
		params.addBodyParameter("telCode", telCode);
		httpUtils.send(HttpMethod.POST, ApiConstants.USER_LOGIN_BYtELCODE, params, resultCallback);
	}
}
