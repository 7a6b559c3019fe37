/*
 * Applies the shared look to MPAndroidChart legend and axis components in place, using
 * ChartColors; each method only sets properties on the object it is given, so it can be called on
 * any chart's components.
 */
package app.chart.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class ChartStyles {
    public static void styleLegend(Legend legend) {
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);
        legend.setTextColor(ChartColors.TITLE_COLOR);
        legend.setFormSize(6f);
        legend.setWordWrapEnabled(true);
        legend.setXEntrySpace(12f);
    }

    public static void styleXAxis(XAxis xAxis) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setAxisLineColor(ChartColors.GRID_COLOR);
        xAxis.setGridColor(ChartColors.AXIS_COLOR);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ChartColors.LABEL_COLOR);
        xAxis.setYOffset(5f);
    }

    public static void styleYAxis(YAxis yAxis) {
        yAxis.setDrawGridLines(true);
        // Dash and gap lengths of 5 each with phase 0 give evenly dashed horizontal grid lines.
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0));
        yAxis.setDrawLimitLinesBehindData(false);
        yAxis.setGridColor(ChartColors.VALUE_LINE_COLOR);
        yAxis.setAxisLineColor(ChartColors.LEGEND_FORM_COLOR);
        yAxis.setTextSize(10f);
        yAxis.setTextColor(ChartColors.VALUE_TEXT_COLOR);
        yAxis.setDrawAxisLine(false);
        // Fixing the minimum at zero anchors the axis at the baseline instead of an auto-computed
        // data minimum.
        yAxis.setAxisMinimum(0f);
        yAxis.setXOffset(10f);
    }
}
