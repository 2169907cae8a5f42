/*
 * Holds the server endpoint URLs as static strings, each built by appending a fixed action path to
 * base_host. The values are computed once, in declaration order, when the class is first
 * initialized. The request methods in ApiHomeActions and ApiMessageActions pass them straight to
 * HttpUtils.send, and ApiMain builds further URLs from the same base_host. Several names resolve
 * to one identical path, so the server sees the same request from each of them.
 */
package com.eltalin.baidushenghuo.api;

public class ApiConstants
{

    /**
     * Read from the JVM system property base_host when it is set, otherwise from the built-in
     * default. It must stay declared above the constants, because the compiler rejects a
     * simple-name forward reference in their initializers. Every final URL copies its value at
     * class initialization, so assigning base_host later does not change them. Among the URLs only
     * getNewVersion, SUGGEST_ADD and ACTION_SYS_SETTINGS are non-final. ApiMain's URLs read
     * base_host when ApiMain itself initializes.
     */
    public static String base_host=System.getProperty("base_host", "https://backend.example/ezw/");

            //首页模块化列表
    public final static String HOME_ADVERT_LIST=base_host+"/action/advert/list";
    /**
     * HOME_MODULE_LIST, HOME_SHOP_TYPE_LIST and HOME_SHOP_TYPE02_LIST resolve to the same path,
     * and only getHomeTypeListV1 adds pId when using it. Editing one of these paths leaves the
     * other two unchanged.
     */
    public final static String HOME_MODULE_LIST=base_host+"/action/shop/type/list/v2";
    public final static String HOME_SHOP_TYPE_LIST=base_host+"/action/shop/type/list/v2";
    public final static String HOME_SHOP_TYPE02_LIST=base_host+"/action/shop/type/list/v2";
    public final static String HOME_RECOMMEND_SHOP_LIST=base_host+"/action/home/recommend/shop/withGame/list";
    public final static String HOME_SHOP_LIST=base_host+"/action/shop/withGame/list";
    public final static String GET_SHOP_SPECS_TYPE_LIST=base_host+"/action/shop/specs/type/list";
            //商家详情列表
    public final static String HOME_CATEGORY_LIST=base_host+"/action/goods/category/list";
    public final static String HOME_GOODS_LIST=base_host+"/action/goods/list";
    public final static String HOME_SHOP_GOODS_LIST=base_host+"/action/shop/goods/list";
    public final static String HOME_USER_GOODS_HASBUYCOUNT=base_host+"/action/user/goods/hasBuyCount";
    public final static String HOME_GOODS_DETAIL_LIST=base_host+"/action/goods/detail/v2";
    public final static String HOME_SHOP_INFO=base_host+"/action/shop/info";
    public final static String HOME_REGION_LIST=base_host+"/action/region/list";
    public final static String HOME_ORDER_COMMENT_ADD=base_host+"/action/order/comment/add";
    /**
     * ApiHomeActions.getShopCommentAdd posts shopId and createTime to this comment-list path.
     */
    public final static String HOME_SHOP_COMMENT_ADD=base_host+"/action/shop/comment/list";
    public final static String HOME_USER_SHOP_ISLIKE=base_host+"/action/user/shop/isLike";
    public final static String SHOP_LICENSE_GET=base_host+"/action/shop/license/get";
    public final static String SHOP_GAME_LIST=base_host+"/action/shop/game/list";
    public final static String PLATFORM_GAME_LIST=base_host+"/action/platform/game/list";
    public final static String PAY_CONFIG_GET=base_host+"/action/pay/config/get";
    public final static String POSTMAN_POSITION_GET=base_host+"/action/postman/position/get";
    public final static String SHARE_REDPACKET_INFO=base_host+"/action/user/share/redpacket/info";
    public final static String ACTION_SHOP_IMAGE_UPLOAD=base_host+"/action/shop/image/upload";
    /**
     * Same path as HOME_ADVERT_LIST. getAdvertList posts region names and coordinates to that
     * constant, while getAdvertisement posts type and region names to this one.
     */
    public final static String ACTION_ADVERT_LIST=base_host+"/action/advert/list";


    //注册
    public final static String HOME_USER_REGISTER_GETTELCODE=base_host+"/action/user/register/getTelCode";
    /**
     * userRegisterByTelCode posts here with a code requested through HOME_USER_REGISTER_GETTELCODE
     * for the same plus-stripped username.
     */
    public final static String HOME_USER_REGISTER_BYTELCODE=base_host+"/action/user/register/byTelCode";
    //登录
    public final static String HOME_USER_LOGIN_BYPASSWORD=base_host+"/action/user/login/byPassword";
            //找回密码
    public final static String FIND_PSW_TEL_CODE=base_host+"/action/user/password/getTelCode";
    /**
     * modifyPsw posts username, telCode and password here, and getPswTelCode asks
     * FIND_PSW_TEL_CODE for a code for the same username.
     */
    public final static String MIDFID_PSW_BY_CODE=base_host+"/action/user/password/modify";

    //微信模块
    public final static String USER_WXOPENID_BIND=base_host+"/action/user/wxOpenId/bind";
    public final static String USER_LOGIN_BYWXOPENID=base_host+"/action/user/login/byWxOpenId";
            //短信验证码登陆
    public final static String USER_LOGIN_GETTELCODE=base_host+"/action/user/login/getTelCode";
    public final static String USER_LOGIN_BYtELCODE=base_host+"/action/user/login/byTelCode";


    //地址模块
    public final static String MINE_USER_ADDRESS_LIST=base_host+"/action/user/address/list";
    public final static String MINE_USER_ADDRESS_ADD=base_host+"/action/user/address/add";
    public final static String MINE_USER_ADDRESS_MODIFY=base_host+"/action/user/address/modify";
    public final static String MINE_USER_ADDRESS_DELETE=base_host+"/action/user/address/delete";
    public final static String MINE_USER_ADDRESS_SETDEFAULT=base_host+"/action/user/address/setDefault";

    //收藏模块
    public final static String MINE_USER_SHOP_LIKE_LIST=base_host+"/action/user/shop/like/list";
    public final static String MINE_USER_SHOP_LIKE_ADD=base_host+"/action/user/shop/like/add";
    public final static String MINE_USER_SHOP_LIKE_DELETE=base_host+"/action/user/shop/like/delete";
            //用户信息获取
    public final static String MINE_USER_INFO_GET=base_host+"/action/user/info/get";
    public final static String MINE_USER_INFO_MODIFY=base_host+"/action/user/info/modify";

    //钱包
    public final static String ACTION_SHOP_WALLET=base_host+"/action/shop/wallet";
    public final static String ACTION_SHOP_WALLET_BIND=base_host+"/action/shop/wallet/bind";
    public final static String ACTION_SHOP_WALLET_POP=base_host+"/action/shop/wallet/pop";

    //优惠券
    public final static String ACTION_USER_REDPACKET_LIST=base_host+"/action/user/redpacket/all/list";

            //订单
    public final static String ORDER_ORDER_SUBMIT=base_host+"/action/order/submit/v2";
    public final static String ORDER_ORDER_LIST=base_host+"/action/order/list";
    /**
     * Same path as HOME_ORDER_COMMENT_ADD, which getOrderCommentAdd uses;
     * ApiMain.ORDER_COMMENT_ADD_V2 is a separate v2 path.
     */
    public final static String ORDER_COMMENT_ADD=base_host+"/action/order/comment/add";
    public final static String ORDER_ORDER_INFO=base_host+"/action/user/order/info";
    public final static String ORDER_ORDER_STATUS=base_host+"/action/order/status";
    public final static String ORDER_PAY_SIGN=base_host+"/action/order/pay/sign";
    public final static String ORDER_PAY_CALLBACK=base_host+"/action/order/pay/callback";
    public final static String ORDER_SERVICE_ORDER_INFO=base_host+"/action/service/order/info";
    public final static String ORDER_CANCEL=base_host+"/action/order/user/cancel";
    public final static String ORDER_FINISH=base_host+"/action/order/user/finish";
    public final static String ORDER_CANCEL_APPLY=base_host+"/action/order/user/cancel/apply";
    public final static String NEWWE_REDPACKET_GET=base_host+"/action/user/newer/redpacket/get";
    /**
     * Fetched by ApiHomeActions.getPaotuiSettings, which adds no fields of its own.
     */
    public final static String GET_PAOTUI_CAL=base_host+"/action/sys/variable/paotui/list";



    //公告消息
    public final static String NOTICE_LIST=base_host+"/action/notice/list";


    //检查版本
    public static String getNewVersion=base_host+"/action/version/get";
    //意见反馈
    public static String SUGGEST_ADD=base_host+"/action/suggest/add";
    //获取系统设置
    public static String ACTION_SYS_SETTINGS=base_host+"/action/sys/settings";


    //图片上传
    public final static String POSTMAN_ORDER_IMAGE_ADD=base_host+"/action/order/image/add";
}
