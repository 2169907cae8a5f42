/*
 * Order-detail screen built on OrderDetailsBaseFragment. It wires the pickup row to the fragment's
 * own click handling and the refund button to a popup, and implements tuiKuan to submit a
 * cancellation request for orderNo. On success it shows a toast and reloads the order through
 * getOrderDetail; on an error status or a network failure it shows a toast.
 */
package com.eltalin.baidushenghuo.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.order.fragment.OrderDetailsBaseFragment;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class OrderDetailsFragment extends OrderDetailsBaseFragment {


    /**
     * No-argument constructor that the system uses when it re-instantiates the fragment.
     */
    public OrderDetailsFragment() {
    }

    /**
     * Non-default constructor: the order number goes into the arguments, so the system can
     * recreate this fragment with it.
     */
    @SuppressLint("ValidFragment")
    public OrderDetailsFragment(String orderNo) {
        super(orderNo);
    }


    @Override
    protected void initData() {

        // ll_pickup, tv_refund and showClassPopupWindow come from the base class. The popup is
        // anchored to the tapped refund button.
        ll_pickup.setOnClickListener(this);
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassPopupWindow(v);
            }
        });
    }


    /**
     * Sent by tuiKuan as the cancellation reason; it starts as an empty string.
     */
    String cancelReason = "";

    /**
     * 申请退款
     */
    @Override
    protected void tuiKuan() {
        ApiSouDianActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment is detached. Returning here keeps the
                // toast and the reload from running without an activity.
                if (getActivity() == null) {
                    return;
                }
                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    ToastUtil.showToast(getActivity(), "申请成功");
                    getOrderDetail();
                } else {
                    ToastUtil.showToast(getActivity(), back.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), "网络连接错误，请稍后再试！");
            }
        });
    }
}
