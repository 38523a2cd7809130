package com.ai.cdpf.teacher.model;

/**
 * 只读code和message的返回（预约挂号结果）
 */
public class AppVersionRsp extends Rsp {
}
