/*
 * Defines the time granularities a filter can use and, for each one, the labels and formats a
 * chart needs: the current-period and previous-period wording, the DateType pattern, the
 * comparison labels and the x-axis text. getCustomList offers only DAY, MONTH, SEASON and YEAR.
 * Every method switches on the constant itself, so adding a constant means checking each switch,
 * because unlisted constants fall into the default branches.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import app.filter.DateType;

import java.util.Locale;

/**
 * 时间限制维度定制化类型
 */
public enum FETimeLimitCustom {
    HOUR("小时"),
    WEEK("周"),
    DAY("日"),
    MONTH("月"),
    SEASON("季"),
    YEAR("年"),
    ;

    public String remark;

    FETimeLimitCustom(String remark) {
        this.remark = remark;
    }

    /**
     * 获取定制化数组
     */
    public static FETimeLimitCustom[] getCustomList() {
        // A new array is built on each call, so a caller can reorder or change it without
        // affecting other callers. HOUR and WEEK are left out.
        return new FETimeLimitCustom[]{
                DAY,
                MONTH,
                SEASON,
                YEAR,
        };
    }

    /**
     * 获取上一周期的描述
     */
    public String getBeforeRemark() {
        // WEEK has no case of its own and gets "上周" through the default branch.
        switch (this) {
            case HOUR:
                return "上个小时";
            case YEAR:
                return "去年";
            case DAY:
                return "昨日";
            case MONTH:
                return "上月";
            case SEASON:
                return "上季度";
            default:
                return "上周";
        }
    }

    /**
     * 获取当前周期的描述
     */
    public String getCurrentRemark() {
        switch (this) {
            case HOUR:
                return "今时";
            case YEAR:
                return "本年";
            case WEEK:
                return "本周";
            case DAY:
                return "今日";
            case MONTH:
                return "本月";
            case SEASON:
                return "本季度";
            default:
                return "-";
        }
    }

    public DateType getDateType() {
        switch (this) {
            case YEAR:
                return DateType.YYYY;
            case WEEK:
                return DateType.YYYY_WW;
            case DAY:
                return DateType.YYYY_MM_DD;
            case MONTH:
                return DateType.YYYY_MM;
            // SEASON has no case of its own and is served by this default.
            default:
                return DateType.YYYY_QQ;
        }
    }

    public String[] getFloatRemarks() {
        // The returned length depends on the constant: DAY gives four labels, YEAR, MONTH and
        // SEASON give two, and HOUR and WEEK give an empty array, so callers must not assume a
        // fixed count.
        switch (this) {
            case YEAR:
                return new String[]{"环比去年", "同比前年"};
            case HOUR:
            case WEEK:
                return new String[]{};
            case DAY:
                return new String[]{"环比昨日", "环比上周", "定比", "同比去年"};
            case MONTH:
                return new String[]{"环比上月", "同比去年"};
            default:
                return new String[]{"环比上季度", "同比去年"};
        }
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 根据类型获取x轴的展示值
     */
    public String getXRemark(String value, boolean isHour) {
        // The value is split on "-" and read by position. A value with too few parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric month or day throws
        // NumberFormatException. With isHour set, DAY, MONTH and SEASON return the value
        // unchanged.
        switch (this) {
            case YEAR:
                return value;
            case WEEK: {
                String[] values = value.split("-");
                // The year loses its first two characters, so a four-digit year keeps its last two
                // digits. The week part is used exactly as given, between 第 and 周.
                return String.format("%s第%s周", values[0].substring(2), values[1]);
            }
            case DAY: {
                if (isHour) {
                    return value;
                }
                String[] values = value.split("-");
                // Month and day are parsed as integers and padded to two digits, so the parts 7
                // and 3 become "07-03". The year is dropped.
                return String.format(Locale.CHINA, "%02d-%02d", Integer.valueOf(values[1]), Integer.valueOf(values[2]));
            }
            case MONTH: {
                if (isHour) {
                    return value;
                }
                String[] values = value.split("-");
                // The month is padded the same way, so a month part of 7 gives "<last two year
                // digits>-07".
                return String.format(Locale.CHINA, "%s-%02d", values[0].substring(2), Integer.valueOf(values[1]));
            }
            case SEASON: {
                if (isHour) {
                    return value;
                }
                String[] values = value.split("-");
                return String.format("%s-Q%s", values[0], values[1]);
            }
            default:
                return "-";
        }
    }
}
