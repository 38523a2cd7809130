/*
 * Holds app-wide constants plus a few mutable static fields shared across the whole process. Most
 * int values are bare numbers, mostly in the 1000s with a smaller group between 100 and 200, and
 * nothing here ties any of them to behaviour. The String values are preference keys, server base
 * addresses, and extra or attribute names. The mutable statics live only as long as the process
 * and carry no synchronization of their own.
 */
package com.ai.cdpf.teacher.utils;

import com.baidu.location.BDLocation;

import java.util.HashMap;

public class Constants
{
    public static final String PREF_PROPERTY_UID = "pOCXx_uid";
    /**
     * Shared map created once when the class loads; HashMap is not synchronized, so code that
     * writes to it from several threads must supply its own locking.
     */
    public static HashMap<String, String> nickMap = new HashMap<>();
    /**
     * Process-wide flag that starts false; nothing in this class changes it.
     */
    public static boolean isLogged = false;
    /**
     * Starts as an empty string rather than null.
     */
    public static String currentAccount = "";
    // 1122: 版本获取
    public final static int APP_VERSION_FIR = 1122;
    // 1123: 班级获取
    public final static int GET_CLASS_LIST = 1123;
    // 菜单
    public static  final int GET_MENU_LIST = 1124;
    /**
     * Both base addresses end in a slash, so paths appended to them should not start with one.
     */
    public final static String URL = "http://www.service-host.example/";
    public final static String VUE_URL = "https://www.service-host-cn.example/app/#/";
    /**
     * Preference keys, unlike the numeric values around them.
     */
    public final static String PREF_ACCOUNT = "ACCOUNT";
    public static final String PREF_PASSWORD = "PASSWORD";
    public final static int GET_APP_VERSION = 1111;
    public final static int GET_PLAN_MONTH = 1118;
    // 考勤
    public static  final int GET_STUDENT_ATTENDANCE = 1125;
    public final static int REGISTERED = 1112;
    public final static int DO_LOGIN = 1001;
    // 1149 : 我的咨询信息列表
    public final static int GET_CONSULT_MSG_LIST = 1149;
    // 1002:客户加入群组
    public final static int DO_JOIN = 1002;
    /**
     * A count of 10, not one of the numbered identifiers around it.
     */
    public final static int PAGE_SIZE = 10;
    public final static int IS_ATTEND = 1127;
    public final static int GET_SYS_MSG_LIST = 1148;
    // 1146：消息列表
    public final static int GET_MSG_LIST = 1146;
    // 1150: 对话列表添加回复
    public final static int REPLY = 1150;
    // 1114: 查询医生信息
    public final static int GET_DOCTOR_LIST = 1114;
    // 1115：查询医生排班信息
    public final static int GET_DOCTOR_SCHE = 1115;
    // 查询学生列表
    public final static int GET_STUDENT_LIST = 1129;
    public static final int GET_CONTACT_LIST = 1126;
    public final static int GET_PRO_LIST = 1113;
    public final static int GET_DATA_BY_PHONE = 1003;
    // 获取作业班级列表
    public final static int GET_HOME_WORK_LIST = 1119;
    // 布置作业班级
    public final static int GET_HOME_WORK = 1120;
    public final static int ASK_FOR_LEAVE = 1128;
    public final static int GET_HOME_WORK_BACK = 1121;
    /**
     * Values 100 to 102, 150 to 152 and 200 sit in a low range apart from the 1000-series numbers.
     */
    public static final int M_MESSAGE_END = 100;
    public static final int M_PREIVEW_OVER = 101;
    public static final int M_COMMON_VIEW_BACK = 102;
    public static final int GET_WORK_LIST = 1116;
    //岗位计划列表
    public final static int GET_PLAN_MONTH_LIST=1117;
    //考勤状态获取
    public final static int GET_STUDENT_ATTENDANCE_LIST=1131;
    public final static int GET_PRIVATE_PLAN = 1130;
    public final static int DOWN_IMG_DONE = 152;
    public final static int UPLOAD_VIDEO = 150;
    public final static int UPLOAD_VIDEO_FAIL = 151;
    public final static int M_RELEASE_MEMORY = 200;
    /**
     * IN_ATTENDANCE is 1 and ATTENDANCE is 3; the value 2 is not defined here.
     */
    public static final int IN_ATTENDANCE = 1;
    public static final int ATTENDANCE = 3;
    // 获取在线情况
    public static final int GET_ONLINE_STATUS = 1132;
    /**
     * A String key, not an int.
     */
    public static final String CHAT_NICK_REFRESH = "CHAT_NICK_REFRESH";
    public static final int SET_ONLINE_STATUS = 1133;
    //工作日志
    public static final int GET_WORK_LOG_DETAIL = 1201;
    public static final int GET_WORK_LOG_DEL = 1202;

    /**
     * 红包
     */
    public static final String GROUP_RED_PACKET_TYPE_EXCLUSIVE = "member";
    /**
     * Each of these keys is plain text that must match exactly wherever a value is written under
     * it and read back.
     */
    public static final String EXTRA_RED_PACKET_GREETING = "money_greeting";
    public static final String EXTRA_RED_PACKET_TYPE = "red_packet_type";
    public static final String EXTRA_RED_PACKET_SENDER_NAME = "money_sender";
    public static final String EXTRA_RED_PACKET_SENDER_ID = "money_sender_id";
    public static final String EXTRA_RED_PACKET_RECEIVER_NAME = "money_receiver";
    public static final String EXTRA_RED_PACKET_RECEIVER_ID = "money_receiver_id";
    public static final String EXTRA_RED_PACKET_GROUP_ID = "money_from_group_id";
    /**
     * The key text is "ID" in capitals, unlike the lowercase keys around it.
     */
    public static final String EXTRA_RED_PACKET_ID = "ID";
    public static final String MESSAGE_ATTR_SPECIAL_RECEIVER_ID = "special_money_receiver_id";
    public static final String MESSAGE_ATTR_RED_PACKET_TYPE = "money_type_special";
    public static final String MESSAGE_ATTR_IS_RED_PACKET_MESSAGE = "is_money_msg";
    public static final String MESSAGE_ATTR_IS_RED_PACKET_ACK_MESSAGE = "is_open_money_msg";
    public static final String  REFRESH_GROUP_RED_PACKET_ACTION = "refresh_group_money_action";
    public static final String EXTRA_SPONSOR_NAME = "money_sponsor_name";
    /**
     * Sits after the red packet keys but is a separate student id key.
     */
    public static final String EXTRA_STUDENT_ID = "student_id";
    // 位置
    public static  BDLocation location = null;
}
