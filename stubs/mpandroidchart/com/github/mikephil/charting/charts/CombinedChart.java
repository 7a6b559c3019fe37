// Stand-in for MPAndroidChart's CombinedChart: a BarLineChartBase showing CombinedData, bars under lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

/**
 * Draws only bar data, then line data, in a fixed order; MPAndroidChart's CombinedChart also draws
 * bubble, candle and scatter data in a settable draw order.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    protected boolean mDrawBarShadow;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected float getXRangePadding() {
        return getBarData() == null ? 0f : getBarData().getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas c) {
        int bars = 0;
        if (getBarData() != null) {
            drawBars(c, getBarData(), 0, mDrawBarShadow);
            bars = getBarData().getDataSetCount();
        }
        if (getLineData() != null) {
            drawLines(c, getLineData(), bars);
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        if (getBarData() != null) {
            drawBarValues(c, getBarData());
        }
        if (getLineData() != null) {
            drawLineValues(c, getLineData());
        }
    }
}
