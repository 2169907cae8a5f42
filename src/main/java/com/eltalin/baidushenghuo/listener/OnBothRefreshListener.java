/*
 * Two argument-free callbacks: one for pull-down, one for load-more.
 */
package com.eltalin.baidushenghuo.listener;

public interface OnBothRefreshListener {
    void onPullDown();

    void onLoadMore();
}
