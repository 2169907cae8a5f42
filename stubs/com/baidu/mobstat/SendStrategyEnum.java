// Stand-in for Baidu Mobile Statistics (mtj-sdk): the send strategies that MyApplication names.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
