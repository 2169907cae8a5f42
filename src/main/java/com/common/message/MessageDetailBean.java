/*
 * A message record mapped by the xUtils database annotations to the MessageDetailBean table, keyed
 * by the id column; the adapter reads its title, content and time.
 */
package com.common.message;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 一条消息的详细内容，存在本地表MessageDetailBean，以服务器的消息id为主键
 */
@Table(name = "MessageDetailBean")
public class MessageDetailBean {

    @Id(column = "id")
    private String id;
    private String username;
    private String title;
    private String content;
    /**
     * Raw timestamp; conversion to display text happens in MessageDetailAdapter.
     */
    private long time;
    private int messageType;//消息类型 1.系统消息 2.订单消息
    /**
     * Starts at 0 under both constructors; only setIsRead changes it.
     */
    private int isRead;

    public MessageDetailBean() {
    }

    public MessageDetailBean(String id, String username, String title, String content, long time, int messageType) {
        this.id = id;
        this.username = username;
        this.title = title;
        this.content = content;
        this.time = time;
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
