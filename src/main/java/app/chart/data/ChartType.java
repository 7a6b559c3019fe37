package app.chart.data;

import android.content.Context;

import app.util.DensityUtils;

public enum ChartType {
    BAR,
    LINE;

    public int getMinPadding(Context context) {
        return DensityUtils.dpToPx(6, context);
    }

    /**
     * Bars use the 6 dp minimum; every other type uses 13 dp.
     */
    public int getPadding(Context context) {
        switch (this) {
            case BAR:
                return DensityUtils.dpToPx(6, context);
            default:
                return DensityUtils.dpToPx(13, context);
        }
    }
}
