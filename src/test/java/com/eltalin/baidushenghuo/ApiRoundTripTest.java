package com.eltalin.baidushenghuo;

import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GoodsInfoBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.bean.OrderBackBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Issue 9: one round trip per group of endpoints, through the app's own Api*Actions and the
 * xUtils replacement, against the running backend replacement, parsed with the app's beans.
 */
public class ApiRoundTripTest extends AppTestSupport {
    private static final Gson GSON = new Gson();

    @Test
    public void registerThenLogin() {
        String phone = "13900000002";
        Answer code = new Answer();
        ApiHomeActions.getUserRegisterGetTelCode(phone, code);
        assertEquals(1, code.parse(CommonRequestResultBean.class).getStatus());
        Answer register = new Answer();
        ApiHomeActions.userRegisterByTelCode(phone, backend.smsCode(phone), "pw1234", register);
        assertEquals(1, register.parse(CommonRequestResultBean.class).getStatus());

        LoginBean login = loginRequest(phone, "pw1234");
        assertEquals(1, login.getStatus());
        assertEquals(phone, login.getInfo().getUsername());
        assertFalse(login.getInfo().getToken().isEmpty());
    }

    @Test
    public void wrongPasswordOrSmsCodeIsRefused() {
        LoginBean login = loginRequest("13800000000", "wrong1");
        assertEquals(0, login.getStatus());
        assertEquals("用户名或密码错误", login.getError());

        Answer code = new Answer();
        ApiSouDianActions.getLoginCode("13800000000", code);
        assertEquals(1, code.parse(CommonRequestResultBean.class).getStatus());
        String wrong = backend.smsCode("13800000000").equals("000000") ? "111111" : "000000";
        Answer byCode = new Answer();
        ApiSouDianActions.loginByCode("13800000000", wrong, byCode);
        LoginBean refused = byCode.parse(LoginBean.class);
        assertEquals(0, refused.getStatus());
        assertEquals("验证码错误", refused.getError());
    }

    @Test
    public void addAddressThenListIt() {
        logIn();
        Answer add = new Answer();
        ApiMineActions.getUserAddressAdd("李四", "13900000003", "深圳市南山区高新南一道", "", "2栋",
                "113.950000", "22.540000", "广东省", "深圳市", "南山区", add);
        assertEquals(1, add.parse(CommonRequestResultBean.class).getStatus());

        Answer list = new Answer();
        ApiMineActions.getUserAddressList(list);
        AddressListBean bean = list.parse(AddressListBean.class);
        assertEquals(1, bean.getStatus());
        assertEquals(2, bean.getData().size());
        AddressListBean.DataBean added = bean.getData().get(1);
        assertEquals("李四", added.getBuyer());
        assertEquals("2栋", added.getAddress3());
        assertEquals(0, added.getIsDefault());
    }

    @Test
    public void submitOrderThenListIt() {
        logIn();
        String deliveryId = prefs().getString("userDefaultDeliveryId", "");
        String goods = GSON.toJson(Collections.singletonList(new GoodsInfoBean(101L, 10101L, 0L, 22, 2, 44)));
        Answer submit = new Answer();
        ApiOrderActions.getOrderSubmit("101", deliveryId, "0", "", "", goods, null, "0", "", "少辣", "0",
                "[]", "", "0", submit);
        OrderBackBean back = submit.parse(OrderBackBean.class);
        assertEquals(1, back.getStatus());
        assertNotNull(back.getInfo().getOrderNo());

        Answer list = new Answer();
        ApiOrderActions.getOrderList("0", "10", list);
        OrderListBean orders = list.parse(OrderListBean.class);
        assertEquals(1, orders.getStatus());
        assertEquals(1, orders.getData().size());
        OrderListBean.DataBean order = orders.getData().get(0);
        assertEquals(back.getInfo().getOrderNo(), order.getOrderNo());
        assertEquals("老街小厨", order.getShopName());
        assertEquals(back.getInfo().getMustPayMoney(), order.getTotalPrice(), 0.001);
    }

    // ---- helpers ----

    private static LoginBean loginRequest(String phone, String password) {
        Answer answer = new Answer();
        ApiHomeActions.getUserLogin(phone, password, answer);
        return answer.parse(LoginBean.class);
    }

    /** Collects one answer; parse waits for it on the main looper. */
    private static class Answer extends RequestCallBack<String> {
        private String body;
        private String failure;

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            body = responseInfo.result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            failure = "" + msg;
        }

        <T> T parse(Class<T> type) {
            waitFor(new Check() {
                @Override
                public boolean ok() {
                    return body != null || failure != null;
                }
            });
            assertEquals(null, failure);
            return GSON.fromJson(body, type);
        }
    }
}
