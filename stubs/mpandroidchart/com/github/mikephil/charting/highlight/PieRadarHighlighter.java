// Stand-in for MPAndroidChart's PieRadarHighlighter: turns a touch on a pie into a slice index and lets the
// subclass build the Highlight for that index.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.data.ChartData;

public abstract class PieRadarHighlighter<T extends PieRadarChartBase> implements IHighlighter {
    protected T mChart;

    public PieRadarHighlighter(T chart) {
        mChart = chart;
    }

    /** Null when the touch is outside the circle or on no slice. */
    @Override
    public Highlight getHighlight(float x, float y) {
        ChartData<?> data = mChart.getData();
        if (data == null || data.getMaxEntryCountSet() == null || mChart.distanceToCenter(x, y) > mChart.getRadius()) {
            return null;
        }
        int index = mChart.getIndexForAngle(mChart.getAngleForPoint(x, y));
        if (index < 0 || index >= data.getMaxEntryCountSet().getEntryCount()) {
            return null;
        }
        return getClosestHighlight(index, x, y);
    }

    protected abstract Highlight getClosestHighlight(int index, float x, float y);
}
