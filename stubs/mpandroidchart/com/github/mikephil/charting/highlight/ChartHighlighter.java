// Stand-in for MPAndroidChart's ChartHighlighter: for bar/line charts, picks the entry nearest to a touch point.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class ChartHighlighter<T extends BarLineChartBase> implements IHighlighter {
    protected T mChart;

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    /**
     * Takes, from each highlightable set, the entry whose x is nearest to the touched x value;
     * of those, the ones nearest in x win, and among them the one nearest on screen.
     */
    @Override
    public Highlight getHighlight(float x, float y) {
        ChartData<?> data = mChart.getData();
        if (data == null) {
            return null;
        }
        float xVal = mChart.getValuesByTouchPoint(x, y).x;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDist = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xVal, Float.NaN);
            if (e == null) {
                continue;
            }
            MPPointF px = mChart.getPixelForValues(e.getX(), e.getY(), set.getAxisDependency());
            float dx = Math.abs(e.getX() - xVal);
            float dist = (float) Math.hypot(px.x - x, px.y - y);
            if (dx < bestDx || (dx == bestDx && dist < bestDist)) {
                bestDx = dx;
                bestDist = dist;
                best = new Highlight(e.getX(), e.getY(), px.x, px.y, i, set.getAxisDependency());
            }
        }
        return best;
    }
}
