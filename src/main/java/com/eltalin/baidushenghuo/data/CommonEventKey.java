/*
 * Named int keys for events, plus one String key, declared as interface constants, so each is
 * implicitly public, static and final. The values are compile-time constants that get copied into
 * the classes using them, so changing a number needs those classes recompiled.
 */
package com.eltalin.baidushenghuo.data;

/**
 * The numbers are neither sorted nor contiguous: 2, 3, 6, 7 and 8 appear, but 1, 4, 5 and 9 do
 * not. The compiler does not check that keys differ, so a new key must be compared with every
 * value here.
 */
public interface CommonEventKey {
    String closeHxChatActivity = "closeHxChatActivity";

    int ADDRESS_SELECT = 13;
    int ONBACKPRESSED = 25;
    int REGISTER_SUCCCESS = 6;
    int LOGIN = 7;
    int LOGOUT = 8;
    int BASICINFO = 10;

   //选择学校，选择县，市
    int SELECTED_NEW_ADDRESS = 11;
    int CITY_SELECT = 12;
    int SEARCH_ADDRESS_SELECT = 14;
    int ADD_ADDRESS = 26;
    int CLOSE_CHOOSE_SITE=29;

    //我 ，店铺点赞
    int SHOP_TO_MYLIKE=3;

   //店内选择类型
    int CHOOSE_SHOP_TYPE=30;

    int DELADDRESS=31;
    int ORDERUSER=32;
    int EDITSEX=33;
    int EDITADDRESS=34;
    int  EVALUATEORDER=35;
    int  PAOTUI_ADDRESS=36;
    int  WEB_VIEW_BACK=37;  //外卖 选择地址回调刷新地址数据
    int  TIXIAN=38;  //提现魔豆的回调
    int  BINDZHIFUBAO=39; //提现绑定支付宝 回调
    int  BINDWEIXIN=40; //提现绑定微信 回调
    int  BEIZHU=41;
    int  WEBVIEW_ADDRESS=42;  //webview 跳转 选择地址回调刷新地址数据
    int  SCHOOL_ADRESS=43;

    int  YUNSONG_CITY=45;
    int  CLEAR_SHOP_CAR=44; // 清空购物车
    int  YUNSONG_ADDRESS=47;// 选择外送地址
    int  YUNSONG_ADDRESS_SCHOOL=48;
    int  SUDA_HONGBAO=49;
    int  SUDA_HONGBAO_RESH=50;
    int  SUDA_ORDER_MAP=51;
    int  GOODS_COUNTS_MODIFY=51; //购物车商品数量变化 h5
    int  LAOKE_LABEL=52;

    int  CLEAN_SHOPCAR_H5=53;//清空家购物车
    int  ORDER_GRABD=54;// 抢单成功


    int  SERVICE_PRICE=55;  //服务支付价格
    int  PARTS_PRICE=56;   //配件支付价格

    int   ORDER_FINISH = 57;   // 订单完成
    int   ADD_PHOTO = 58;
    int   ADD_Scene = 59;
    int   SHOPIMAGEUPLOAD = 60;
    int   WEBVIEW_BACK = 61;
    int   NOT_WORK = 62;

int  JUMP_PROCESSED = 63;
    //订单回调
    int   REFRESH_ADDRESS_LIST = 2;
    int   PAY_SUCCESS = 20;
    int   PAY_FAIL = 21;
    int   PAY_CANCEL = 22;
    int   ORDER_REFRESH = 23;
    int   PAY_CALLBACK_SUCCESS = 24;
int  XIAOZHI_CODE=64;
int  XIAOZHI_BRIGHTNESS=65;
int  XIAOZHI_ADD_DEVICE=66;
int  XIAOZHI_MODIFY_DEVICE=67;
    int  loginByCode=68;
int  LIKE_SHOP=69;
    int  SELECT_DOOR=79;
}
