package com.eltalin.baidushenghuo.fragment;

import android.annotation.SuppressLint;

import com.eltalin.baidushenghuo.activity.order.fragment.OrderStatusListBaseFragment;

public class OrderStatusListFragment extends OrderStatusListBaseFragment {

    /**
     * The no-argument constructor is kept for system recreation. It leaves orderNo and orderStatus
     * unset.
     */
    public OrderStatusListFragment() {
    }

    /**
     * Arguments live only in fields, so they are lost if the fragment is re-instantiated.
     */
    @SuppressLint("ValidFragment")
    public OrderStatusListFragment(String orderNo, int status) {
        this.orderNo = orderNo;
        this.orderStatus = status;
    }

}
