/*
 * Gson target for the version-check response: a status int and a nested InfoBean with the update
 * URL, version name and code, flags and note.
 */
package com.common.CheckVersionV2;

public class VersionBean {


    /**
     * status : 1
     * info : {"updateUrl":"http://downloads.example/app.apk","currVersion":"1.0.1","isForce":0,"currVersionCode":"2","typeId":2,"isShow":1}
     */

    private int status;
    /**
     * Null when the response carries no info; the caller then reports success without updating.
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }
    public static class InfoBean {
        /**
         * updateUrl : http://downloads.example/app.apk
         * currVersion : 1.0.1
         * isForce : 0
         * currVersionCode : 2
         * typeId : 2
         * isShow : 1
         */

        private String updateUrl;
        /**
         * Copied into the caller's updateCode for display; only currVersionCode is compared.
         */
        private String currVersion;
        private int isForce;//是否需要强制更新，0不需要，1需要
        /**
         * Kept as text. The caller skips the comparison when it is empty and otherwise parses it
         * with Integer.parseInt, so a non-numeric value aborts the check.
         */
        private String currVersionCode;
        private int typeId;
        private int isShow;//0不显示弹窗更新，1需要显示弹窗更新
        private String note;//更新说明

        public String getNote() {
            return note;
        }

        /**
         * Returns this so calls can be chained, unlike the other setters.
         */
        public InfoBean setNote(String note) {
            this.note = note;
            return this;
        }

        public int getIsForce() {
            return isForce;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public String getCurrVersion() {
            return currVersion;
        }

        public void setCurrVersion(String currVersion) {
            this.currVersion = currVersion;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getCurrVersionCode() {
            return currVersionCode;
        }

        public void setCurrVersionCode(String currVersionCode) {
            this.currVersionCode = currVersionCode;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
