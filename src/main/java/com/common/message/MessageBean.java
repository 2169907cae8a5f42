/*
 * Holds one conversation summary: its type, sender, last message and unread count. It is a
 * Serializable record that the xUtils annotations map to the MessageBean table, keyed by id. Plain
 * getters and setters expose each field. MessageAdapter reads the type, sender code, last content,
 * time and unread count to fill a row.
 */
package com.common.message;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "MessageBean")
public class MessageBean implements Serializable {


    @Id(column = "id")
    private int id;
    private String messageId;
    /**
     * The values match MessageType.SYSTEM and MessageType.ORDER, and MessageAdapter draws only
     * these two.
     */
    private int messageType;//消息类型 1.系统消息 2.订单消息
    private String fromUserCode;
    public String fromUserName;
    public String fromUserAvatar;
    private String lastMessageTitle;
    /**
     * Kept as a string; MessageAdapter skips it when empty and otherwise passes it to
     * DateTimeUtils.friendly_time.
     */
    private String lastMessageTime;
    private String lastMessageContent;
    private String userCode;   //用户id
    private String userName;
    public String userAvatar;   //用户头像
    /**
     * Kept as a string; MessageAdapter treats null as no unread messages and otherwise parses it
     * as an integer.
     */
    public String unreadMsgCount;  //未读消息数量

    public int getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getFromUserCode() {
        return fromUserCode;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getLastMessageTitle() {
        return lastMessageTitle;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setFromUserCode(String fromUserCode) {
        this.fromUserCode = fromUserCode;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public void setLastMessageTitle(String lastMessageTitle) {
        this.lastMessageTitle = lastMessageTitle;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUnreadMsgCount(String unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
