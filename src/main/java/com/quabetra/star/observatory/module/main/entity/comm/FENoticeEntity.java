package com.quabetra.star.observatory.module.main.entity.comm;

/**
 * 通知列表
 **/
public class FENoticeEntity {
    // 公告主键
    public String id;
    // 公告标题
    public String announceTitle;
    // 使用状态：枚举：FENoticeStatus
    public String useStatus;
}
