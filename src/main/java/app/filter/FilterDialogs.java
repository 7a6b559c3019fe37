package app.filter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;

import app.util.DateUtil;
import g.a.a.g.a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间筛选弹窗工具类。
 */
public class FilterDialogs {

    public interface DateSelectListener {
        void onDateSelected(FEFilterDateEntity entity);

        void onDismiss();

    }

    /**
     * Shows a two-level picker: a year, then a quarter or a week. It covers last year and this
     * year. On the first day of a year, per DateUtil.isNewYear, both ends are last year, so only
     * one year is listed. For example, in 2024 the range is 2023–2024, and on 1 Jan 2024 it is
     * 2023 only.
     */
    public static void showYearRangePicker(Context context, DateType dateType, DateSelectListener dateSelectListener) {
        // 获取当前时间
        Calendar instance = Calendar.getInstance();
        final Calendar selectedCalendar = Calendar.getInstance();
        // 设置默认时间
        selectedCalendar.set(Calendar.YEAR, instance.get(Calendar.YEAR) - 1);
        // 日期跨年
        if (DateUtil.isNewYear()) {
            // 当前时间为元旦第一天时保持上一年度时间
            instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) - 1);
        }
        int startYear = selectedCalendar.get(Calendar.YEAR);
        int endYear = instance.get(Calendar.YEAR);
        // years must line up with buildYearOptions, so options1 picks the year shown on the wheel.
        // When both ends are equal, either index gives that year.
        int[] years = {startYear, endYear};
        g.a.a.g.a pickerView = new g.a.a.g.a(context, (options1, options2, options3, v) -> {
            FEFilterDateEntity dateEntity = new FEFilterDateEntity();
            dateEntity.year = years[options1];
            // options2 is a zero-based position, so quarter runs from 1 to 4.
            dateEntity.quarter = options2 + 1;
            dateSelectListener.onDateSelected(dateEntity);
        });
        pickerView.r(dateType.getRemark());
        pickerView.j(startYear == endYear ? 0 : 1, dateType == DateType.YYYY_QQ ? getCurrentQuarter(endYear) : 0);
        pickerView.b(false);
        applyPickerStyle(context, pickerView);
        g.a.a.k.b wheelOptions = pickerView.a();
        // The year list and the second-level list both run from startYear to endYear, one entry
        // per year, in the same order.
        List<String> yearOptions = buildYearOptions(startYear, endYear);
        if (dateType == DateType.YYYY_WW) {
            wheelOptions.B(yearOptions, buildWeekOptions(startYear, endYear));
        } else {
            wheelOptions.B(yearOptions, buildQuarterOptions(startYear, endYear));
        }
        wheelOptions.v();
    }

    /**
     * The index passed back is a position in DateUtil.getHourSlots(allowToday). A null listener
     * ignores the selection.
     */
    public static void showListPicker(Context context, String title, int selectedOption, boolean allowToday, ItemSelectListener itemSelectListener) {
        a pickerView = new a(context, (options1, options2, options3, v) -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(options1);
            }
        });
        pickerView.r(title);
        pickerView.i(selectedOption);
        pickerView.b(false);
        applyPickerStyle(context, pickerView);
        g.a.a.k.b wheelOptions = pickerView.a();
        wheelOptions.A(DateUtil.getHourSlots(allowToday));
        wheelOptions.v();
    }

    public static void showDatePicker(DateType dateType, Date maxDate, Context context,
                                      DateSelectListener dateSelectListener) {
        showDateTimePicker(dateType, null, maxDate, null, null, false, context, dateSelectListener);
    }

    public static void showDateRangePicker(DateType dateType, Date maxDate, Date currDate, String title,
                                           Context context, DateSelectListener dateSelectListener) {
        showDateTimePicker(dateType, null, maxDate, currDate, title, false, context, dateSelectListener);
    }

    /**
     * Quarter and week types go to showYearRangePicker and ignore the dates and the title. Without
     * minDate, the lower bound keeps today's month, day and time but uses the year before
     * maxCalendar's year.
     */
    public static void showDateTimePicker(DateType dateType, Date minDate, Date maxDate, Date currDate,
                                          String title, boolean needToCurrDate, Context context,
                                          DateSelectListener dateSelectListener) {
        if (dateType == DateType.YYYY_QQ || dateType == DateType.YYYY_WW) {
            showYearRangePicker(context, dateType, dateSelectListener);
            return;
        }
        Calendar maxCalendar = Calendar.getInstance();
        if (maxDate != null) {
            maxCalendar.setTime(maxDate);
        }
        Calendar minCalendar = Calendar.getInstance();
        if (minDate != null) {
            minCalendar.setTime(minDate);
        } else {
            // This uses maxCalendar before the rollback below, so on 1 Jan 2024 this bound's year
            // is 2023 while the max becomes 2023-12-31.
            minCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) - 1);
        }
        // Unless needToCurrDate is set, today is excluded on the first day of a year or a month.
        // The max moves to midnight minus 1 ms, for example from 2024-03-01 to 2024-02-29
        // 23:59:59.999.
        if (!needToCurrDate) {
            if (DateUtil.isNewYear()) {
                // 日期跨年
                maxCalendar.set(Calendar.HOUR_OF_DAY, 0);
                maxCalendar.set(Calendar.MINUTE, 0);
                maxCalendar.set(Calendar.SECOND, 0);
                maxCalendar.set(Calendar.MILLISECOND, 0);
                maxCalendar.setTimeInMillis(maxCalendar.getTimeInMillis() - 1);
            } else if (DateUtil.isFirstDayOfMonth()) {
                // 当前时间为每月第一天是取上个月最大时间
                maxCalendar.set(Calendar.HOUR_OF_DAY, 0);
                maxCalendar.set(Calendar.MINUTE, 0);
                maxCalendar.set(Calendar.SECOND, 0);
                maxCalendar.set(Calendar.MILLISECOND, 0);
                maxCalendar.setTimeInMillis(maxCalendar.getTimeInMillis() - 1);
            }
        }
        g.a.a.g.b timePickerBuilder = new g.a.a.g.b(context, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            FEFilterDateEntity dateEntity = new FEFilterDateEntity();
            dateEntity.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January becomes 1.
            dateEntity.month = calendar.get(Calendar.MONTH) + 1;
            dateEntity.day = calendar.get(Calendar.DAY_OF_MONTH);
            dateSelectListener.onDateSelected(dateEntity);
        });
        timePickerBuilder.t(getVisibleFields(dateType));
        timePickerBuilder.s(title != null ? title : dateType.getRemark());
        timePickerBuilder.f(maxCalendar);
        timePickerBuilder.d("取消");
        timePickerBuilder.m("确定");
        timePickerBuilder.e(16);
        timePickerBuilder.r(16);
        timePickerBuilder.j(true);
        timePickerBuilder.p(0xFFFFFFFF);
        timePickerBuilder.q(ContextCompat.getColor(context, R.color.C_1A1A1A));
        timePickerBuilder.l(ContextCompat.getColor(context, R.color.theme_color));
        timePickerBuilder.c(ContextCompat.getColor(context, R.color.theme_color));
        timePickerBuilder.g(ContextCompat.getColor(context, R.color.C_E5E5E5));
        timePickerBuilder.n(ContextCompat.getColor(context, R.color.theme_color));
        timePickerBuilder.o(ContextCompat.getColor(context, R.color.C_343A4A));
        timePickerBuilder.h("", "", "", "", "", "");
        timePickerBuilder.b(false);
        timePickerBuilder.k(minCalendar, maxCalendar);
        timePickerBuilder.i(3.0f);
        if (currDate != null) {
            Calendar currCalendar = Calendar.getInstance();
            currCalendar.setTime(currDate);
            timePickerBuilder.f(currCalendar);
        }
        g.a.a.k.a timePickerView = timePickerBuilder.a();
        timePickerView.t(v -> dateSelectListener.onDismiss());
        timePickerView.v();
    }

    /**
     * The flags are year, month, day, hour, minute and second, in that order, as the enum names
     * show. The default covers YYYY_MM_DD_HH_MM_SS. Quarter and week types never reach this from
     * showDateTimePicker.
     */
    public static boolean[] getVisibleFields(DateType dateType) {
        switch (dateType) {
            case YYYY_MM_DD:
                return new boolean[]{true, true, true, false, false, false};
            case HH_MM_SS:
                return new boolean[]{false, false, false, true, true, true};
            case HH_MM:
                return new boolean[]{false, false, false, false, true, true};
            case YYYY_MM:
                return new boolean[]{true, true, false, false, false, false};
            case YYYY:
                return new boolean[]{true, false, false, false, false, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    /**
     * Returns a zero-based wheel index. For example, DateUtil.getQuarter() of 3 gives 2, or 1 when
     * isQuarterStart() is true. Otherwise it returns 3, the fourth quarter.
     */
    public static int getCurrentQuarter(int currentYear) {
        if (currentYear == DateUtil.getDayOfMonth()) {
            int quarter = DateUtil.getQuarter();
            if (DateUtil.isQuarterStart()) {
                quarter--;
            }
            return quarter - 1;
        }
        return 3;
    }

    /**
     * Builds one label list per year, aligned with buildYearOptions. Trimming uses subList, so
     * entries may be views of the lists built here. For example, getQuarter() of 3 on a quarter
     * start leaves 一季度 and 二季度 for the matching year.
     */
    public static List<List<String>> buildQuarterOptions(int startYear, int endYear) {
        int currentYear = DateUtil.getDayOfMonth();
        List<List<String>> quarterOptions = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            List<String> options = new ArrayList<>();
            options.add("一季度");
            options.add("二季度");
            options.add("三季度");
            options.add("四季度");
            if (year == currentYear) {
                options = options.subList(0, DateUtil.getQuarter());
            }
            if (DateUtil.isQuarterStart()) {
                options = options.subList(0, options.size() - 1);
            }
            quarterOptions.add(options);
        }
        return quarterOptions;
    }

    public static List<List<String>> buildWeekOptions(int startYear, int endYear) {
        List<List<String>> weekOptions = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            weekOptions.add(buildWeekLabels(year));
        }
        return weekOptions;
    }

    /**
     * The label count comes from DateUtil.getWeekCountOfYear, so years may differ in length.
     * Locale.CHINA fixes number formatting whatever the device locale is.
     */
    public static List<String> buildWeekLabels(int year) {
        int weekCount = DateUtil.getWeekCountOfYear(year);
        List<String> weekLabels = new ArrayList<>();
        for (int week = 0; week < weekCount; week++) {
            weekLabels.add(String.format(Locale.CHINA, "第%d周", week + 1));
        }
        return weekLabels;
    }

    public static List<String> buildYearOptions(int startYear, int endYear) {
        List<String> yearOptions = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            yearOptions.add(String.valueOf(year));
        }
        return yearOptions;
    }

    public static a applyPickerStyle(Context context, a pickerView) {
        pickerView.d("取消");
        pickerView.l("确定");
        pickerView.e(16);
        pickerView.q(16);
        pickerView.h(true);
        pickerView.o(0xFFFFFFFF);
        pickerView.p(ContextCompat.getColor(context, R.color.C_1A1A1A));
        pickerView.k(ContextCompat.getColor(context, R.color.theme_color));
        pickerView.c(ContextCompat.getColor(context, R.color.theme_color));
        pickerView.f(ContextCompat.getColor(context, R.color.C_E5E5E5));
        pickerView.m(ContextCompat.getColor(context, R.color.theme_color));
        pickerView.n(ContextCompat.getColor(context, R.color.C_343A4A));
        pickerView.g(3.0f);
        return pickerView;
    }
}
