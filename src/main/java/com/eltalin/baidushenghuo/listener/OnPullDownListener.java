/*
 * Declares one argument-free callback for the pull-down event.
 */
package com.eltalin.baidushenghuo.listener;

public interface OnPullDownListener {
    void onPullDown();
}
