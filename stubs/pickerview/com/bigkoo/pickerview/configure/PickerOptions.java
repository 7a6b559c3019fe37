// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.configure.PickerOptions), written from the app's calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a builder collects and the picker view reads. Sizes are in sp, colours are ARGB.
 * dividerColor, textColorOut and lineSpacingMultiplier are kept but not drawn: the platform
 * NumberPicker these wheels use has no setter for them.
 */
public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /** Time picker: year, month, day, hour, minute, second wheels shown. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Time picker: the first date shown; null means now. */
    public Calendar date;
    /** Time picker: the bounds, inclusive; null means 1900-01-01 and 2100-12-31 end of day. */
    public Calendar startDate;
    public Calendar endDate;
    /** Time picker: unit text per wheel, in the order of type. */
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    /** true: the unit stands once beside each wheel; false: it follows every item. */
    public boolean centerLabel = true;

    /** Options picker: the first positions shown. */
    public int option1;
    public int option2;

    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int titleColor = 0xFF000000;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int titleSize = 18;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean outSideCancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
