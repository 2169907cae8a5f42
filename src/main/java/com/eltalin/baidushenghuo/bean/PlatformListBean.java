/*
 * Empty shell: DataBean declares no fields, so instances carry no data.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 平台活动列表，首页只用作未使用字段的元素类型
 */
public class PlatformListBean {

    public static class DataBean {
    }
}
