/*
 * Builds and shows wheel-picker dialogs for choosing a filter period or an hour slot, and returns
 * the choice through a listener. showDateTimePicker hands quarter and week types to
 * showYearRangePicker. That method shows a two-wheel picker, year then period, over the previous
 * and current year. All other types get a date-time wheel that shows only the fields chosen by
 * getVisibleFields. Both paths limit what can be picked using DateUtil's calendar checks, and
 * getCurrentQuarter follows the same rules as the truncation in buildQuarterOptions, so the
 * default lands on the last quarter offered. applyPickerStyle must run on a builder before build()
 * so its settings reach the dialog.
 */
package app.filter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;

import app.util.DateUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间筛选弹窗工具类。
 */
public class FilterDialogs {

    /**
     * Receives the picked period; onDismiss is called only by the date-time path, never by the
     * year-range picker.
     */
    public interface DateSelectListener {
        void onDateSelected(FEFilterDateEntity entity);

        void onDismiss();

    }

    /**
     * Shows a year wheel linked to a second wheel of weeks for YYYY_WW or quarters for any other
     * type, and reports the year plus the 1-based second-wheel position.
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
        // With current year Y, startYear is Y-1 and endYear is Y; when DateUtil.isNewYear() is
        // true endYear also drops to Y-1, leaving one year entry.
        int startYear = selectedCalendar.get(Calendar.YEAR);
        int endYear = instance.get(Calendar.YEAR);
        // Indexed by year-wheel position; when both years are equal the wheel lists a single year,
        // so only index 0 is ever reached.
        int[] years = {startYear, endYear};
        OptionsPickerBuilder pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            FEFilterDateEntity dateEntity = new FEFilterDateEntity();
            dateEntity.year = years[options1];
            // The wheel index is 0-based, so +1 stores a 1-based number; for the week picker this
            // field carries the week number.
            dateEntity.quarter = options2 + 1;
            dateSelectListener.onDateSelected(dateEntity);
        });
        pickerView.setTitleText(dateType.getRemark());
        // Preselects the last year entry and, for quarters, the last quarter that
        // buildQuarterOptions offers; weeks open on the first entry.
        pickerView.setSelectOptions(startYear == endYear ? 0 : 1, dateType == DateType.YYYY_QQ ? getCurrentQuarter(endYear) : 0);
        pickerView.isCenterLabel(false);
        applyPickerStyle(context, pickerView);
        com.bigkoo.pickerview.view.OptionsPickerView wheelOptions = pickerView.build();
        List<String> yearOptions = buildYearOptions(startYear, endYear);
        if (dateType == DateType.YYYY_WW) {
            // Inner lists line up by index with yearOptions, one list per year from startYear to
            // endYear.
            wheelOptions.setPicker(yearOptions, buildWeekOptions(startYear, endYear));
        } else {
            wheelOptions.setPicker(yearOptions, buildQuarterOptions(startYear, endYear));
        }
        wheelOptions.show();
    }

    /**
     * Shows one wheel of the slots from DateUtil.getHourSlots(allowToday) and reports the
     * confirmed 0-based index; a null listener makes confirming a no-op.
     */
    public static void showListPicker(Context context, String title, int selectedOption, boolean allowToday, ItemSelectListener itemSelectListener) {
        OptionsPickerBuilder pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(options1);
            }
        });
        pickerView.setTitleText(title);
        pickerView.setSelectOptions(selectedOption);
        pickerView.isCenterLabel(false);
        applyPickerStyle(context, pickerView);
        com.bigkoo.pickerview.view.OptionsPickerView wheelOptions = pickerView.build();
        wheelOptions.setPicker(DateUtil.getHourSlots(allowToday));
        wheelOptions.show();
    }

    /**
     * Date picker capped at maxDate (the current moment when null), with the default lower bound
     * and the day-boundary clamp applied.
     */
    public static void showDatePicker(DateType dateType, Date maxDate, Context context,
                                      DateSelectListener dateSelectListener) {
        showDateTimePicker(dateType, null, maxDate, null, null, false, context, dateSelectListener);
    }

    /**
     * Like showDatePicker, but opens on currDate when given and uses title in place of the type's
     * remark.
     */
    public static void showDateRangePicker(DateType dateType, Date maxDate, Date currDate, String title,
                                           Context context, DateSelectListener dateSelectListener) {
        showDateTimePicker(dateType, null, maxDate, currDate, title, false, context, dateSelectListener);
    }

    /**
     * needToCurrDate false enables the clamp that pulls the upper bound back to the end of the
     * previous day on DateUtil's new-year or first-of-month days.
     */
    public static void showDateTimePicker(DateType dateType, Date minDate, Date maxDate, Date currDate,
                                          String title, boolean needToCurrDate, Context context,
                                          DateSelectListener dateSelectListener) {
        // Quarter and week types ignore every bound and the title, and use the fixed two-year
        // range instead.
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
            // Without minDate the lower bound is the current moment moved to the year before
            // maxCalendar's year, computed before the clamp below changes maxCalendar.
            minCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) - 1);
        }
        if (!needToCurrDate) {
            if (DateUtil.isNewYear()) {
                // 日期跨年
                maxCalendar.set(Calendar.HOUR_OF_DAY, 0);
                maxCalendar.set(Calendar.MINUTE, 0);
                maxCalendar.set(Calendar.SECOND, 0);
                maxCalendar.set(Calendar.MILLISECOND, 0);
                // Midnight of maxCalendar's day minus 1 ms gives 23:59:59.999 of the previous day;
                // when maxCalendar is on the 1st this is the last moment of the prior month.
                maxCalendar.setTimeInMillis(maxCalendar.getTimeInMillis() - 1);
            } else if (DateUtil.isFirstDayOfMonth()) {
                // 当前时间为每月第一天是取上个月最大时间
                maxCalendar.set(Calendar.HOUR_OF_DAY, 0);
                maxCalendar.set(Calendar.MINUTE, 0);
                maxCalendar.set(Calendar.SECOND, 0);
                maxCalendar.set(Calendar.MILLISECOND, 0);
                // Same clamp as the new-year branch, reached only when isNewYear() is false.
                maxCalendar.setTimeInMillis(maxCalendar.getTimeInMillis() - 1);
            }
        }
        com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            FEFilterDateEntity dateEntity = new FEFilterDateEntity();
            // Only year, month (shifted from Calendar's 0-based MONTH) and day are reported; hour,
            // minute and second are dropped, even for the time-only types.
            dateEntity.year = calendar.get(Calendar.YEAR);
            dateEntity.month = calendar.get(Calendar.MONTH) + 1;
            dateEntity.day = calendar.get(Calendar.DAY_OF_MONTH);
            dateSelectListener.onDateSelected(dateEntity);
        });
        timePickerBuilder.setType(getVisibleFields(dateType));
        timePickerBuilder.setTitleText(title != null ? title : dateType.getRemark());
        // Opens on the clamped upper bound unless currDate replaces it below.
        timePickerBuilder.setDate(maxCalendar);
        timePickerBuilder.setCancelText("取消");
        timePickerBuilder.setSubmitText("确定");
        timePickerBuilder.setContentTextSize(16);
        timePickerBuilder.setTitleSize(16);
        timePickerBuilder.setOutSideCancelable(true);
        timePickerBuilder.setTitleBgColor(0xFFFFFFFF);
        timePickerBuilder.setTitleColor(ContextCompat.getColor(context, R.color.C_1A1A1A));
        timePickerBuilder.setSubmitColor(ContextCompat.getColor(context, R.color.theme_color));
        timePickerBuilder.setCancelColor(ContextCompat.getColor(context, R.color.theme_color));
        timePickerBuilder.setDividerColor(ContextCompat.getColor(context, R.color.C_E5E5E5));
        timePickerBuilder.setTextColorCenter(ContextCompat.getColor(context, R.color.theme_color));
        timePickerBuilder.setTextColorOut(ContextCompat.getColor(context, R.color.C_343A4A));
        timePickerBuilder.setLabel("", "", "", "", "", "");
        timePickerBuilder.isCenterLabel(false);
        // Set after the clamp, so the clamped maxCalendar is the latest selectable moment.
        timePickerBuilder.setRangDate(minCalendar, maxCalendar);
        timePickerBuilder.setLineSpacingMultiplier(3.0f);
        if (currDate != null) {
            Calendar currCalendar = Calendar.getInstance();
            currCalendar.setTime(currDate);
            timePickerBuilder.setDate(currCalendar);
        }
        com.bigkoo.pickerview.view.BasePickerView timePickerView = timePickerBuilder.build();
        timePickerView.setOnDismissListener(v -> dateSelectListener.onDismiss());
        timePickerView.show();
    }

    /**
     * Maps a type to the six flags passed to setType in year, month, day, hour, minute, second
     * order; YYYY_MM_DD_HH_MM_SS and any unlisted type show all six.
     */
    public static boolean[] getVisibleFields(DateType dateType) {
        switch (dateType) {
            case YYYY_MM_DD:
                return new boolean[]{true, true, true, false, false, false};
            case HH_MM_SS:
                return new boolean[]{false, false, false, true, true, true};
            case HH_MM:
                return new boolean[]{false, false, false, true, true, false};
            case YYYY_MM:
                return new boolean[]{true, true, false, false, false, false};
            case YYYY:
                return new boolean[]{true, false, false, false, false, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    /**
     * Returns the 0-based quarter to preselect: for the current year, DateUtil.getQuarter() minus
     * one, and one less again when isQuarterStart() is true, so quarter 3 at a quarter start gives
     * 2 and then index 1; any other year gives 3, the fourth quarter.
     */
    public static int getCurrentQuarter(int currentYear) {
        if (currentYear == DateUtil.getYear()) {
            int quarter = DateUtil.getQuarter();
            if (DateUtil.isQuarterStart()) {
                quarter--;
            }
            return quarter - 1;
        }
        return 3;
    }

    /**
     * Builds one list of quarter labels per year; the current year keeps only its first
     * getQuarter() entries, and one fewer when isQuarterStart() is true, so quarter 3 at a quarter
     * start leaves two quarters.
     */
    public static List<List<String>> buildQuarterOptions(int startYear, int endYear) {
        int currentYear = DateUtil.getYear();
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
            if (year == currentYear && DateUtil.isQuarterStart()) {
                // This subList narrows the already shortened view, not the full four-entry list.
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
     * Labels weeks 1 to getWeekCountOfYear(year); a count of zero or less gives an empty list.
     */
    public static List<String> buildWeekLabels(int year) {
        int weekCount = DateUtil.getWeekCountOfYear(year);
        List<String> weekLabels = new ArrayList<>();
        for (int week = 0; week < weekCount; week++) {
            weekLabels.add(String.format(Locale.CHINA, "第%d周", week + 1));
        }
        return weekLabels;
    }

    /**
     * Inclusive range rendered as strings; empty when startYear exceeds endYear.
     */
    public static List<String> buildYearOptions(int startYear, int endYear) {
        List<String> yearOptions = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            yearOptions.add(String.valueOf(year));
        }
        return yearOptions;
    }

    /**
     * Applies the shared button text, sizes, colors and line spacing, and returns the same
     * builder.
     */
    public static OptionsPickerBuilder applyPickerStyle(Context context, OptionsPickerBuilder pickerView) {
        pickerView.setCancelText("取消");
        pickerView.setSubmitText("确定");
        pickerView.setContentTextSize(16);
        pickerView.setTitleSize(16);
        pickerView.setOutSideCancelable(true);
        pickerView.setTitleBgColor(0xFFFFFFFF);
        pickerView.setTitleColor(ContextCompat.getColor(context, R.color.C_1A1A1A));
        pickerView.setSubmitColor(ContextCompat.getColor(context, R.color.theme_color));
        pickerView.setCancelColor(ContextCompat.getColor(context, R.color.theme_color));
        pickerView.setDividerColor(ContextCompat.getColor(context, R.color.C_E5E5E5));
        pickerView.setTextColorCenter(ContextCompat.getColor(context, R.color.theme_color));
        pickerView.setTextColorOut(ContextCompat.getColor(context, R.color.C_343A4A));
        pickerView.setLineSpacingMultiplier(3.0f);
        return pickerView;
    }
}
