// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): one wheel of a picker, here a platform NumberPicker. Own code, not in the library's API.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Arrays;

/** A NumberPicker over a list of texts, with its unit label beside it or after every item. */
final class Wheel {

    interface OnSelect {
        void onSelect(int index);
    }

    final LinearLayout layout;
    final NumberPicker picker;
    private final String itemSuffix;
    private String[] items = new String[0];

    Wheel(Context context, PickerOptions options, String label, OnSelect onSelect) {
        String unit = label == null ? "" : label;
        itemSuffix = options.centerLabel ? "" : unit;
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                context.getResources().getDisplayMetrics());
        picker = new NumberPicker(context);
        // Picking is by scrolling or tapping only; no soft keyboard editing of the value.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(options.textColorCenter);
            picker.setTextSize(textPx);
        }
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onSelect.onSelect(newVal));
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(picker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (options.centerLabel && !unit.isEmpty()) {
            TextView labelView = new TextView(context);
            labelView.setText(unit);
            labelView.setTextColor(options.textColorCenter);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx);
            layout.addView(labelView);
        }
    }

    /** Shows texts (at least one) and selects index, clamped to them; returns the index selected. */
    int setItems(String[] texts, int index) {
        String[] shown = new String[texts.length];
        for (int i = 0; i < texts.length; i++) {
            shown[i] = texts[i] + itemSuffix;
        }
        if (!Arrays.equals(shown, items)) {
            // The displayed values must match the range at every step, so they go first.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(shown.length - 1);
            picker.setDisplayedValues(shown);
            picker.setWrapSelectorWheel(false);
            items = shown;
        }
        int clamped = Math.max(0, Math.min(index, shown.length - 1));
        if (picker.getValue() != clamped) {
            picker.setValue(clamped);
        }
        return clamped;
    }

    int getIndex() {
        return picker.getValue();
    }

    void setVisible(boolean visible) {
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
