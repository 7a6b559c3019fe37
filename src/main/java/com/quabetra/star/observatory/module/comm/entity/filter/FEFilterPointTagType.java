/*
 * Lists the point tags a filter can pick, each holding a display label that getRemark returns.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 筛选-点位标签类型
 */
public enum FEFilterPointTagType {
    SUB3M("近三月激活"),
    BIGCUSTOMER("大客户点位"),
    COMPETITIVE("竞对共存"),
    HIGHPROFIT("高盈利点位"),
    ;

    public String remark;

    FEFilterPointTagType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
