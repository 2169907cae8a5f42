/*
 * Fixed String constants, one per named slot, grouped by the comments into account, default
 * address, selected address, current location, delivery fee and shop offer keys, and other flags.
 * Each value is the literal text callers get through the constant. Changing one gives every user
 * of that constant a new text, and anything keyed by the old text is no longer reached through it.
 */
package com.eltalin.baidushenghuo.data;

public interface SharePreferenceKey {
    String name = "name";
    String isInstalled = "isInstalled";
    String avatar = "avatar";
    String isVerify = "isVerify"; //实名认证 1：已实名 ，2：没有实名
    String password = "password";
    /**
     * access_token and accesstoken are two different texts, so a value written under one is not
     * found under the other.
     */
    String access_token = "access_token";
    String accesstoken = "accesstoken";
    String username = "username";
    String sameLanguage = "sameLanguage";
    String refreshSysNoticeTimeStamp = "refreshSysNoticeTimeStamp";


    String hxAccount = "hxAccount";//环信用户id
    String hxPassword = "hxPassword";//环信密码

    String exchangeRate = "exchangeRate";//汇率

    String user_type = "user_type";

    String adressname = "adressname";
    String adressphone = "adressphone";
    //默认地址
    String USER_DEFAULT_ADDRESS = "userDefaultAddress";//用户位置
    String USER_DEFAULT_CITY = "userDefaultCity";//用户城市
    String USER_DEFAULT_COUNTY = "userDefaultCounty";//用户区县
    String USER_DEFAULT_ADDRESS2 = "userDefaultAddress2";
    String USER_DEFAULT_LAT = "userDefaultLat";
    String USER_DEFAULT_LNG = "userDefaultLng";
    String USER_DEFAULT_PROVINCE = "userDefaultProvince";
    String USER_DEFAULT_DELIVERY_NAME = "userDefaultDeliveryName";
    String USER_DEFAULT_DELIVERY_PHONE = "userDefaultDeliveryPhone";
    /**
     * Lookups by literal text must use the value userDefaultDeliverySchooId exactly as written
     * here, not a spelling taken from the constant's name.
     */
    String USER_DEFAULT_DELIVERY_SCHOOLID= "userDefaultDeliverySchooId";
    String USER_DEFAULT_DELIVERY_ID= "userDefaultDeliveryId";
    //选择的地址
    String USER_SELECTED_ADDRESS = "userSelectedAddress";
    /**
     * Distinct from USER_DEFAULT_CITY, USER_LOCATION_CITY and USER_CITY; each names its own slot,
     * and nothing here keeps them in step.
     */
    String USER_SELECTED_CITY = "userSelectedCity";
    String USER_SELECTED_LAT = "userSelectedLat";
    String USER_SELECTED_LNG = "userSelectedLng";
    String USER_SELECTED_SHOPID = "userSelectedshopId";
    String USER_SELECTED_SCHOOL = "userSelectedschool";
    String USER_SELECTED_SCHOOLID = "userSelectedschoolId";

    // 当前位置地址
    String USER_LOCATION_ADDRESS = "userLocationAddress";
    String USER_LOCATION_LNG = "userLocationLng";
    String USER_LOCATION_LAT = "userLocationLat";
    String USER_LOCATION_CITY = "userLocationCity";

    //当前位置默认地址 新
    String USER_CITY = "userCity";
    String USER_COUNTY = "userCounty";
    String USER_PROVINCE = "userProvince";
    String USER_ADDRESS = "userAddress";

//配置配送范围
    String DELIVERY_RANGE = "deliveryRange";
    //配置配送费类型
    String SHOP_DELIVERY_PRICE_TYPE = "shopDeliveryPriceType";
    //达达配送费类型
    String URGENT_DELIVERY_PRICE = "urgentDeliveryPrice";
    //商家配送费方式
    String SHOP_DELIVERY_PRE = "shopDeliveryPricePre";
    //商家配送费公里范围
    String SHOP_DELIVERY_RANGE = "shopDeliveryPriceRange";
    //商家超出配送范围 每公里的费用
    String SHOP_DELIVERY_VALUE = "shopDeliveryPriceValue";
    //店铺满赠
    String MANZENG = "manzeng";
    //店铺满减
    String MANJIAN = "manjian";
    //手机号码
    String telPhone="telPhone";

    //老客专用
    String LAOKE_ISSOUND="LAOKE_ISSOUND";//铃声
    String LAOKE_ISREFRESH="LAOKE_ISREFRESH";//下拉
    String LAOKE_DEPOSIT="LAOKE_DEPOSIT";//是否押金够
    String LAOKE_ISVerify="LAOKE_ISVerify"; //是否实名
    String SIGN_TOKEN="SIGN_TOKEN";
    String COMPANY_ID="COMPANY_ID";
    String COMPANY_NAME="COMPANY_NAME";
    String SECTION_ID="SECTION_ID";
    String SECTION_NAME="SECTION_NAME";
    String ISHAVE_HONG_BAO="ISHAVE_HONG_BAO";//隐藏领取分佣
    String HONGBAOSIZE="HONGBAOSIZE";

    /**
     * The text is HASOEDER, so any code reading this slot by literal must use that exact value
     * rather than the constant's name.
     */
    String HASORDER="HASOEDER";

    //不是第一次进来
    String IS_FIST_ENTER="IS_FIST_ENTER";

    //开启停业
    String USER_ISWORK="useriswork";

//家-首页地址
String HOME_ADDRESS="homeaddress";
    //小智二维码
    String  XIAOZHI_QRCODE="XIAOZHI_QRCODE";
    /**
     * Paired by name with XIAOZHI_QRCODE but kept under its own text, so each slot is read and
     * written separately.
     */
    String  XIAOZHI_QRCODE_ID="XIAOZHI_QRCODE_ID";
}
