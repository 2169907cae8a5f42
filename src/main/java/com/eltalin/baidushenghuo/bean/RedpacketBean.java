/*
 * Empty shell: InfoBean declares no fields, so instances hold nothing.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 分享红包信息，首页只持有一个空的 InfoBean
 */
public class RedpacketBean {

    public static class InfoBean {
    }
}
