/*
 * Issues the app's home, shop, goods, account and settings requests to the backend. Each static
 * method takes the shared HttpUtils from MyApplication and builds a new BaseRequestParams on every
 * call. It then adds its own body fields and sends an asynchronous POST to a URL from
 * ApiConstants. The reply reaches the caller through the RequestCallBack<String> it passes in. The
 * HttpHandler returned by send is discarded, so callers get no handle to cancel a request.
 */
package com.eltalin.baidushenghuo.api;

import com.common.sys.sysCommon;
import com.common.utils.sysStringUtils;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class ApiHomeActions
{

	private static String baseHost= MyApplication.getBaseHost();

	/**
	 * Sends the caller's region names and coordinates unchanged, whereas getRecommendShopList and
	 * getShopList pass lat and lng through sysCommon.formatDouble6. getAdvertisement posts to the
	 * same path with type instead of coordinates.
	 */
	public static void getAdvertList(String province,String city,String county,String lat,String lng, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();

		rp.addBodyParameter("province", province);
		rp.addBodyParameter("city", city);
		rp.addBodyParameter("county", county);
		rp.addBodyParameter("lat",lat);
		rp.addBodyParameter("lng",lng);

		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_ADVERT_LIST, rp, callBack);
	}

	/**
	 * getHomeTypeList and getHomeType02List hit this same path but add no fields, so pId is the
	 * only extra input any of the three sends.
	 */
	public static void getHomeTypeListV1(String pId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("pId",pId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_MODULE_LIST, rp, callBack);
	}

	public static void getHomeTypeList(RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_SHOP_TYPE_LIST, rp, callBack);
	}

	public static void getHomeType02List(RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_SHOP_TYPE02_LIST, rp, callBack);
	}

	/**
	 * Sends the first region under the key provence, as getShopList does, whereas getAdvertList,
	 * getRegionList and getAdvertisement use province. Renaming the key changes what the server
	 * receives.
	 */
	public static void getRecommendShopList(String provence,
											String city,String county,String lng,
											String lat, String page, String size, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("provence", provence);
		rp.addBodyParameter("city", city);
		rp.addBodyParameter("county", county);
		// Coordinates are reformatted by sysCommon.formatDouble6 instead of being forwarded as
		// typed, while page and size are sent unchanged.
		rp.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		rp.addBodyParameter("lat", sysCommon.formatDouble6(lat)+"");

		rp.addBodyParameter("page", page);
		rp.addBodyParameter("size", size);

		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_RECOMMEND_SHOP_LIST, rp, callBack);
	}

	/**
	 * Search and listing request with thirteen inputs. All of them are sent as body fields, except
	 * that city is first passed through sysStringUtils.removeLastShi.
	 */
	public static void getShopList(String provence,
								   String city,String county,String region,String lng,
								   String lat,String typeId,String page, String size,
								   String order,String content,String searchType,String orderType,
								   RequestCallBack<String> callBack){

		//将城市名去掉 "市" 这个字
		city=sysStringUtils.removeLastShi(city);
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("provence", provence);
		// Sends the city as stripped at the top of the method, not the caller's original value.
		rp.addBodyParameter("city", city);
		rp.addBodyParameter("county", county);
		rp.addBodyParameter("region", region);
		// regionId is always sent as a literal value and never derived from the region argument
		// above.
		rp.addBodyParameter("regionId", "");
		// Applies the same coordinate reformatting as getRecommendShopList; the other region names
		// are sent unchanged.
		rp.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		rp.addBodyParameter("lat", sysCommon.formatDouble6(lat));
		rp.addBodyParameter("typeId", typeId);
		rp.addBodyParameter("page", page);
		rp.addBodyParameter("size", size);

		// order, content, searchType and orderType are forwarded untouched, and none of this
		// method's inputs is validated here.
		rp.addBodyParameter("order",order);
		rp.addBodyParameter("content",content);
		rp.addBodyParameter("searchType",searchType);
		rp.addBodyParameter("orderType",orderType);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_SHOP_LIST, rp, callBack);
	}



	/**
	 * getCategoryList, getShopGoodsList, getShopInfo, getShopLicense, getShopSpecsTypeList,
	 * getUserShopIsLike and getShopGame each send only shopId and differ just in the target URL.
	 */
	public static void getCategoryList(String shopId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_CATEGORY_LIST, rp, callBack);
	}

	/**
	 * Adds categoryId to the shopId that getShopGoodsList sends alone, and posts to a different
	 * path.
	 */
	public static void getGoodsList(String shopId,String categoryId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		rp.addBodyParameter("categoryId",categoryId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_GOODS_LIST, rp, callBack);
	}


	public static void getShopGoodsList(String shopId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_SHOP_GOODS_LIST, rp, callBack);
	}


	/**
	 * Sends the shop, category and goods ids together; none of them is checked here before
	 * sending.
	 */
	public static void getGoodsDetailList(String shopId,String categoryId,String goodsId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		rp.addBodyParameter("categoryId",categoryId);
		rp.addBodyParameter("goodsId",goodsId);

		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_GOODS_DETAIL_LIST, rp, callBack);
	}

	public static void getShopInfo(String shopId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_SHOP_INFO, rp, callBack);
	}


	public static void getShopLicense(String shopId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.SHOP_LICENSE_GET, rp, callBack);
	}


	public static void getShopSpecsTypeList(String shopId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.GET_SHOP_SPECS_TYPE_LIST, rp, callBack);
	}


	/**
	 * Unlike getShopList, this method forwards city without removing a trailing 市.
	 */
	public static void getRegionList(String province,String city,String county,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("province",province);
		rp.addBodyParameter("city",city);
		rp.addBodyParameter("county",county);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_REGION_LIST, rp, callBack);
	}

	/**
	 * Posts an order review, with the review text under the key commnet exactly as spelled. Each
	 * non-null path adds a file part under its fixed slot name, so the slots never shift. For
	 * example, with path1 and path3 set and path2 and path4 null, the request carries image1 and
	 * image3 only. Each File is built from its path without checking that the file exists.
	 */
	public static void getOrderCommentAdd(String orderNo,String star,String commnet,String isUnknownName,
										  String path1,String path2,String path3,String path4,
										  RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("orderNo",orderNo);
		rp.addBodyParameter("star",star);
		rp.addBodyParameter("commnet",commnet);

		rp.addBodyParameter("isUnknownName",isUnknownName);

		if(path1!=null)
			rp.addBodyParameter("image1",new File(path1));

		if(path2!=null)
			rp.addBodyParameter("image2",new File(path2));

		if(path3!=null)
			rp.addBodyParameter("image3",new File(path3));

		if(path4!=null)
			rp.addBodyParameter("image4",new File(path4));

		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_ORDER_COMMENT_ADD, rp, callBack);
	}

	/**
	 * Sends shopId and createTime to the shop comment list path; createTime is forwarded as given
	 * and not generated here.
	 */
	public static void getShopCommentAdd(String shopId,String createTime, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		rp.addBodyParameter("createTime",createTime);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_SHOP_COMMENT_ADD, rp, callBack);
	}


	public static void getUserShopIsLike(String shopId, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_USER_SHOP_ISLIKE, rp, callBack);
	}





	/**
	 * Every plus sign is removed from username before sending, so "+86123" goes out as "86123". A
	 * null username throws NullPointerException before any request starts. userRegisterByTelCode,
	 * getPswTelCode, modifyPsw, WxBindPhone and getUserLogin strip the username the same way.
	 */
	public static void  getUserRegisterGetTelCode(String username, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("username",username.replace("+",""));
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_USER_REGISTER_GETTELCODE, rp, callBack);
	}

	/**
	 * Strips plus signs exactly as getUserRegisterGetTelCode does, so both calls send the number
	 * in the same form; telCode and password are sent unchanged.
	 */
	public static void userRegisterByTelCode(String username, String telCode,String password,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("username",username.replace("+",""));
		rp.addBodyParameter("telCode",telCode);
		rp.addBodyParameter("password",password);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_USER_REGISTER_BYTELCODE, rp, callBack);
	}


	/**
	 * Requests a recovery code for the stripped username; modifyPsw then sends a telCode and a new
	 * password for that same username form.
	 */
	public static void getPswTelCode(String username, RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("username",username.replace("+",""));
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.FIND_PSW_TEL_CODE, rp, callBack);
	}


	public static void modifyPsw(String username, String telCode,String password,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("username",username.replace("+",""));
		rp.addBodyParameter("telCode",telCode);
		rp.addBodyParameter("password",password);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.MIDFID_PSW_BY_CODE, rp, callBack);
	}

	/**
	 * Only username is normalised. wxOpenId, signPhoto, name, city and sex are sent exactly as
	 * passed, so city keeps any trailing 市.
	 */
	public static void WxBindPhone(String wxOpenId, String username, String telCode,String signPhoto,String name,String city,String sex,
								   RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("wxOpenId",wxOpenId);
		rp.addBodyParameter("username",username.replace("+",""));
		rp.addBodyParameter("telCode",telCode);


		rp.addBodyParameter("signPhoto", signPhoto);
		rp.addBodyParameter("name", name);
		rp.addBodyParameter("city", city);
		rp.addBodyParameter("sex", sex);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_WXOPENID_BIND, rp, callBack);
	}

	/**
	 * Takes no username, so no plus stripping happens here; needBindAccount and signPhoto are
	 * forwarded as given.
	 */
	public static void WxLogin(String wxOpenId, String needBindAccount, String signPhoto,
								   RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("wxOpenId",wxOpenId);
		rp.addBodyParameter("needBindAccount",needBindAccount);
		rp.addBodyParameter("signPhoto", signPhoto);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_LOGIN_BYWXOPENID, rp, callBack);
	}




	/**
	 * Password login: the username loses its plus signs as in the registration calls, and the
	 * password is sent as passed.
	 */
	public static void getUserLogin(String username, String password,RequestCallBack<String> callBack ){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("username",username.replace("+",""));
		rp.addBodyParameter("password",password);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_USER_LOGIN_BYPASSWORD, rp, callBack);
	}


	//获取系统设置
    public static void getSettings(RequestCallBack<String> callBack) {
    	// getSettings and getPaotuiSettings add no fields of their own, so each request carries
    	// only what BaseRequestParams supplies.
    	HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ACTION_SYS_SETTINGS, rp, callBack);
    }

	public static void getPaotuiSettings(RequestCallBack<String> callBack) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.GET_PAOTUI_CAL, rp, callBack);
	}


	public static void getShopGame(String shopId,RequestCallBack<String> callBack){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("shopId",shopId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.SHOP_GAME_LIST, rp, callBack);
	}
	//城市广告接口
	public static void getAdvertisement(String type,String province,String city,String county,RequestCallBack<String> callBack){
		// Posts to ACTION_ADVERT_LIST, the same path as getAdvertList's HOME_ADVERT_LIST, but
		// sends type plus region names and no coordinates.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams rp = new BaseRequestParams().getParams();
		rp.addBodyParameter("type",type);
		rp.addBodyParameter("province",province);
		rp.addBodyParameter("city",city);
		rp.addBodyParameter("county",county);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ACTION_ADVERT_LIST, rp, callBack);
	}

}
