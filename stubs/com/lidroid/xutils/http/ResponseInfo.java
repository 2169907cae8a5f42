// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    // 响应内容（String 时为 UTF-8 解码的 body）
    public final T result;

    /**
     * Holds only the result here, unlike xUtils.
     */
    public ResponseInfo(T result) {
        this.result = result;
    }
}
