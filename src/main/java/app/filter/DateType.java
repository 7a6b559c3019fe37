/*
 * Lists the period granularities a filter picker can offer, each paired with the title text shown
 * above that picker.
 */
package app.filter;

/**
 * 筛选时间段类型
 */
public enum DateType {
    YYYY_MM_DD_HH_MM_SS("选择时间"),
    YYYY_MM_DD("日"),
    YYYY("年"),
    YYYY_MM("月"),
    HH_MM_SS("选择时间"),
    HH_MM("选择时间"),
    YYYY_WW("周"),
    YYYY_QQ("季度");

    private final String remark;

    private DateType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
