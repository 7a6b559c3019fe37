/*
 * Day ranges, each holding its Chinese display label in remark and returning it from getRemark.
 */
package com.quabetra.star.observatory.module.main.entity;

public enum FEDayType {
    TODAY("今日"),
    YESTERDAY("昨日"),
    LAST_7_DAYS("近七日");

    public String remark;

    FEDayType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
