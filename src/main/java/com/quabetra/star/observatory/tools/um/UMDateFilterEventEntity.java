/*
 * Holds the fields of a date filter event. Unlike UMEventEntity it fills nothing itself, so
 * callers must set name and sfCode.
 */
package com.quabetra.star.observatory.tools.um;

public class UMDateFilterEventEntity {

    /**
     * 用户姓名
     */
    public String name;
    /**
     * 工号
     */
    public String sfCode;
    /**
     * 日期类型
     */
    public String dateType;
    /**
     * 来自那个模块
     */
    public String from;
}
