/*
 * A donut-style pie chart view whose look is set once in initChart: a hole, no rotation, tap
 * highlighting, percentage values and a hidden legend. setData(ChartInput) builds PieData through
 * ChartDataFactory, styles its value text and hands it to the base chart. setPieCenter turns on
 * the centre text that initChart keeps hidden.
 */
package com.quabetra.star.observatory.tools.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;
import com.github.mikephil.charting.components.Legend;

import app.chart.data.ChartDataFactory;
import app.chart.data.ChartInput;
import app.chart.data.ChartStyles;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class FEPieChartView extends FEPieChart {

    public FEPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public FEPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }

    /**
     * Called from both constructors. The hole radius of 72 is a percentage of the pie radius.
     * Centre text colour and size are set here, but the text stays hidden until setPieCenter.
     */
    public final void initChart() {
        setCenterTextColor(ContextCompat.getColor(getContext(), R.color.C_80848E));
        setCenterTextSize(11F);
        setDrawCenterText(false);
        setDrawEntryLabels(true);
        setDrawHoleEnabled(true);
        setRotationEnabled(false);
        setHighlightPerTapEnabled(true);
        getDescription().setEnabled(false);
        setHoleRadius(72);
        setCenterTextColor(ContextCompat.getColor(getContext(), R.color.C_80848E));
        setExtraTopOffset(5);
        setExtraBottomOffset(3);
        setExtraLeftOffset(0);
        setExtraRightOffset(0);

        Legend legend = getLegend();
        legend.setEnabled(false);
        ChartStyles.styleLegend(legend);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setXEntrySpace(7);
        legend.setYEntrySpace(0);

        setEntryLabelColor(ContextCompat.getColor(getContext(), R.color.C_1A1A1A));
        setEntryLabelTextSize(10F);
        // Slice values are shown as percentages of the total rather than raw values.
        setUsePercentValues(true);
        setMinAngleForSlices(0.01f);
        setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.C_80848E));
        setNoDataText("暂无数据");
    }

    /**
     * Passing null clears the chart's data.
     */
    public void clearData() {
        super.setData(null);
    }

    public void setData(List<ChartInput> data) {
    }

    /**
     * Value text styling is applied to the PieData before it is handed to the chart.
     */
    public void setData(ChartInput data) {
        PieData dataSet = ChartDataFactory.createPieData(data);
        dataSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.C_1A1A1A));
        dataSet.setValueTextSize(10F);
        setData(dataSet);
    }

    /**
     * Enables centre text, which initChart turns off, and sets it to the given string.
     */
    public void setPieCenter(String data) {
        setDrawCenterText(true);
        setCenterText(data);
    }

    public void setXValueFormat(ValueFormatter xValueFormatter) {
    }

    public void setYValueFormat(ValueFormatter yValueFormatter) {
    }
}
