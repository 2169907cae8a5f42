/*
 * Read-only user profile. The wrapper holds status and error, and InfoBean holds the session token
 * plus identity, contact and region fields. Three nested types carry the saved addresses, the
 * delivery-worker review state and the wallet deposit.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 登录及用户信息返回 {status, error, info:{...}}，登录、验证码登录、获取和修改用户信息共用
 */
public class LoginBean {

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
         * Left null if the data never sets it, so callers must check it before storing or sending
         * it.
         */
        private String token;
        private String username;
        private String name;
        private String telPhone;
        private String phone2;
        private String sex;
        private String signature;
        private String signPhoto;//头像
        private String province;
        private String city;
        private String county;
        private String address;
        /**
         * Primitive, so an unset user type reads as 0.
         */
        private int userType;
        /**
         * Null when never set; code that picks a default address must handle both a null list and
         * an empty one.
         */
        private List<UserAddressBean> userAddress;
        /**
         * Null when never set, so chaining getPostmanInfo().getIsVerify() without a check throws
         * NullPointerException.
         */
        private PostmanInfoBean postmanInfo;
        private UserWalletBean userWallet;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getSignPhoto() {
            return signPhoto;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public int getUserType() {
            return userType;
        }

        public List<UserAddressBean> getUserAddress() {
            return userAddress;
        }

        public PostmanInfoBean getPostmanInfo() {
            return postmanInfo;
        }

        public UserWalletBean getUserWallet() {
            return userWallet;
        }

        public static class UserAddressBean {
            private int id;
            /**
             * Primitive, so an entry without the flag reads as 0 and counts as non-default.
             */
            private int isDefault;//1默认,0非默认
            private String address;
            private String buyer;
            private String telephone;
            /**
             * Primitive doubles. A missing coordinate reads as 0.0, which is a real point on the
             * map, not an absent value.
             */
            private double lat;
            private double lng;

            public int getId() {
                return id;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public String getAddress() {
                return address;
            }

            public String getBuyer() {
                return buyer;
            }

            public String getTelephone() {
                return telephone;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class PostmanInfoBean {
            /**
             * Primitive, so it reads as 0 when unset.
             */
            private int isVerify;//配送员是否已审核

            public int getIsVerify() {
                return isVerify;
            }
        }

        public static class UserWalletBean {
            /**
             * A binary double, so amounts such as 0.1 are not exact and need rounding before
             * display or comparison.
             */
            private double depositMoney;//押金

            public double getDepositMoney() {
                return depositMoney;
            }
        }
    }
}
