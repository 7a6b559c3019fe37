/*
 * Preset time ranges for filters, each with a display label. Each range also supplies the label of
 * the period it compares with and its float-comparison labels. getTimeLimit builds the list
 * offered to users, leaving out a range whenever its DateUtil check is true.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选-时效
 */
public enum FETimeLimit {

    REAL_TIME("今日实时"), // 今日实时
    YESTERDAY("昨日"), // 昨日
    CURR_WEEK("本周"), // 本周
    CURR_MONTH("本月"), // 本月
    LAST_MONTH("上月"), // 上月
    CURR_QUARTER("本季度"), // 本季度
    CURR_YEAR("本年"); // 本年

    public final String remark;

    FETimeLimit(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 是否显示刷新标签
     *
     * @return true：显示，false：不显示
     */
    public boolean isShowRefreshTip() {
        // Only REAL_TIME hides the refresh tip.
        return this != REAL_TIME;
    }

    /**
     * 获取时效的前置备注
     *
     * @return 前置备注
     */
    public String getBeforeRemark() {
        // Label of the previous period this range compares with. REAL_TIME shares YESTERDAY's
        // label, and LAST_MONTH falls to the default last-week label.
        switch (this) {
            case YESTERDAY:
            case REAL_TIME:
                return "昨日";
            case CURR_MONTH:
                return "上月";
            case CURR_QUARTER:
                return "上季";
            case CURR_YEAR:
                return "去年";
            case CURR_WEEK:
            default:
                return "上周";
        }
    }

    /**
     * A new array is built on each call. LAST_MONTH and CURR_YEAR both fall through to the
     * last-year and year-on-year pair.
     */
    public String[] getFloatRemarks() {
        switch (this) {
            case REAL_TIME:
                return new String[]{"环比昨日", "环比上周同期"};
            case YESTERDAY:
                return new String[]{"环比昨日", "环比上周", "定比", "同比去年"};
            case CURR_WEEK:
                return new String[]{"环比上周", "环比上上周", "定比", "同比去年"};
            case CURR_MONTH:
                return new String[]{"环比上月", "环比上上月", "同比去年"};
            case CURR_QUARTER:
                return new String[]{"环比上季度", "同比"};
        }
        return new String[]{"环比去年", "同比"};
    }

    /**
     * 获取所有时效时间(默认不带上月)
     *
     * @return 时效列表
     */
    public static List<FETimeLimit> getTimeLimit() {
        // Defaults to leaving out LAST_MONTH and including REAL_TIME.
        return getTimeLimit(false, true);
    }

    /**
     * 获取所有时效时间
     *
     * @return 时效列表
     */
    public static List<FETimeLimit> getTimeLimit(boolean isContainLastMonth, boolean isContainRealTime) {
        // The order is fixed: REAL_TIME, YESTERDAY, CURR_WEEK, CURR_MONTH, LAST_MONTH,
        // CURR_QUARTER, CURR_YEAR, and only YESTERDAY is always present. With default flags on a
        // day when no DateUtil check is true, the list has 6 entries. When isMonday is true,
        // CURR_WEEK is left out and 5 remain.
        List<FETimeLimit> timeList = new ArrayList<>();
        if (isContainRealTime) {
            timeList.add(REAL_TIME);
        }
        timeList.add(YESTERDAY);
        if (!DateUtil.isMonday()) {
            timeList.add(CURR_WEEK);
        }
        if (!DateUtil.isFirstDayOfMonth()) {
            timeList.add(CURR_MONTH);
        }
        if (isContainLastMonth) {
            timeList.add(LAST_MONTH);
        }
        if (!DateUtil.isQuarterStart()) {
            timeList.add(CURR_QUARTER);
        }
        if (!DateUtil.isNewYear()) {
            timeList.add(CURR_YEAR);
        }
        return timeList;
    }
}
