/*
 * Day options for comparisons, namely today, yesterday and the same day last week, each with a
 * display label.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

/**
 * 日期类型
 **/
public enum FEDayType {


    /**
     * 今日
     */
    TODAY("今日"),

    /**
     * 昨日
     */
    YESTERDAY("昨日"),

    /**
     * 上周同期
     */
    LAST_WEEK_SAME("上周同期");

    public final String remark;
    FEDayType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
