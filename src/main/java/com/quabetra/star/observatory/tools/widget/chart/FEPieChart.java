package com.quabetra.star.observatory.tools.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

import app.chart.data.PieHighlighter;

/**
 * The pie chart the app's pie views build on. A tap picks the slice under it through PieHighlighter,
 * which builds the highlight from the slice index alone.
 */
public class FEPieChart extends PieChart {

    public FEPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHighlighter = new PieHighlighter(this);
    }

    public FEPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHighlighter = new PieHighlighter(this);
    }
}
