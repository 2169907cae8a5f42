/*
 * Three distinct int codes that callers compare against to track location progress.
 */
package com.eltalin.baidushenghuo.bean;

public class LocateState {
    //刚开始定位时的状态
    public static final int LOCATING = 111;
    //定位成功
    public static final int SUCCESS = 888;
    //定位失败
    public static final int FAILED = 666;

}
