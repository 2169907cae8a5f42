/*
 * Read-only payment configuration: a wrapper with status and error, plus one InfoBean holding two
 * availability flags and a note.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 支付方式配置 {status, error, info:{isAliAble, isWxAble, showNote}}，0为不可用
 */
public class PayConfigBean {

    private int status;
    private String error;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Primitive flags, so a flag missing from the data reads as 0, which marks that payment
         * method as unavailable.
         */
        private int isAliAble;
        private int isWxAble;
        private String showNote;

        public int getIsAliAble() {
            return isAliAble;
        }

        public int getIsWxAble() {
            return isWxAble;
        }

        public String getShowNote() {
            return showNote;
        }
    }
}
