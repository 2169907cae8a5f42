package com.eltalin.baidushenghuo.manager;

/**
 * Which refresh gestures a list accepts.
 */
public enum RecyclerMode {
    NONE,//不可刷新
    BOTH,//可顶部、加载更多刷新
    TOP, //只可顶部刷新
    BOTTOM //只可加载更多刷新
}
