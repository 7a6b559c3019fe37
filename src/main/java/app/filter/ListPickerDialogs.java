package app.filter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

import g.a.a.g.a;
import g.a.a.i.c_2;
import g.a.a.k.b;

import java.util.List;

public class ListPickerDialogs {

    /**
     * selectedIndex is a position in options. A null itemSelectListener ignores the selection.
     * Only the list and the colours differ from FilterDialogs.showListPicker.
     */
    public static void showItemPicker(Context context, String title, int selectedOption, List<String> options,
                                      ItemSelectListener itemSelectListener,
                                      c_2 onDismissListener) {
        a pickerView = new a(context, (options1, options2, options3, v) -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(options1);
            }
        });
        pickerView.r(title);
        pickerView.i(selectedOption);
        pickerView.b(false);
        applyPickerStyle(context, pickerView);
        b wheelOptions = pickerView.a();
        wheelOptions.A(options);
        wheelOptions.v();
        wheelOptions.t(onDismissListener);
    }

    /**
     * Makes the same calls as FilterDialogs.applyPickerStyle, except that three colour slots use
     * C_80848E, C_222222 and C_B4B4B4. This lets list pickers and date pickers differ in colour.
     * It returns the same instance it was given.
     */
    public static a applyPickerStyle(Context context, a pickerView) {
        pickerView.d("取消");
        pickerView.l("确定");
        pickerView.e(16);
        pickerView.q(16);
        pickerView.h(true);
        pickerView.o(0xFFFFFFFF);
        pickerView.p(ContextCompat.getColor(context, R.color.C_1A1A1A));
        pickerView.k(ContextCompat.getColor(context, R.color.theme_color));
        pickerView.c(ContextCompat.getColor(context, R.color.C_80848E));
        pickerView.f(ContextCompat.getColor(context, R.color.C_E5E5E5));
        pickerView.m(ContextCompat.getColor(context, R.color.C_222222));
        pickerView.n(ContextCompat.getColor(context, R.color.C_B4B4B4));
        pickerView.g(3.0f);
        return pickerView;
    }
}
