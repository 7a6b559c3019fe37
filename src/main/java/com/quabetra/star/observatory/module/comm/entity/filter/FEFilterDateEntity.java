/*
 * Holds a picked date at year, quarter, month or day precision. getFilterDateEntity parses a
 * dash-separated string into the fields that the FETimeLimitCustom granularity needs. getRemark
 * and getFormatDate turn them back into a short label or a full-year string, and the isCurrent,
 * isToday and isYesterday checks compare them with the device clock. Fields a granularity does not
 * set stay null, so read with the same granularity used to parse.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import app.util.DateUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 筛选-日期实体
 */
public class FEFilterDateEntity {
    public Integer year; // 年

    public Integer month; // 月

    public Integer day; // 日

    public Integer week; // 周

    public Integer quarter; // 季度

    public static FEFilterDateEntity getFilterDateEntity(String customTime, FETimeLimitCustom timeEnum) {
        // Parts are read by position. YEAR uses the first, MONTH and SEASON the first two, and DAY
        // or any other value the first three. Too few parts throws ArrayIndexOutOfBoundsException,
        // and a non-numeric part throws NumberFormatException.
        String[] times = customTime.split("-");
        FEFilterDateEntity entity = new FEFilterDateEntity();
        switch (timeEnum) {
            case YEAR:
                entity.year = Integer.parseInt(times[0]);
                break;
            case MONTH:
                entity.year = Integer.parseInt(times[0]);
                entity.month = Integer.parseInt(times[1]);
                break;
            case SEASON:
                entity.year = Integer.parseInt(times[0]);
                entity.quarter = Integer.parseInt(times[1]);
                break;
            case DAY:
            default:
                entity.year = Integer.parseInt(times[0]);
                entity.month = Integer.parseInt(times[1]);
                entity.day = Integer.parseInt(times[2]);
                break;
        }
        return entity;
    }

    public String getRemark(FETimeLimitCustom timeEnum) {
        switch (timeEnum) {
            case YEAR:
                return String.valueOf(year);
            case MONTH:
                // The year is cut to its last two digits and the month padded to two, so a year
                // ending in 24 with month 3 gives 24-03. A year shorter than four digits makes
                // substring throw.
                return String.format(Locale.CHINA, "%s-%02d", String.valueOf(year).substring(2, 4), month);
            case DAY:
                return String.format(Locale.CHINA, "%s-%02d-%02d", String.valueOf(year).substring(2, 4), month, day);
            case SEASON:
            default:
                // SEASON and any other value give the short year, Q and the quarter, so a year
                // ending in 24 with quarter 2 gives 24-Q2.
                return String.format("%s-Q%s", String.valueOf(year).substring(2, 4), quarter);
        }
    }

    /**
     * 是否是本年
     *
     * @return true：是，false：否
     */
    public boolean isCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        // Comparing with the Integer fields unboxes them, so these checks throw
        // NullPointerException when a needed field is null.
        return currYear == year;
    }

    /**
     * 是否是本季度
     *
     * @return true：是，false：否
     */
    public boolean isCurrentQuarter() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        int quarter = DateUtil.getQuarter();
        return currYear == year && quarter == this.quarter;
    }

    /**
     * 是否是本月
     *
     * @return true：是，false：否
     */
    public boolean isCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1 to match the 1-based month stored here.
        int currMonth = calendar.get(Calendar.MONTH) + 1;
        return currYear == year && currMonth == month;
    }

    /**
     * 是否是今天
     *
     * @return true：是，false：否
     */
    public boolean isToday() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH) + 1;
        int currDay = calendar.get(Calendar.DATE);
        return currYear == year && currMonth == month && currDay == day;
    }

    /**
     * 是否是昨天
     *
     * @return true：是，false：否
     */
    public boolean isYesterday() {
        try {
            // Fields are joined without zero padding and parsed with DateUtil.dateFormat. The
            // result is true only when DateUtil.daysBetween of now and this date is exactly 1, and
            // a parse failure is printed and returns false.
            Date customDate = DateUtil.dateFormat.parse(String.format(Locale.CHINA, "%d-%d-%d", year, month, day));
            long diffDays = DateUtil.daysBetween(new Date().getTime(), customDate.getTime());
            if (diffDays == 1) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getFormatDate(FETimeLimitCustom timeEnum) {
        switch (timeEnum) {
            case YEAR:
                return String.valueOf(year);
            case MONTH:
                // Unlike getRemark this keeps the full year, and SEASON output is plain
                // year-quarter without Q.
                return String.format(Locale.CHINA, "%d-%02d", year, month);
            case DAY:
                return String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
            case SEASON:
            default:
                return String.format("%s-%s", year, quarter);
        }
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The stored month is 1-based, so one is subtracted for Calendar. A day of 0 becomes the
        // 1st, and the time of day stays at the current clock time.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day == 0 ? 1 : day);
        return calendar.getTime();
    }
}
