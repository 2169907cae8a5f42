/*
 * Read-only result fields with getters only, so a field the data never sets keeps its default.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 通用请求结果 {status, error}；收藏查询另带 isLike，未登录时 type 为 "notLogin"
 */
public class CommonRequestResultBean {

    /**
     * A primitive int, so a status missing from the data reads as 0 rather than null.
     */
    private int status;
    private String error;
    private String isLike;
    private String type;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getType() {
        return type;
    }
}
