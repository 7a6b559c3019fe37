/*
 * Time filter sent with requests, holding either a preset period name (timeLimitEnum, an
 * FETimeLimit name) or a custom granularity (timeLimitCustomEnum) together with a yyyy-MM
 * customTime. getDate and getTimeRange turn these into a concrete month or day range. The
 * is-predicates classify the period, and for a non-null preset isDay and isRealTime decide from
 * the preset alone. Parcel writes and reads the four strings in the same fixed order.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeScope implements Parcelable {
    // 自定义时间，格式 yyyy-MM
    public String customTime;
    // 日、月、季、年
    public String timeLimitCustomEnum;
    // 筛选模块静态枚举
    public String timeLimitEnum;
    public String timeRemark;

    public TimeScope() {
    }

    // 获取自定义时间，当前月返回 null
    public Date getDate() {
        // CURR_MONTH yields null. Any other preset, or none, falls through to parsing customTime.
        if (timeLimitEnum != null && timeLimitEnum.equals(FETimeLimit.CURR_MONTH.name())) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date;
        try {
            // Parses to midnight on the first of that month in the default time zone. An
            // unparsable text gives null.
            date = format.parse(customTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return date;
    }

    /**
     * 获取时间范围
     */
    public String getTimeRange() {
        return getTimeRange(false);
    }

    // 获取时间范围
    public String getTimeRange(boolean noYesterday) {
        // 当前月：月初至昨天（noYesterday 为 true 时至今天）
        if (timeLimitEnum != null && timeLimitEnum.equals(FETimeLimit.CURR_MONTH.name())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Calendar calendar = Calendar.getInstance();
            // The shift is one day, 86,400,000 ms, or zero when noYesterday is true.
            long deltaTime = noYesterday ? 0 : 24L * 3600 * 1000;
            calendar.setTime(new Date(new Date().getTime() - deltaTime));
            String endDateString = format.format(calendar.getTime());
            // DATE is set to 1 after the shift, so the begin date is in the end date's month. If
            // today is the 15th, the range runs from the 1st to the 14th. On the 1st it covers the
            // whole previous month.
            calendar.set(Calendar.DATE, 1);
            String beginDateString = format.format(calendar.getTime());
            return String.format("%s - %s", beginDateString, endDateString);
        }
        String beginDateString = null;
        String endDateString = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date;
        SimpleDateFormat showFormat;
        try {
            // A custom month spans from its first to its last day.
            date = format.parse(customTime);
            showFormat = new SimpleDateFormat("yyyyMMdd");
            calendar.setTime(date);
            calendar.set(Calendar.DATE, 1);
            beginDateString = showFormat.format(calendar.getTime());
            // getActualMaximum gives the true month length: 30 for a 30-day month, and 28 or 29
            // for February.
            int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, lastDay);
            endDateString = showFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable customTime makes the whole range null, not a half-filled string.
            return null;
        }
        return String.format("%s - %s", beginDateString, endDateString);
    }

    public boolean isDay() {
        return isDay(true);
    }

    public boolean isDay(boolean useRealTime) {
        if (timeLimitEnum != null) {
            // valueOf throws IllegalArgumentException for a name not in FETimeLimit. With
            // useRealTime true, REAL_TIME and YESTERDAY both count as a day; with false, only
            // YESTERDAY does.
            return useRealTime ? FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.REAL_TIME || FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.YESTERDAY : FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.YESTERDAY;
        }
        // The custom granularity is consulted only when no preset is set.
        if (timeLimitCustomEnum != null) {
            return FETimeLimitCustom.valueOf(timeLimitCustomEnum) == FETimeLimitCustom.DAY;
        }

        return false;
    }

    public boolean isWeek() {
        // A week can only come from the CURR_WEEK preset, since no custom granularity is checked.
        return timeLimitEnum != null && FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.CURR_WEEK;
    }

    public boolean isMonth() {
        // Unlike isDay, a preset that does not match still falls through to the custom check.
        if (timeLimitEnum != null && FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.CURR_MONTH) {
            return true;
        }
        if (timeLimitCustomEnum != null) {
            return FETimeLimitCustom.valueOf(timeLimitCustomEnum) == FETimeLimitCustom.MONTH;
        }

        return false;
    }

    public boolean isQ() {
        if (timeLimitEnum != null && FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.CURR_QUARTER) {
            return true;
        }
        if (timeLimitCustomEnum != null) {
            // Quarter matches the CURR_QUARTER preset or the custom SEASON value.
            return FETimeLimitCustom.valueOf(timeLimitCustomEnum) == FETimeLimitCustom.SEASON;
        }

        return false;
    }

    public boolean isYear() {
        if (timeLimitEnum != null && FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.CURR_YEAR) {
            return true;
        }
        if (timeLimitCustomEnum != null) {
            return FETimeLimitCustom.valueOf(timeLimitCustomEnum) == FETimeLimitCustom.YEAR;
        }

        return false;
    }

    public boolean isRealTime() {
        if (timeLimitEnum != null) {
            // Real time is decided by the preset alone, and a missing preset gives false.
            return FETimeLimit.valueOf(timeLimitEnum) == FETimeLimit.REAL_TIME;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the reads in the Parcel constructor below.
        dest.writeString(this.customTime);
        dest.writeString(this.timeLimitCustomEnum);
        dest.writeString(this.timeLimitEnum);
        dest.writeString(this.timeRemark);
    }

    public TimeScope(Parcel in) {
        this.customTime = in.readString();
        this.timeLimitCustomEnum = in.readString();
        this.timeLimitEnum = in.readString();
        this.timeRemark = in.readString();
    }

    public static final Creator<TimeScope> CREATOR = new Creator<TimeScope>() {
        @Override
        public TimeScope createFromParcel(Parcel source) {
            return new TimeScope(source);
        }

        @Override
        public TimeScope[] newArray(int size) {
            return new TimeScope[size];
        }
    };
}
