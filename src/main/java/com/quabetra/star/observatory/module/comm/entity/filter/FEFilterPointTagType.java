package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 筛选-点位标签类型
 */
public enum FEFilterPointTagType {
    SUB3M("大客户点位"),
    BIGCUSTOMER("竞对共存"),
    COMPETITIVE("近三月激活"),
    HIGHPROFIT("高盈利点位"),
    ;

    /**
     * Display text for each constant, read through getRemark or this field directly.
     */
    public String remark;

    FEFilterPointTagType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
