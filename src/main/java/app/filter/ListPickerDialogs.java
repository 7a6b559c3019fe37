/*
 * Shows a single-wheel picker over a caller-supplied string list and reports the confirmed index
 * through ItemSelectListener. showItemPicker sets up an OptionsPickerBuilder, styles it via
 * applyPickerStyle before build(), then fills and shows the wheel.
 */
package app.filter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class ListPickerDialogs {

    /**
     * selectedOption is the 0-based entry shown first; a null itemSelectListener makes confirming
     * a no-op.
     */
    public static void showItemPicker(Context context, String title, int selectedOption, List<String> options,
                                      ItemSelectListener itemSelectListener,
                                      OnDismissListener onDismissListener) {
        OptionsPickerBuilder pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(options1);
            }
        });
        pickerView.setTitleText(title);
        pickerView.setSelectOptions(selectedOption);
        pickerView.isCenterLabel(false);
        applyPickerStyle(context, pickerView);
        OptionsPickerView wheelOptions = pickerView.build();
        wheelOptions.setPicker(options);
        wheelOptions.show();
        // Attached after show(), so it covers dismissals that happen once this method has
        // returned.
        wheelOptions.setOnDismissListener(onDismissListener);
    }

    /**
     * Same settings as FilterDialogs.applyPickerStyle, except grey cancel text and neutral rather
     * than theme-colored center and outer item text; returns the same builder.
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
        pickerView.setCancelColor(ContextCompat.getColor(context, R.color.C_80848E));
        pickerView.setDividerColor(ContextCompat.getColor(context, R.color.C_E5E5E5));
        pickerView.setTextColorCenter(ContextCompat.getColor(context, R.color.C_222222));
        pickerView.setTextColorOut(ContextCompat.getColor(context, R.color.C_B4B4B4));
        pickerView.setLineSpacingMultiplier(3.0f);
        return pickerView;
    }
}
