/*
 * A record for the UserDateBean table whose key column is userCode; the refresh time is held as a
 * string, not as a number.
 */
package com.common.message;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 每个用户最后刷新消息的时间，以userCode为主键，保存时替换原来的记录
 */
@Table(name = "UserDateBean")
public class UserDateBean {

    @Id(column = "userCode")
    private String userCode;
    private String userMessageRefreshTime;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserMessageRefreshTime() {
        return userMessageRefreshTime;
    }

    public void setUserMessageRefreshTime(String userMessageRefreshTime) {
        this.userMessageRefreshTime = userMessageRefreshTime;
    }
}
