/*
 * Date helpers built on Calendar and shared SimpleDateFormat instances: formatting and parsing,
 * quarter, weekday and day-of-month checks, and day differences. currentTimeMillis adds
 * serverTimeOffset to the boot clock once that offset is positive, while getQuarter, getHourOfDay,
 * isQuarterStart and isNewYear read the device clock instead. formatRelativeTime combines
 * daysBetween with two formats, and isHoliday combines four date checks.
 */
package app.util;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期处理工具类
 *
 */
public class DateUtil {
    /**
     * Server time minus SystemClock.elapsedRealtime; at 0 or below, currentTimeMillis falls back
     * to the device clock.
     */
    public static long serverTimeOffset = 0;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat dateHourFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
    public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat timeMinuteFormat;

    static {
        new SimpleDateFormat("yyyy", Locale.CHINA);
        new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        timeMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    }


    public static int getQuarter() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so 1 is added: March is 2 here, becomes 3, and maps to
        // quarter 1.
        return getQuarterOfMonth(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Expects a month from 1 to 12; any value up to 3, including 0 or negatives, gives 1, and
     * anything above 9 gives 4. Example: 8 reaches the third branch and returns quarter 3.
     */
    public static int getQuarterOfMonth(int month) {
        if (month <= 3) {
            return 1;
        } else if (month <= 6) {
            return 2;
        } else if (month <= 9) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * 解析Date，返回其小时
     */
    public static int parseHour(@NonNull String str, @NonNull SimpleDateFormat sf) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sf.parse(str));
            return calendar.get(Calendar.HOUR_OF_DAY);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable string logs the exception and yields hour 0, the same result as midnight.
        return 0;
    }

    public static List<String> getHourSlots(boolean allDay) {
        List<String> slots = new ArrayList<>();
        // With allDay false the count is the current hour, so at 14:30 the list runs from
        // 00:00-01:00 to 13:00-14:00 (14 entries); before 01:00 it is empty.
        int hour = allDay ? 24 : getHourOfDay();
        for (int i = 0; i < hour; i++) {
            slots.add(String.format(Locale.CHINA,"%02d:00-%02d:00", i, i + 1));
        }
        return slots;
    }

    /**
     * @param timeStamp 13位的long型
     */
    public static String formatDay(long timeStamp) {
        try {
            Date data = new Date(timeStamp);
            return dateFormat.format(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 系统当前时间（校准到服务器时间）
     *
     * @return current time ms
     */
    public static long currentTimeMillis() {
        // Example: an offset of 1,700,000,000,000 and 5,000 ms since boot give 1,700,000,005,000.
        return serverTimeOffset > 0 ?
                (SystemClock.elapsedRealtime() + DateUtil.serverTimeOffset) : System.currentTimeMillis();
    }


    public static boolean isHoliday() {
        // True when any one check holds; each check reads the clock separately.
        return isMonday() || isFirstDayOfMonth() || isNewYear() || isQuarterStart();
    }


    /**
     * 星期几
     */
    public static int getDayOfWeek() {
        return getWeekDay(currentTimeMillis());
    }

    /**
     * 时间戳对应星期几（周一为1，周日为7）
     */
    public static int getWeekDay(long day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 makes Monday 1 and Sunday 0,
        // which is then mapped to 7.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekday == 0 ? 7 : weekday;
    }

    /**
     * 周一
     */
    public static boolean isMonday() {
        return getDayOfWeek() == 1;
    }

    /**
     * 一个月的某天
     */
    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 一天的某小时
     */
    public static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 一月第一天
     */
    public static boolean isFirstDayOfMonth() {
        return getDayOfMonth() == 1;
    }

    /**
     * 季度开始
     */
    public static boolean isQuarterStart() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return (month == 1 || month == 4 || month == 7 || month == 10) && day == 1;
    }

    public static boolean isNewYear() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month + 1 == 1 && day == 1;
    }

    /**
     * 前一天
     */
    public static long previousDay(long day) {
        // Subtracts a fixed 86,400,000 ms, not a calendar day.
        return day - 24 * 60 * 60 * 1000;
    }

    /**
     * 格式化相对时间
     */
    public static String formatRelativeTime(long timeStamp) {
        long now = currentTimeMillis();
        // daysBetween(now, timeStamp) is positive for past dates and 0 for any time on today's
        // date, which gets the "今日HH:mm" form.
        int days = daysBetween(now, timeStamp);
        if (days == 0) {
            return String.format("今日%s", timeMinuteFormat.format(new Date(timeStamp)));
        }
        return dateMinuteFormat.format(new Date(timeStamp));
    }

    /**
     * 计算两个时间相隔天数
     */
    public static int daysBetween(long time, long anotherTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Both times are truncated to local midnight before subtracting, so 23:59 yesterday and
        // 00:01 today are 1 day apart.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(anotherTime);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);

        long diff = calendar.getTimeInMillis() - next.getTimeInMillis();

        // Integer division of the midnight difference; a later anotherTime gives a negative count,
        // for example -2 for two days ahead.
        return (int) (diff / (1000 * 24 * 60 * 60));
    }

    /**
     * 时间戳的字符string 时间化
     */
    public static String formatDate(Date date, String pattern) {
        // Builds a new formatter on each call with the default locale, unlike the shared
        // Locale.CHINA formatters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取编码传入年份的周
     */
    public static int getWeekCountOfYear(int year) {
        Calendar calendar = Calendar.getInstance();
        String date = String.format(Locale.CHINA,"%d-12-31", year);
        try {
            // If parsing fails, the calendar keeps the current time and the week number is taken
            // from that.
            calendar.setTime(dateFormat.parse(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // When Dec 31 is counted in week 1 of the next year, the value 1 is not 53, so 52 is
        // returned; only an explicit 53 passes through.
        if (weekOfYear == 53) {
            return weekOfYear;
        } else {
            return 52;
        }
    }

    /**
     * 获取年份
     */
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar.get(Calendar.YEAR);
    }
}
