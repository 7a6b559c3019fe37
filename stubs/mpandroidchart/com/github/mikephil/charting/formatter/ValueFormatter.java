// Stand-in for MPAndroidChart's ValueFormatter: turns axis and data values into label text. Subclasses override
// getFormattedValue and/or getAxisLabel; by default an axis label is the formatted value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        // Whole numbers without decimals, others with up to two ("3", "3.5", "3.14").
        return new DecimalFormat("0.##").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
