package com.eltalin.baidushenghuo.fragment;

import android.annotation.SuppressLint;

import com.eltalin.baidushenghuo.activity.order.fragment.OrderStatusListBaseFragment;

public class OrderStatusListFragment extends OrderStatusListBaseFragment {

    /**
     * The no-argument constructor is kept for system recreation. orderNo and orderStatus then come
     * from the saved arguments.
     */
    public OrderStatusListFragment() {
    }

    /**
     * The values are also kept in the fragment's arguments, so a re-instantiated fragment keeps
     * them.
     */
    @SuppressLint("ValidFragment")
    public OrderStatusListFragment(String orderNo, int status) {
        super(orderNo, status);
    }

}
