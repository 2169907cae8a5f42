// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils.exception;

/**
 * 请求失败：exceptionCode 为 HTTP 状态码，IO 错误时为 0
 */
public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
