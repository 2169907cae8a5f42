package com.common.message;

/**
 * Integer types tag MessageBean and the list screen; strings name class and school messages.
 */
public interface MessageType {
    int SYSTEM = 1; //系统消息
    int ORDER = 2;  //订单消息

    //班级动态相关的消息
    String HM_CLASS_NOTICE = "hmclassNotice";  //班级公告
    String HM_CLASS_WORK = "hmclassWork";    //班级作业
    String CLASS_WORK = "classWork";      //班级作业
    String CLASS_NOTICE = "classNotice";    //班级通知
    String CLASS_SITUAION = "classSituation";  //班级状况，说说


    //好校相关的消息
    String SCHOOL_NOTICE = "schoolNotice";  //好校通知

}
