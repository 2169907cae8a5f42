// Stand-in for the app's server: its endpoints, one method each, over in-memory state seeded from data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 每个接口一个方法。目录（商家、商品、广告、设置等）来自 data.json；用户、token、验证码、地址、收藏、
 * 订单、评价、红包、反馈和钱包在内存中变化，reset() 后回到初始状态。
 * 成功 {"status":1,...}，失败 {"status":0,"error":"..."}，未登录再加 "type":"notLogin"。
 * 订单状态：1 待支付，2 已支付待接单，3 已取消，4 已退款，9 已完成，41 超时未支付。
 */
class Api {

    private static final long DAY = 24L * 3600 * 1000;
    // 待支付订单超过此时间自动取消（状态 41）
    private static final long PAY_TIMEOUT = 15L * 60 * 1000;
    // 商家信息中只在本服务内部使用的字段
    private static final String[] SHOP_INTERNAL = {"categories", "games", "specsTypes", "license", "typeIds"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final String baseUrl;

    private JsonObject data;
    private Map<String, JsonObject> users;   // 手机号 -> 用户
    private Map<String, String> tokens;      // token -> 手机号
    private Map<String, String> codes;       // 手机号 -> 最近的短信验证码
    private List<JsonObject> orders;
    private List<JsonObject> comments;
    private List<JsonObject> feedbacks;
    private Map<String, byte[]> uploads;     // 上传的图片
    private long nextId;
    private long lastTime;

    Api(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    synchronized void reset() {
        try {
            File file = new File(System.getProperty("backend.data", "stubs/backend/data.json"));
            data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException("backend: cannot read data.json", e);
        }
        users = new HashMap<String, JsonObject>();
        tokens = new HashMap<String, String>();
        codes = new HashMap<String, String>();
        orders = new ArrayList<JsonObject>();
        comments = new ArrayList<JsonObject>();
        feedbacks = new ArrayList<JsonObject>();
        uploads = new HashMap<String, byte[]>();
        nextId = 1000;
        long now = System.currentTimeMillis();
        for (JsonObject shop : objs(data, "shops")) {
            for (JsonObject cat : objs(shop, "categories")) {
                cat.add("shopId", shop.get("id"));
                for (JsonObject g : objs(cat, "goodsList")) {
                    g.add("shopId", shop.get("id"));
                    g.add("categoryId", cat.get("id"));
                    g.addProperty("specsId", 0);
                    g.addProperty("isSelling", 1);
                    g.addProperty("canBuyType", 0);
                    if (!g.has("imageUrl")) {
                        g.addProperty("imageUrl", "");
                    }
                    for (JsonObject spec : objs(g, "goodsSpecsList")) {
                        spec.add("goodsId", g.get("id"));
                    }
                }
            }
            // 活动从载入前一天开始，一年后结束；赠品规则带上商品信息
            for (JsonObject game : objs(shop, "games")) {
                game.add("shopId", shop.get("id"));
                game.addProperty("startTime", now - DAY);
                game.addProperty("endTime", now + 365 * DAY);
                for (JsonObject rule : objs(game, "ruleList")) {
                    JsonObject g = goods(shop, l(rule, "goodsId"));
                    if (g != null) {
                        JsonObject info = new JsonObject();
                        for (String k : new String[]{"id", "name", "descs", "price", "originalPrice", "imageUrl"}) {
                            info.add(k, g.get(k));
                        }
                        rule.add("goodsInfo", info);
                    }
                }
            }
        }
        List<JsonObject> notices = objs(data, "notices");
        for (JsonObject seed : objs(data, "users")) {
            notices.addAll(objs(seed, "notices"));
        }
        for (JsonObject n : notices) {
            n.addProperty("createTim", now - l(n, "minutesAgo") * 60000);
            n.addProperty("isRead", 0);
        }
        // 预置的评价：有 goodsId 为商品评价，否则为商家评价
        for (JsonObject c : objs(data, "comments")) {
            c.addProperty("id", nextId++);
            c.addProperty("kind", c.has("goodsId") ? "goods" : "shop");
            c.addProperty("objId", c.has("goodsId") ? s(c, "goodsId") : s(c, "shopId"));
            c.addProperty("isUnknownName", 0);
            c.addProperty("signPhoto", "");
            c.addProperty("createTime", now - l(c, "minutesAgo") * 60000);
            comments.add(c);
        }
        for (JsonObject seed : objs(data, "users")) {
            JsonObject u = newUser(s(seed, "username"));
            for (String k : seed.keySet()) {
                if (!k.equals("addresses") && !k.equals("redpackets")) {
                    u.add(k, seed.get(k));
                }
            }
            for (JsonObject a : objs(seed, "addresses")) {
                a.addProperty("id", (int) nextId++);
                a.addProperty("isDefault", arr(u, "addresses").size() == 0 ? 1 : 0);
                arr(u, "addresses").add(a);
            }
            for (JsonObject p : objs(seed, "redpackets")) {
                addRedpacket(u, p);
            }
        }
    }

    synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    synchronized void setSetting(String key, Number value) {
        data.getAsJsonObject("settings").addProperty(key, value);
    }

    synchronized void notice(String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("id", "" + nextId++);
        n.addProperty("type", 1);
        n.addProperty("contentType", 1);
        n.addProperty("typeName", "系统消息");
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("fromUser", "系统");
        n.addProperty("createTim", System.currentTimeMillis());
        n.addProperty("isRead", 0);
        data.getAsJsonArray("notices").add(n);
    }

    synchronized void setVersion(String name, int code, int force) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("currVersion", name);
        v.addProperty("currVersionCode", "" + code);
        v.addProperty("isForce", force);
    }

    /** 商家和骑手一侧（不在 app 里）：已支付的配送订单派给骑手并送达（状态 19），返回是否成功 */
    synchronized boolean deliver(String orderNo) {
        for (JsonObject order : orders) {
            if (s(order, "orderNo").equals(orderNo) && i(order, "orderStatus") == 2) {
                JsonObject postman = objs(data, "postmen").get(0);
                order.add("postManUsername", postman.get("username"));
                order.add("postmanName", postman.get("name"));
                order.add("postmanPhone", postman.get("phone"));
                setStatus(order, 19);
                return true;
            }
        }
        return false;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** 按路径分发；未知路径返回 null */
    synchronized String handle(String path, Req r) {
        switch (path) {
            // 账号
            case "/action/user/register/getTelCode": return registerCode(r);
            case "/action/user/register/byTelCode": return register(r);
            case "/action/user/login/byPassword": return loginByPassword(r);
            case "/action/user/login/getTelCode": return loginCode(r);
            case "/action/user/login/byTelCode": return loginByCode(r);
            case "/action/user/password/getTelCode": return passwordCode(r);
            case "/action/user/password/modify": return modifyPassword(r);
            case "/action/user/wxOpenId/bind": return wxBind(r);
            case "/action/user/info/get": return userInfoGet(r);
            case "/action/user/info/modify": return userInfoModify(r);
            case "/action/user/address/list": return addressList(r);
            case "/action/user/address/add": return addressSave(r, false);
            case "/action/user/address/modify": return addressSave(r, true);
            case "/action/user/address/delete": return addressDelete(r);
            case "/action/user/address/setDefault": return addressSetDefault(r);
            case "/action/user/shop/like/list": return likeList(r);
            case "/action/user/shop/like/add": return likeAdd(r);
            case "/action/user/shop/like/delete": return likeDelete(r);
            case "/action/user/shop/isLike": return isLike(r);
            case "/action/user/redpacket/all/list": return redpacketList(r);
            case "/action/user/newer/redpacket/get": return newUserRedpacket(r);
            case "/action/shop/wallet": return wallet(r);
            case "/action/shop/wallet/bind": return walletBind(r);
            case "/action/shop/wallet/pop": return walletPop(r);
            case "/action/suggest/add": return feedback(r);
            case "/action/notice/list": return notices(r);
            // 目录
            case "/action/advert/list": return adverts(r);
            case "/action/shop/type/list/v2": return shopTypes(r);
            case "/action/region/list": return regions(r);
            case "/action/shop/withGame/list": return shopList(r, false);
            case "/action/home/recommend/shop/withGame/list": return shopList(r, true);
            case "/action/shop/info": return shopInfo(r);
            case "/action/shop/goods/list": return shopGoods(r);
            case "/action/goods/detail/v2": return goodsDetail(r);
            case "/action/shop/specs/type/list": return shopSpecsTypes(r);
            case "/action/shop/license/get": return shopLicense(r);
            case "/action/shop/game/list": return shopGames(r);
            case "/action/shop/comment/list": return shopComments(r);
            case "/action/different/type/comment/list": return typeComments(r);
            case "/action/shop/image/upload": return imageUpload(r);
            case "/action/sys/settings": return settings(r);
            case "/action/version/get": return okInfo(data.get("version").deepCopy());
            case "/action/pay/config/get": return okInfo(data.get("payConfig").deepCopy());
            case "/action/postman/position/get": return postmanPosition(r);
            // 订单
            case "/action/order/submit/v2": return orderSubmit(r);
            case "/action/order/list": return orderList(r);
            case "/action/user/order/info": return orderInfo(r);
            case "/action/order/status": return orderStatus(r);
            case "/action/order/pay/sign": return paySign(r);
            case "/action/order/pay/callback": return payCallback(r);
            case "/action/order/user/cancel": return orderCancel(r);
            case "/action/order/user/cancel/apply": return orderCancelApply(r);
            case "/action/order/user/finish": return orderFinish(r);
            case "/action/order/user/del": return orderDelete(r);
            case "/action/order/comment/add": return orderComment(r);
            case "/action/order/comment/add/v2": return orderCommentV2(r);
            default: return null;
        }
    }

    /* ******************************** 账号 ******************************** */

    private String registerCode(Req r) {
        String phone = phone(r);
        if (!phone.matches("\\d{5,15}")) return fail("请输入正确的手机号");
        if (users.containsKey(phone)) return fail("该手机号已注册");
        return sendCode(phone);
    }

    private String register(Req r) {
        String phone = phone(r);
        if (users.containsKey(phone)) return fail("该手机号已注册");
        if (r.s("password").isEmpty()) return fail("请输入密码");
        if (!checkCode(phone, r.s("telCode"))) return fail("验证码错误");
        newUser(phone).addProperty("password", r.s("password"));
        return done();
    }

    private String loginByPassword(Req r) {
        JsonObject u = users.get(phone(r));
        if (u == null || r.s("password").isEmpty() || !r.s("password").equals(s(u, "password"))) {
            return fail("用户名或密码错误");
        }
        return login(u);
    }

    private String loginCode(Req r) {
        String phone = phone(r);
        if (!phone.matches("\\d{5,15}")) return fail("请输入正确的手机号");
        return sendCode(phone);
    }

    // 验证码登录：新手机号直接注册为用户（没有密码）
    private String loginByCode(Req r) {
        String phone = phone(r);
        if (!checkCode(phone, r.s("telCode"))) return fail("验证码错误");
        JsonObject u = users.get(phone);
        return login(u != null ? u : newUser(phone));
    }

    private String passwordCode(Req r) {
        String phone = phone(r);
        if (!users.containsKey(phone)) return fail("该手机号未注册");
        return sendCode(phone);
    }

    private String modifyPassword(Req r) {
        JsonObject u = users.get(phone(r));
        if (u == null) return fail("该手机号未注册");
        if (r.s("password").isEmpty()) return fail("请输入新密码");
        if (!checkCode(s(u, "username"), r.s("telCode"))) return fail("验证码错误");
        u.addProperty("password", r.s("password"));
        return done();
    }

    // 微信绑定手机号：验证码来自 /action/user/login/getTelCode
    private String wxBind(Req r) {
        String phone = phone(r);
        if (r.s("wxOpenId").isEmpty()) return fail("微信授权信息缺失");
        if (!checkCode(phone, r.s("telCode"))) return fail("验证码错误");
        JsonObject u = users.get(phone);
        if (u == null) {
            u = newUser(phone);
        }
        u.addProperty("wxOpenId", r.s("wxOpenId"));
        for (String k : new String[]{"name", "signPhoto", "city", "sex"}) {
            if (!r.s(k).isEmpty() && (s(u, k).isEmpty() || k.equals("name") && s(u, k).startsWith("用户"))) {
                u.addProperty(k, r.s(k));
            }
        }
        return login(u);
    }

    private String userInfoGet(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        return okInfo(userInfo(u));
    }

    // 只改客户端发送了的字段；带 image 文件时更换头像
    private String userInfoModify(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        for (String k : new String[]{"name", "signature", "telPhone", "phone2", "sex", "province", "city", "county", "address"}) {
            if (r.has(k)) {
                u.addProperty(k, r.s(k));
            }
        }
        if (r.files.containsKey("image")) {
            u.addProperty("signPhoto", saveUpload(r.files.get("image")));
        }
        return okInfo(userInfo(u));
    }

    private String addressList(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        return okData(arr(u, "addresses").deepCopy());
    }

    private String addressSave(Req r, boolean modify) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject a = modify ? byId(objs(u, "addresses"), r.s("id")) : new JsonObject();
        if (a == null) return fail("收货地址不存在");
        if (r.s("buyer").isEmpty() || r.s("telephone").isEmpty() || r.s("address").isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        for (String k : new String[]{"buyer", "telephone", "address", "address2", "address3", "province", "city", "county"}) {
            a.addProperty(k, r.s(k));
        }
        a.addProperty("lat", r.d("lat") == null ? 0 : r.d("lat"));
        a.addProperty("lng", r.d("lng") == null ? 0 : r.d("lng"));
        if (!modify) {
            a.addProperty("id", (int) nextId++);
            a.addProperty("isDefault", arr(u, "addresses").size() == 0 ? 1 : 0);
            arr(u, "addresses").add(a);
        }
        return done();
    }

    private String addressDelete(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject a = byId(objs(u, "addresses"), r.s("id"));
        if (a == null) return fail("收货地址不存在");
        JsonArray list = arr(u, "addresses");
        list.remove(a);
        if (i(a, "isDefault") == 1 && list.size() > 0) {
            list.get(0).getAsJsonObject().addProperty("isDefault", 1);
        }
        return done();
    }

    private String addressSetDefault(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject a = byId(objs(u, "addresses"), r.s("id"));
        if (a == null) return fail("收货地址不存在");
        for (JsonObject other : objs(u, "addresses")) {
            other.addProperty("isDefault", other == a ? 1 : 0);
        }
        return done();
    }

    // 最近收藏的在前
    private String likeList(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement id : arr(u, "likes")) {
            JsonObject shop = shop(id.getAsString());
            if (shop != null) {
                JsonObject o = new JsonObject();
                o.add("shopId", shop.get("id"));
                o.add("shopInfo", shopBrief(shop, u));
                list.add(0, o);
            }
        }
        return okData(page(list, r.i("page", 1), r.i("size", 10)));
    }

    private String likeAdd(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        if (liked(u, shop)) return fail("已经收藏过该商家");
        arr(u, "likes").add(shop.get("id"));
        return done();
    }

    private String likeDelete(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null || !liked(u, shop)) return fail("未收藏该商家");
        arr(u, "likes").remove(shop.get("id"));
        return done();
    }

    private String isLike(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        JsonObject o = ok();
        o.addProperty("isLike", liked(u, shop) ? "1" : "0");
        return json(o);
    }

    // 全部红包，最新的在前；过期与否由 endTime 判断
    private String redpacketList(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        List<JsonObject> list = objs(u, "redpackets");
        Collections.reverse(list);
        JsonObject o = ok();
        o.addProperty("totalCount", list.size());
        List<JsonObject> shown = page(list, r.i("page", 1), r.i("size", 10));
        o.addProperty("size", shown.size());
        o.add("data", toArray(shown));
        return json(o);
    }

    private String newUserRedpacket(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        if (i(u, "newRedpacket") == 1) return fail("您已领取过新人红包");
        if (hasOrder(u)) return fail("新人红包仅限未下过单的用户领取");
        double price = 0;
        for (JsonObject p : objs(data, "newUserRedpackets")) {
            addRedpacket(u, p);
            price += d(p, "price");
        }
        u.addProperty("newRedpacket", 1);
        JsonObject info = new JsonObject();
        info.addProperty("price", price);
        return okInfo(info);
    }

    private String wallet(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject info = new JsonObject();
        info.addProperty("money", d(u, "money"));
        for (String k : new String[]{"alipay", "alipayRealName", "tenpay", "tenpayRealName", "tenpayopenId"}) {
            info.addProperty(k, s(u, k));
        }
        return okInfo(info);
    }

    private String walletBind(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        if (r.s("alipay").isEmpty() && r.s("tenpay").isEmpty()) return fail("请填写收款账户");
        for (String k : new String[]{"alipay", "alipayRealName", "tenpay", "tenpayRealName", "tenpayopenId"}) {
            u.addProperty(k, r.s(k));
        }
        return done();
    }

    // 提现：金额大于 0 且不超过余额，须已绑定收款账户
    private String walletPop(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        Double money = r.d("money");
        if (money == null || money <= 0) return fail("请输入正确的提现金额");
        if (money > d(u, "money")) return fail("余额不足");
        if (s(u, "alipay").isEmpty() && s(u, "tenpay").isEmpty()) return fail("请先绑定收款账户");
        u.addProperty("money", round2(d(u, "money") - money));
        return done();
    }

    private String feedback(Req r) {
        if (r.s("content").isEmpty()) return fail("请填写反馈内容");
        JsonObject u = user(r);
        JsonObject f = new JsonObject();
        f.addProperty("username", u == null ? "" : s(u, "username"));
        for (String k : new String[]{"name", "phone", "content"}) {
            f.addProperty(k, r.s(k));
        }
        f.addProperty("createTime", System.currentTimeMillis());
        feedbacks.add(f);
        return done();
    }

    // 系统消息加上本人的订单消息，只返回比 timestamped 新的，最新的在前
    private String notices(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        long after = r.l("timestamped", 0);
        List<JsonObject> list = new ArrayList<JsonObject>();
        List<JsonObject> all = objs(data, "notices");
        all.addAll(objs(u, "notices"));
        for (JsonObject n : all) {
            if (l(n, "createTim") > after) {
                list.add(n);
            }
        }
        sort(list, "createTim", false);
        return okData(list);
    }

    /* ******************************** 目录 ******************************** */

    // type：1 首页顶部，2 首页中部，100 启动页；按城市筛选（广告未设城市时不限）
    private String adverts(Req r) {
        String city = noShi(r.s("city"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject ad : objs(data, "adverts")) {
            if (!r.s("type").isEmpty() && !r.s("type").equals(s(ad, "type"))) continue;
            if (!city.isEmpty() && !s(ad, "city").isEmpty() && !city.equals(noShi(s(ad, "city")))) continue;
            JsonObject o = ad.deepCopy();
            if (i(ad, "linkType") == 2 && shop(s(ad, "link")) != null) {
                o.add("shopInfo", shopBrief(shop(s(ad, "link")), user(r)));
            }
            if (i(ad, "linkType") == 3 && byId(objs(data, "shopTypes"), s(ad, "link")) != null) {
                o.add("shopTypeInfo", byId(objs(data, "shopTypes"), s(ad, "link")).deepCopy());
            }
            list.add(o);
        }
        JsonObject o = ok();
        o.addProperty("size", list.size());
        o.add("data", toArray(list));
        return json(o);
    }

    // pId -1 为首页的一级分类
    private String shopTypes(Req r) {
        String pId = r.s("pId").isEmpty() ? "-1" : r.s("pId");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : objs(data, "shopTypes")) {
            if (pId.equals(s(t, "pId"))) {
                list.add(t);
            }
        }
        return okData(list);
    }

    private String regions(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject region : objs(data, "regions")) {
            if (noShi(r.s("city")).equals(noShi(s(region, "city")))) {
                for (JsonElement area : region.getAsJsonArray("areas")) {
                    JsonObject o = new JsonObject();
                    o.add("name", area);
                    list.add(o);
                }
            }
        }
        return okData(list);
    }

    /**
     * 商家列表：按 city、region、typeId、content（店名、简介、公告或商品名）筛选；
     * 排序 orderType（或 order）：1 距离（需 lat/lng），2 销量，3 评分；未指定时有坐标则按距离。
     * recommend 只列推荐商家。按 page（从 1 开始）和 size 分页。
     */
    private String shopList(Req r, boolean recommend) {
        JsonObject u = user(r);
        String city = noShi(r.s("city"));
        final Double lat = r.d("lat"), lng = r.d("lng");
        String sortBy = r.s("orderType").isEmpty() ? r.s("order") : r.s("orderType");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject shop : objs(data, "shops")) {
            if (recommend && i(shop, "isRecommend") != 1) continue;
            if (!city.isEmpty() && !city.equals(noShi(s(shop, "city")))) continue;
            if (!r.s("region").isEmpty() && !r.s("region").equals(s(shop, "region"))) continue;
            if (!r.s("typeId").isEmpty() && !hasType(shop, r.s("typeId"))) continue;
            if (!r.s("content").isEmpty() && !matches(shop, r.s("content"))) continue;
            JsonObject o = shopBrief(shop, u);
            if (lat != null && lng != null) {
                o.addProperty("length", round2(distance(lat, lng, d(shop, "lat"), d(shop, "lng"))));
            }
            list.add(o);
        }
        if ("2".equals(sortBy)) {
            sort(list, "orderCounts", false);
        } else if ("3".equals(sortBy)) {
            sort(list, "score", false);
        } else if (lat != null && lng != null && (sortBy.isEmpty() || "1".equals(sortBy))) {
            sort(list, "length", true);
        }
        JsonObject o = ok();
        o.addProperty("totalCount", list.size());
        List<JsonObject> shown = page(list, r.i("page", 1), r.i("size", 10));
        o.addProperty("size", shown.size());
        o.add("data", toArray(shown));
        return json(o);
    }

    private String shopInfo(Req r) {
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        JsonObject info = copy(shop, SHOP_INTERNAL);
        info.add("gameList", shop.get("games").deepCopy());
        JsonArray types = new JsonArray();
        for (JsonElement id : shop.getAsJsonArray("typeIds")) {
            types.add(byId(objs(data, "shopTypes"), id.getAsString()).deepCopy());
        }
        info.add("shopType", types);
        List<JsonObject> shopComments = commentsOf("shop", s(shop, "id"));
        if (!shopComments.isEmpty()) {
            info.add("commentInfos", shopComments.get(0));
        }
        info.addProperty("isLike", user(r) != null && liked(user(r), shop) ? 1 : 0);
        return okInfo(info);
    }

    // 分类及其商品（不含规格明细）
    private String shopGoods(Req r) {
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject cat : objs(shop, "categories")) {
            JsonObject o = copy(cat, "goodsList");
            JsonArray goods = new JsonArray();
            for (JsonObject g : objs(cat, "goodsList")) {
                goods.add(copy(g, "goodsSpecsValList", "goodsSpecsList"));
            }
            o.add("goodsList", goods);
            list.add(o);
        }
        return okData(list);
    }

    private String goodsDetail(Req r) {
        JsonObject shop = shop(r.s("shopId"));
        JsonObject g = shop == null ? null : goods(shop, r.l("goodsId", 0));
        if (g == null) return fail("商品不存在或已下架");
        JsonObject info = g.deepCopy();
        JsonObject shopInfo = new JsonObject();
        for (String k : new String[]{"hasCanJu", "canJuPrice", "isAppointment", "freeYunFei", "appointAfterDate", "appointAfterTime"}) {
            shopInfo.add(k, shop.get(k));
        }
        info.add("shopInfo", shopInfo);
        info.add("goodsImagesList", new JsonArray());
        return okInfo(info);
    }

    private String shopSpecsTypes(Req r) {
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        return okData(objs(shop, "specsTypes"));
    }

    private String shopLicense(Req r) {
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        return okInfo(shop.has("license") ? shop.get("license").deepCopy() : null);
    }

    private String shopGames(Req r) {
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        return okData(objs(shop, "games"));
    }

    // 商家评价，按 createTime 游标（"0" 为第一页）每页 10 条
    private String shopComments(Req r) {
        long before = r.l("createTime", 0);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : commentsOf("shop", r.s("shopId"))) {
            if ((before <= 0 || l(c, "createTime") < before) && list.size() < 10) {
                list.add(c);
            }
        }
        return okData(list);
    }

    // commentType 1：商品评价
    private String typeComments(Req r) {
        if (!"1".equals(r.s("commentType"))) return okData(new ArrayList<JsonObject>());
        return okData(page(commentsOf("goods", r.s("objId")), r.i("page", 1), r.i("size", 10)));
    }

    private String imageUpload(Req r) {
        if (!r.files.containsKey("image")) return fail("请选择图片");
        String url = saveUpload(r.files.get("image"));
        JsonObject info = new JsonObject();
        info.addProperty("imagePath", url.substring(baseUrl.length()));
        info.addProperty("imageUrl", url);
        return okInfo(info);
    }

    // hasOrder：当前用户下过单为 1
    private String settings(Req r) {
        JsonObject info = data.getAsJsonObject("settings").deepCopy();
        JsonObject u = user(r);
        info.addProperty("hasOrder", u != null && hasOrder(u) ? 1 : 0);
        return okInfo(info);
    }

    private String postmanPosition(Req r) {
        JsonObject p = null;
        for (JsonObject postman : objs(data, "postmen")) {
            if (s(postman, "username").equals(r.s("postmanUsername"))) {
                p = postman;
            }
        }
        if (p == null) return fail("未找到骑手位置");
        JsonObject info = new JsonObject();
        info.add("lat", p.get("lat"));
        info.add("lng", p.get("lng"));
        return okInfo(info);
    }

    /* ******************************** 订单 ******************************** */

    /**
     * 下单：商品按服务端价格（多规格按规格价格）× 数量；isZiQu 0 配送（须本人地址、达到起送价、在配送范围内，
     * 加运费（满 freeYunFei 免运费）、加急费和打包费），1 自取（加打包费），2 堂食；减去满减活动和红包。
     */
    private String orderSubmit(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject shop = shop(r.s("shopId"));
        if (shop == null) return fail("商家不存在");
        JsonArray goodsIn = parseArray(r.s("goodsInfoJson"));
        if (goodsIn == null || goodsIn.size() == 0) return fail("请选择商品");
        String isZiQu = r.s("isZiQu").isEmpty() ? "0" : r.s("isZiQu");
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId++;

        JsonArray goods = new JsonArray();
        double subtotal = 0, packing = d(shop, "packetPrice");
        int count = 0;
        for (JsonElement e : goodsIn) {
            JsonObject in = e.getAsJsonObject();
            JsonObject g = goods(shop, l(in, "goodsId"));
            if (g == null) return fail("商品不存在或已下架");
            int n = i(in, "totalCount");
            if (n <= 0) return fail("商品数量不正确");
            JsonObject priced = g;
            if (i(g, "isMultiSpecs") == 1) {
                priced = byId(objs(g, "goodsSpecsList"), s(in, "goodsSpecsId"));
                if (priced == null) return fail("请选择" + s(g, "name") + "的规格");
            }
            if (i(priced, "stock") < n) return fail(s(g, "name") + "库存不足");
            JsonObject line = new JsonObject();
            line.addProperty("orderNo", orderNo);
            line.add("goodsId", g.get("id"));
            line.addProperty("goodsSpecsId", priced == g ? 0 : l(priced, "id"));
            line.add("name", g.get("name"));
            line.addProperty("specs", priced == g ? "" : s(priced, "name"));
            line.add("imageUrl", g.get("imageUrl"));
            line.addProperty("goodsPrice", d(priced, "price"));
            line.addProperty("totalCount", n);
            line.addProperty("totalPrice", round2(d(priced, "price") * n));
            line.addProperty("packetPrice", d(priced, "packetPrice"));
            goods.add(line);
            subtotal += d(priced, "price") * n;
            packing += d(priced, "packetPrice") * n;
            count += n;
        }

        JsonObject order = new JsonObject();
        double delivery = 0;
        if ("0".equals(isZiQu)) {
            JsonObject addr = byId(objs(u, "addresses"), r.s("deliveryId"));
            if (addr == null) return fail("请选择收货地址");
            if (i(shop, "isPeiSong") != 1) return fail("该商家不支持配送");
            if (subtotal < d(shop, "startFree")) return fail("未达到起送价" + d(shop, "startFree") + "元");
            if (d(addr, "lat") != 0 && d(addr, "lng") != 0
                    && distance(d(addr, "lat"), d(addr, "lng"), d(shop, "lat"), d(shop, "lng")) > d(data.getAsJsonObject("settings"), "deliveryRange")) {
                return fail("收货地址超出商家配送范围");
            }
            double freeYunFei = d(shop, "freeYunFei");
            delivery = freeYunFei > 0 && subtotal >= freeYunFei ? 0 : d(shop, "yunfei");
            if ("1".equals(r.s("isUrgent"))) {
                delivery += d(data.getAsJsonObject("settings"), "urgentDeliveryPrice");
            }
            for (String k : new String[]{"buyer", "telephone", "lat", "lng"}) {
                order.add(k, addr.get(k));
            }
            order.addProperty("address", s(addr, "address") + s(addr, "address2") + s(addr, "address3"));
        } else {
            if (r.s("buyName").isEmpty() || r.s("buyPhone").isEmpty()) return fail("请填写联系人和电话");
            order.addProperty("buyer", r.s("buyName"));
            order.addProperty("telephone", r.s("buyPhone"));
            order.add("address", shop.get("address"));
            order.addProperty("verifyCode", String.format("%06d", random.nextInt(1000000)));
            if ("2".equals(isZiQu)) {
                packing = 0;
            }
        }

        // 堂食/预约的规格，如用餐人数
        JsonArray specs = new JsonArray();
        JsonArray specsIn = parseArray(r.s("shopSpecs"));
        for (int k = 0; specsIn != null && k < specsIn.size(); k++) {
            JsonObject in = specsIn.get(k).getAsJsonObject();
            JsonObject type = byId(objs(shop, "specsTypes"), s(in, "specsTypeId"));
            JsonObject spec = type == null ? null : byId(objs(type, "specs"), s(in, "specsId"));
            if (spec == null) return fail("请选择正确的规格");
            JsonObject o = new JsonObject();
            o.add("name", spec.get("name"));
            o.add("specsTypeName", type.get("name"));
            o.add("descs", spec.get("descs"));
            o.addProperty("appointmentTime", r.l("ziQuTime", 0));
            specs.add(o);
        }

        // 活动：1 满减、3 首单减（未下过单）减钱；2、4 赠品只记录
        double award = 0;
        JsonArray gameAward = new JsonArray();
        JsonArray gamesIn = parseArray(r.s("gameInfoJson"));
        for (int k = 0; gamesIn != null && k < gamesIn.size(); k++) {
            JsonObject in = gamesIn.get(k).getAsJsonObject();
            JsonObject game = byId(objs(shop, "games"), s(in, "gameId"));
            JsonObject rule = game == null ? null : byId(objs(game, "ruleList"), s(in, "gameRuleId"));
            long now = System.currentTimeMillis();
            if (rule == null || l(game, "startTime") > now || l(game, "endTime") < now || subtotal < d(rule, "rang")) continue;
            int type = i(game, "gameType");
            if (type == 3 && hasOrder(u)) continue;
            if (type == 1 || type == 3) {
                award += d(rule, "award");
            }
            JsonObject o = new JsonObject();
            o.addProperty("gameType", type);
            o.add("rang", rule.get("rang"));
            o.add("award", rule.get("award"));
            o.addProperty("goodsName", rule.has("goodsInfo") ? s(rule.getAsJsonObject("goodsInfo"), "name") : "");
            gameAward.add(o);
        }

        // 红包：redpacketJson 的 gameId 是红包 id
        JsonObject packet = null;
        JsonArray packetIn = parseArray(r.s("redpacketJson"));
        if (packetIn != null && packetIn.size() > 0) {
            packet = byId(objs(u, "redpackets"), s(packetIn.get(0).getAsJsonObject(), "gameId"));
            if (packet == null || i(packet, "isUsed") == 1 || l(packet, "endTime") < System.currentTimeMillis()) {
                return fail("红包不可用");
            }
            if (subtotal < d(packet, "priceRang")) return fail("未满足红包的使用条件");
            packet.addProperty("isUsed", 1);
            award += d(packet, "price");
            order.add("redpacketId", packet.get("id"));
        }

        double totalMoney = round2(subtotal + delivery + packing);
        order.addProperty("orderNo", orderNo);
        order.add("username", u.get("username"));
        order.add("shopId", shop.get("id"));
        for (String k : new String[]{"shopName", "isAppointment", "appointAfterDate", "appointAfterTime", "freeYunFei", "fixedCost", "withinDistance", "oneKmCost"}) {
            order.add(k, shop.get(k));
        }
        order.add("shopPhone", shop.get("telephone"));
        order.add("shopImageUrl", shop.get("imageUrl"));
        order.add("shopAddress", shop.get("address"));
        order.add("shopLat", shop.get("lat"));
        order.add("shopLng", shop.get("lng"));
        order.add("shopSelfPost", shop.get("isSelfPost"));
        order.addProperty("isZiQu", Integer.parseInt(isZiQu));
        order.addProperty("isUrgent", "1".equals(r.s("isUrgent")) ? 1 : 0);
        order.addProperty("ziQuTime", r.l("ziQuTime", 0));
        order.addProperty("note", r.s("note"));
        order.addProperty("payType", "");
        order.addProperty("isRefundApply", 0);
        order.addProperty("isComment", 0);
        order.addProperty("totalCount", count);
        order.addProperty("deliveryPrice", round2(delivery));
        order.addProperty("packetPrice", round2(packing));
        order.addProperty("totalMoney", totalMoney);
        order.addProperty("awardMoney", round2(award));
        order.addProperty("totalPrice", Math.max(0, round2(totalMoney - award)));
        order.addProperty("createTime", tick());
        order.add("goods", goods);
        order.add("specs", specs);
        order.add("gameAward", gameAward);
        order.add("history", new JsonArray());
        setStatus(order, 1);
        orders.add(order);

        JsonObject info = new JsonObject();
        info.addProperty("orderNo", orderNo);
        info.add("mustPayMoney", order.get("totalPrice"));
        return okInfo(info);
    }

    // 比 createTime 游标早的订单（"0" 为第一页），最新的在前
    private String orderList(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        long before = r.l("createTime", 0);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject order : orders) {
            if (s(order, "username").equals(s(u, "username")) && !order.has("deleted")
                    && (before <= 0 || l(order, "createTime") < before)) {
                expire(order);
                JsonObject o = copy(order, "history", "specs", "gameAward");
                // 列表中的坐标是商家的（再来一单时用）
                o.add("lat", order.get("shopLat"));
                o.add("lng", order.get("shopLng"));
                list.add(o);
            }
        }
        sort(list, "createTime", false);
        return okData(page(list, 1, r.i("size", 10)));
    }

    private String orderInfo(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        return okInfo(copy(order, "history"));
    }

    // 状态记录，最新的在前
    private String orderStatus(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        List<JsonObject> list = objs(order, "history");
        Collections.reverse(list);
        return okData(list);
    }

    /** 支付签名：alipay 返回订单信息串，wx 返回 PayReq 的字段；订单不可支付时 alipay 为空、wx 为 retcode */
    private String paySign(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        boolean wx = "wx".equals(r.s("payType"));
        if (order == null || i(order, "orderStatus") != 1) {
            return wx ? "{\"retcode\":-1,\"retmsg\":\"订单不存在或不是待支付状态\"}" : "";
        }
        String total = String.format("%.2f", d(order, "totalPrice"));
        // The sign here is a SHA-1 hex digest of order number, amount and pay type, and the Alipay
        // string below has a fixed app_id. A real Alipay order string is signed with the
        // merchant's RSA key, which this stub does not do.
        String sign = sha1(s(order, "orderNo") + "&" + total + "&" + r.s("payType"));
        if (!wx) {
            return "app_id=backend-stand-in&method=alipay.trade.app.pay&out_trade_no=" + s(order, "orderNo")
                    + "&total_amount=" + total + "&sign=" + sign;
        }
        JsonObject o = new JsonObject();
        o.addProperty("appid", "backend-stand-in");
        // partnerid is a fixed value, and noncestr is the first 16 hex digits of the same digest
        // used as sign. A real WeChat Pay PayReq sign is an MD5 or HMAC-SHA256 over the fields
        // with the merchant key, not this digest.
        o.addProperty("partnerid", "1900000000");
        o.addProperty("prepayid", "wx" + s(order, "orderNo"));
        o.addProperty("noncestr", sign.substring(0, 16));
        o.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("sign", sign);
        return json(o);
    }

    // 支付回调：待支付的订单改为已支付
    private String payCallback(Req r) {
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (s(o, "orderNo").equals(r.s("orderNo"))) {
                order = o;
                expire(o);
            }
        }
        if (order == null || i(order, "orderStatus") != 1) return fail("订单不存在或不是待支付状态");
        if (r.s("payType").isEmpty()) return fail("缺少支付方式");
        order.addProperty("payType", r.s("payType"));
        order.addProperty("tradeNo", r.s("tradeNo"));
        setStatus(order, 2);
        return done();
    }

    private String orderCancel(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        if (i(order, "orderStatus") != 1) return fail("只有待支付的订单可以取消，已支付的订单请申请退款");
        setStatus(order, 3);
        releasePacket(order);
        return done();
    }

    // 申请退款：已支付、未完成的订单退款并取消（状态 4）
    private String orderCancelApply(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        if (!inProgress(order) || i(order, "isRefundApply") == 1) {
            return fail("该订单不能申请退款");
        }
        order.addProperty("isRefundApply", 1);
        setStatus(order, 4);
        return done();
    }

    // 确认完成：已支付、未取消的订单
    private String orderFinish(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        if (!inProgress(order)) return fail("该订单不能确认完成");
        setStatus(order, 9);
        return done();
    }

    // 删除：待支付（先取消）、已取消、已退款、已完成、超时的订单
    private String orderDelete(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        if (inProgress(order)) return fail("进行中的订单不能删除");
        if (i(order, "orderStatus") == 1) {
            setStatus(order, 3);
            releasePacket(order);
        }
        order.addProperty("deleted", 1);
        return done();
    }

    // 整单评价（评商家），每单一次
    private String orderComment(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        if (i(order, "orderStatus") != 9) return fail("订单完成后才能评价");
        if (i(order, "isComment") == 1) return fail("该订单已评价");
        int star = r.i("star", 0);
        if (star < 1 || star > 5) return fail("请选择评分");
        addComment(u, order, r, "shop", s(order, "shopId"), 0, "", star, r.s("comment"));
        return done();
    }

    /**
     * 分项评价，commentJson 每项 commentType 都是 1：有 objUsername 为评骑手，
     * 有 objSpecsId 为评商品（objId 商品 id），否则为评商家（objId 商家 id）
     */
    private String orderCommentV2(Req r) {
        JsonObject u = user(r);
        if (u == null) return notLogin();
        JsonObject order = order(r, u);
        if (order == null) return fail("订单不存在");
        if (i(order, "orderStatus") != 9) return fail("订单完成后才能评价");
        JsonArray items = parseArray(r.s("commentJson"));
        if (items == null || items.size() == 0) return fail("请填写评价");
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            int star = i(in, "star");
            if (star < 1 || star > 5) return fail("请选择评分");
            String kind = !s(in, "objUsername").isEmpty() ? "postman" : in.has("objSpecsId") ? "goods" : "shop";
            addComment(u, order, r, kind, s(in, "objId"), l(in, "objSpecsId"), s(in, "objUsername"), star, s(in, "comment"));
        }
        return done();
    }

    /* ******************************** 内部 ******************************** */

    private String phone(Req r) {
        return r.s("username").replace("+", "");
    }

    // 短信网关的替身：验证码打印到日志
    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return done();
    }

    // 验证码用过即失效
    private boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId++);
        u.addProperty("username", phone);
        u.addProperty("telPhone", phone);
        u.addProperty("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("password", "");
        u.addProperty("userType", 1);
        u.addProperty("money", 0);
        u.addProperty("createTime", System.currentTimeMillis());
        u.add("addresses", new JsonArray());
        u.add("likes", new JsonArray());
        u.add("redpackets", new JsonArray());
        u.add("notices", new JsonArray());
        users.put(phone, u);
        return u;
    }

    private String login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "username"));
        JsonObject info = userInfo(u);
        info.addProperty("token", token);
        return okInfo(info);
    }

    private JsonObject user(Req r) {
        String phone = tokens.get(r.s("token"));
        return phone == null ? null : users.get(phone);
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"username", "name", "telPhone", "phone2", "sex", "signature", "signPhoto",
                "province", "city", "county", "address", "wxOpenId"}) {
            info.addProperty(k, s(u, k));
        }
        info.add("id", u.get("id"));
        info.add("userType", u.get("userType"));
        info.add("createTime", u.get("createTime"));
        info.add("userAddress", arr(u, "addresses").deepCopy());
        JsonObject wallet = new JsonObject();
        wallet.addProperty("money", d(u, "money"));
        wallet.addProperty("depositMoney", 0);
        info.add("userWallet", wallet);
        return info;
    }

    private boolean hasOrder(JsonObject u) {
        for (JsonObject order : orders) {
            if (s(order, "username").equals(s(u, "username"))) {
                return true;
            }
        }
        return false;
    }

    // 红包模板：name、descs、price、priceRang、validDays（负数为已过期）
    private void addRedpacket(JsonObject u, JsonObject p) {
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        for (String k : new String[]{"name", "descs", "price", "priceRang"}) {
            o.add(k, p.get(k));
        }
        o.addProperty("packetType", 2);
        o.addProperty("isUsed", 0);
        o.add("toUsername", u.get("username"));
        long end = now + l(p, "validDays") * DAY;
        o.addProperty("createTime", Math.min(now, end - DAY));
        o.addProperty("startTime", Math.min(now, end - DAY));
        o.addProperty("endTime", end);
        arr(u, "redpackets").add(o);
    }

    private void releasePacket(JsonObject order) {
        JsonObject u = users.get(s(order, "username"));
        JsonObject packet = order.has("redpacketId") ? byId(objs(u, "redpackets"), s(order, "redpacketId")) : null;
        if (packet != null) {
            packet.addProperty("isUsed", 0);
        }
    }

    private JsonObject order(Req r, JsonObject u) {
        for (JsonObject order : orders) {
            if (s(order, "orderNo").equals(r.s("orderNo")) && s(order, "username").equals(s(u, "username"))
                    && !order.has("deleted")) {
                expire(order);
                return order;
            }
        }
        return null;
    }

    private void expire(JsonObject order) {
        if (i(order, "orderStatus") == 1 && System.currentTimeMillis() - l(order, "createTime") > PAY_TIMEOUT) {
            setStatus(order, 41);
            releasePacket(order);
        }
    }

    // 改状态，记入状态记录，并给用户发一条订单消息
    private void setStatus(JsonObject order, int status) {
        String name;
        switch (status) {
            case 1: name = "待支付"; break;
            case 2: name = "已支付,等待商家接单"; break;
            case 3: name = "订单已取消"; break;
            case 4: name = "订单已取消,已退款"; break;
            case 9: name = "订单已完成"; break;
            case 19: name = "商家已确认送达"; break;
            default: name = "订单超时未支付,已自动取消"; break;
        }
        long now = System.currentTimeMillis();
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusName", name);
        JsonObject step = new JsonObject();
        step.addProperty("orderStatus", status);
        step.addProperty("orderStatusName", name);
        step.addProperty("createTime", now);
        step.addProperty("userPhone", "");
        order.getAsJsonArray("history").add(step);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "" + nextId++);
        notice.addProperty("type", 2);
        notice.addProperty("contentType", 1);
        notice.addProperty("typeName", "订单消息");
        notice.addProperty("title", s(order, "shopName"));
        notice.addProperty("content", "订单" + s(order, "orderNo") + ": " + name);
        notice.addProperty("createTim", now);
        notice.addProperty("isRead", 0);
        notice.add("fromUser", order.get("shopName"));
        arr(users.get(s(order, "username")), "notices").add(notice);
    }

    private void addComment(JsonObject u, JsonObject order, Req r, String kind, String objId, long objSpecsId,
                            String objUsername, int star, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId++);
        c.addProperty("kind", kind);
        c.addProperty("objId", objId);
        c.addProperty("objSpecsId", objSpecsId);
        c.addProperty("objUsername", objUsername);
        c.add("orderNo", order.get("orderNo"));
        c.add("username", u.get("username"));
        boolean anonymous = "1".equals(r.s("isUnknownName"));
        c.addProperty("isUnknownName", anonymous ? 1 : 0);
        c.addProperty("name", anonymous ? "匿名用户" : s(u, "name"));
        c.addProperty("signPhoto", anonymous ? "" : s(u, "signPhoto"));
        c.addProperty("comment", text);
        c.addProperty("star", star);
        c.addProperty("createTime", tick());
        for (int k = 1; k <= 4; k++) {
            if (r.files.containsKey("image" + k)) {
                c.addProperty("image" + k + "Url", saveUpload(r.files.get("image" + k)));
            }
        }
        comments.add(c);
        order.addProperty("isComment", 1);
    }

    // 最新的在前
    private List<JsonObject> commentsOf(String kind, String objId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : comments) {
            if (kind.equals(s(c, "kind")) && objId.equals(s(c, "objId"))) {
                list.add(c.deepCopy());
            }
        }
        sort(list, "createTime", false);
        return list;
    }

    private String saveUpload(byte[] bytes) {
        String name = "img" + nextId++ + ".png";
        uploads.put(name, bytes);
        return baseUrl + "upload/" + name;
    }

    private JsonObject shop(String id) {
        return byId(objs(data, "shops"), id);
    }

    private JsonObject goods(JsonObject shop, long goodsId) {
        for (JsonObject cat : objs(shop, "categories")) {
            JsonObject g = byId(objs(cat, "goodsList"), "" + goodsId);
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    // 列表中的商家：不含商品、资质等，带进行中的活动和是否收藏
    private JsonObject shopBrief(JsonObject shop, JsonObject u) {
        JsonObject o = copy(shop, SHOP_INTERNAL);
        o.remove("shopImages");
        o.add("gameList", shop.get("games").deepCopy());
        o.addProperty("isLike", u != null && liked(u, shop) ? 1 : 0);
        return o;
    }

    private boolean liked(JsonObject u, JsonObject shop) {
        return arr(u, "likes").contains(shop.get("id"));
    }

    private boolean hasType(JsonObject shop, String typeId) {
        for (JsonElement id : shop.getAsJsonArray("typeIds")) {
            if (id.getAsString().equals(typeId)) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(JsonObject shop, String word) {
        if (s(shop, "shopName").contains(word) || s(shop, "descs").contains(word) || s(shop, "affiche").contains(word)) {
            return true;
        }
        for (JsonObject cat : objs(shop, "categories")) {
            for (JsonObject g : objs(cat, "goodsList")) {
                if (s(g, "name").contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 时间戳，单调递增，用作分页游标
    private long tick() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    private String done() {
        return json(ok());
    }

    private String okInfo(JsonElement info) {
        JsonObject o = ok();
        o.add("info", info);
        return json(o);
    }

    private String okData(List<JsonObject> list) {
        return okData(toArray(list));
    }

    private String okData(JsonArray list) {
        JsonObject o = ok();
        o.add("data", list);
        return json(o);
    }

    private String fail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("error", error);
        return json(o);
    }

    private String notLogin() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("error", "请先登录");
        o.addProperty("type", "notLogin");
        return json(o);
    }

    private String json(JsonElement e) {
        return gson.toJson(e);
    }

    private static JsonArray parseArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<JsonObject>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static void sort(List<JsonObject> list, final String key, final boolean ascending) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(d(a, key), d(b, key));
                return ascending ? c : -c;
            }
        });
    }

    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) {
            c.remove(k);
        }
        return c;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (o != null && o.get(key) instanceof JsonArray) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static long l(JsonObject o, String key) {
        return (long) d(o, key);
    }

    // 进行中：已支付，且未取消、退款、完成或超时（待支付 1、已取消 3、已退款 4、已完成 9、超时 41 以外）
    private static boolean inProgress(JsonObject order) {
        int status = i(order, "orderStatus");
        return status != 1 && status != 3 && status != 4 && status != 9 && status != 41;
    }

    private static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    private static String noShi(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // 两点间距离（公里）
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
