// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView), written from the app's calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a date and time within the builder's range. One wheel per field the type shows (year,
 * month, day, hour, minute, second); a hidden field keeps the value of the first date. Each
 * wheel offers only the values that keep the whole date within the range, so for example the
 * last year offers months up to the range's end month only, and the day wheel follows the
 * length of the month.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Wheel[] wheels = new Wheel[FIELDS.length];
    private final int[] start;
    private final int[] end;
    private final int[] value = new int[FIELDS.length];
    /** The value at index 0 of each wheel. */
    private final int[] min = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = fieldsOf(options.startDate != null ? options.startDate : calendar(1900, 0, 1, 0, 0, 0));
        end = fieldsOf(options.endDate != null ? options.endDate : calendar(2100, 11, 31, 23, 59, 59));
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int field = i;
                String label = options.labels != null && i < options.labels.length ? options.labels[i] : "";
                wheels[i] = addWheel(label, index -> {
                    value[field] = min[field] + index;
                    refresh();
                });
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Moves the wheels to date; a date outside the range moves to the nearer end of it. */
    public void setDate(Calendar date) {
        int[] fields = fieldsOf(date);
        if (compare(fields, start) < 0) {
            fields = start;
        } else if (compare(fields, end) > 0) {
            fields = end;
        }
        System.arraycopy(fields, 0, value, 0, value.length);
        refresh();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime(), getSubmitView());
        }
    }

    /** The date on the wheels, seconds precision. */
    private Date getTime() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                value[i] = min[i] + wheels[i].getIndex();
            }
        }
        refresh();
        return calendar(value[0], value[1], value[2], value[3], value[4], value[5]).getTime();
    }

    /**
     * Clamps every field, from the year down, to what the range allows given the fields above it,
     * and puts the allowed values on the wheels.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int lo = i == 0 ? start[0] : (i == 2 ? 1 : 0);
            int hi = i == 0 ? end[0] : maxOf(i);
            if (atStart) {
                lo = Math.max(lo, start[i]);
            }
            if (atEnd) {
                hi = Math.min(hi, end[i]);
            }
            if (hi < lo) {
                hi = lo;
            }
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            min[i] = lo;
            atStart = atStart && value[i] == start[i];
            atEnd = atEnd && value[i] == end[i];
            if (wheels[i] != null) {
                String[] texts = new String[hi - lo + 1];
                for (int v = lo; v <= hi; v++) {
                    texts[v - lo] = i == 0 ? String.valueOf(v)
                            : String.format(Locale.getDefault(), "%02d", i == 1 ? v + 1 : v);
                }
                wheels[i].setItems(texts, value[i] - lo);
            }
        }
    }

    /** The largest value of field i, given the year and month in value. */
    private int maxOf(int i) {
        switch (i) {
            case 1:
                return 11;
            case 2:
                return calendar(value[0], value[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    private static int[] fieldsOf(Calendar calendar) {
        int[] fields = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            fields[i] = calendar.get(FIELDS[i]);
        }
        return fields;
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }
}
