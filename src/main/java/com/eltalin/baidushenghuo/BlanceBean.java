package com.eltalin.baidushenghuo;

/**
 * 钱包余额及提现账户 {status, error, info:{money, alipay, alipayRealName, tenpay, tenpayRealName, tenpayopenId}}
 */
public class BlanceBean {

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
        private double money;//余额
        private String alipay;
        private String alipayRealName;
        private String tenpay;
        private String tenpayRealName;
        private String tenpayopenId;

        public double getMoney() {
            return money;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public String getTenpay() {
            return tenpay;
        }

        public String getTenpayRealName() {
            return tenpayRealName;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }
    }
}
