/*
 * Declares one argument-free callback for the load-more event.
 */
package com.eltalin.baidushenghuo.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
