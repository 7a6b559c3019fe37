package com.quabetra.star.observatory.module.main.entity.comm;

/**
 * 通知状态
 **/
public enum FENoticeStatus {
    //开启
    OPEN,
    //关闭
    FORBIDDEN
}
