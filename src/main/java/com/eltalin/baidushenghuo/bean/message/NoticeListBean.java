/*
 * Holds a list of notices: a status code, an error text and the notice entries. Most of an entry
 * is read-only, but type, contentType, typeName, title, content and createTim have setters, so an
 * entry can be rewritten after it is read; contentType and typeName have setters only, with no
 * getters here.
 */
package com.eltalin.baidushenghuo.bean.message;

import java.util.List;

/**
 * 通知列表 {status, error, data:[...]}，createTim 为时间戳
 */
public class NoticeListBean {

    private int status;
    private String error;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private int type;//消息类型 1:系统发送消息，2:订单消息
        private int contentType;
        private String typeName;
        private String title;
        private String content;
        /**
         * This is a primitive long, so a missing timestamp reads as 0, the start of the epoch.
         */
        private long createTim;
        /**
         * It is stored as an int, so an absent value defaults to 0, which counts as unread.
         */
        private int isRead;//0未读,1已读
        private String fromUser;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTim() {
            return createTim;
        }

        public void setCreateTim(long createTim) {
            this.createTim = createTim;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getFromUser() {
            return fromUser;
        }
    }
}
