/*
 * Holds the fixed colour constants shared by the chart styling and data-building code: single
 * colours for grid, axis, label, legend form, value line, value text and title drawing, plus a
 * palette for data series.
 */
package app.chart.data;

import android.graphics.Color;

public class ChartColors {
    public static final int GRID_COLOR = Color.parseColor("#EDEDED");
    public static final int AXIS_COLOR = Color.parseColor("#EDEDED");
    public static final int LABEL_COLOR = Color.parseColor("#80848E");
    public static final int LEGEND_FORM_COLOR = Color.parseColor("#EDEDED");
    public static final int VALUE_LINE_COLOR = Color.parseColor("#EDEDED");
    public static final int VALUE_TEXT_COLOR = Color.parseColor("#80848E");
    public static final int TITLE_COLOR = Color.parseColor("#1A1A1A");
    /**
     * Series colours in assignment order; multi-series builders pick the entry at the series
     * position modulo this 12-entry length, so a thirteenth series reuses the first colour.
     */
    public static final int[] PALETTE = {
            Color.parseColor("#FF9500"),
            Color.parseColor("#477BF6"),
            Color.parseColor("#E34D59"),
            Color.parseColor("#13C2C2"),
            Color.parseColor("#976CF9"),
            Color.parseColor("#5E05DB"),
            Color.parseColor("#078D5C"),
            Color.parseColor("#002681"),
            Color.parseColor("#033BBE"),
            Color.parseColor("#FACC14"),
            Color.parseColor("#2FC25B"),
            Color.parseColor("#D141D9")};
}
