package com.eltalin.baidushenghuo.api;

/**
 * The plain answer of an action: status 1 is success, otherwise error holds the message.
 */
public class CommonRequestResult {

    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The error is only meaningful when status is not 1.
     */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
