/*
 * A horizontal bar chart with a fixed look: zooming, dragging, the right axis, the legend and the
 * description are off, and the value-axis labels are hidden. Category labels come from
 * xAxisRemarks by position. calculateOffsets is overridden so that a positive xAxisWidth pins the
 * left content offset to that many pixels instead of the measured label width. Callers set the bar
 * color, remarks and width first, then call setData(ChartInput), which builds the data, styles its
 * first data set and animates only the first fill.
 */
package com.quabetra.star.observatory.tools.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.quabetra.star.observatory.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import app.util.EmptyChecker;
import app.chart.data.ChartDataFactory;
import app.chart.data.ChartInput;
import app.chart.data.ChartStyles;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class FEHorizontalBarChartView extends HorizontalBarChart {
    /**
     * Applied only inside setData(ChartInput), so it must be set before that call; it stays 0
     * until setBarColor runs.
     */
    public int barColor;
    /**
     * Reused by every calculateOffsets call to receive the legend offsets, so a layout pass
     * allocates no rectangle here.
     */
    public RectF contentRect = new RectF();
    /**
     * Category labels indexed by axis position; while they fail EmptyChecker.allNotEmpty the axis
     * falls back to the library's default label.
     */
    public String[] xAxisRemarks;
    /**
     * Left offset in pixels; any value above 0 replaces the computed left offset outright, while 0
     * or less keeps the measured one.
     */
    public int xAxisWidth;

    public FEHorizontalBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public final void initChart() {
        setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.C_80848E));
        setNoDataText("暂无数据");
        getDescription().setEnabled(false);

        // 设置图表手势
        setPinchZoom(false);  // 禁用双指缩放
        setDrawBarShadow(false);
        setScaleEnabled(false);     // 是否可以缩放
        setDragEnabled(false);  // 是否可以拖拽

        getAxisRight().setEnabled(false);

        XAxis xAxis = getXAxis();
        ChartStyles.styleXAxis(xAxis);
        xAxis.setGranularity(1f); // 只显示整数的刻度数量
        xAxis.setValueFormatter(new ValueFormatter() {  // 更改x轴数据展示样式
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Positions are clamped into the array, so a value of -1 shows the first remark
                // and 7 with five remarks shows the fifth; fractions are truncated by the int
                // cast.
                if (EmptyChecker.allNotEmpty(xAxisRemarks)) {
                    int index = (int) value;
                    if (index < 0) {
                        index = 0;
                    }

                    if (index >= xAxisRemarks.length) {
                        index = xAxisRemarks.length - 1;
                    }

                    return xAxisRemarks[index];
                }
                return super.getAxisLabel(value, axis);
            }
        });

        YAxis leftAxis = getAxisLeft();
        ChartStyles.styleYAxis(leftAxis);
        leftAxis.setDrawLabels(false);  // 不绘制y轴刻度
        leftAxis.setDrawAxisLine(false);  // 不绘制y轴线

        // 是否绘制图例信息
        getLegend().setEnabled(false);

        setExtraTopOffset(0);
        setExtraBottomOffset(0);
        setExtraLeftOffset(0);
        setMinOffset(0);
        setExtraRightOffset(16);

    }

    @Override
    public void calculateOffsets() {
        // Starts from the space the legend needs, then adds room for each axis before the extra
        // offsets.
        calculateLegendOffsets(contentRect);

        float offsetLeft = contentRect.left + 0f;
        float offsetTop = contentRect.top + 0f;
        float offsetRight = contentRect.right + 0f;
        float offsetBottom = contentRect.bottom + 0f;

        // In a horizontal chart the left value axis sits on top and the right one at the bottom,
        // so their label heights grow the top and bottom offsets.
        if (mAxisLeft.needsOffset()) {
            offsetTop += mAxisLeft.getRequiredHeightSpace(mAxisRendererLeft.getPaintAxisLabels());
        }
        if (mAxisRight.needsOffset()) {
            offsetBottom += mAxisRight.getRequiredHeightSpace(mAxisRendererRight.getPaintAxisLabels());
        }

        XAxis xAxis = mXAxis;
        float xLabelWidth = xAxis.mLabelRotatedWidth;
        // 横向柱状图的x轴标签位于左右两侧
        if (xAxis.isEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                offsetLeft += xLabelWidth;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                offsetRight += xLabelWidth;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetLeft += xLabelWidth;
                offsetRight += xLabelWidth;
            }
        }

        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();

        // Each side keeps at least mMinOffset, which initChart sets to 0.
        float minOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(mMinOffset);

        // 指定了x轴宽度时，左侧偏移固定为该宽度
        mViewPortHandler.restrainViewPort(this.xAxisWidth > 0 ? this.xAxisWidth : Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));

        if (mLogEnabled) {
            Log.i("MPAndroidChart", "offsetLeft: " + offsetLeft + ", offsetTop: " + offsetTop + ", offsetRight: " + offsetRight + ", offsetBottom: " + offsetBottom);
            Log.i("MPAndroidChart", "Content: " + mViewPortHandler.getContentRect().toString());
        }

        // Both matrices read the content rect that was just restrained, so they must run after it
        // or values would map to stale bounds.
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setData(ChartInput chartInput) {
        // The animation runs only when the chart had no bar data yet, so later refreshes redraw
        // without replaying it.
        boolean showAnim = this.getBarData() == null;

        // Clearing fixed axis limits lets the axis range follow the new entries.
        getXAxis().resetAxisMaximum();
        getXAxis().resetAxisMinimum();

        // Create bar data
        com.github.mikephil.charting.data.BarData data = ChartDataFactory.createBarData(chartInput, true);
        // Only the first data set is styled, so the factory result must hold at least one.
        BarDataSet dataSet = (BarDataSet) data.getDataSets().get(0);
        dataSet.setValueTextColor(Color.parseColor("#7E8086"));
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are truncated, not rounded: 3.9 shows as 3.
                return String.valueOf((int) value);
            }
        });
        dataSet.setColor(barColor);

        data.setBarWidth(0.244f);

        // Hands the built BarData to the library's setData, which this method overloads.
        setData(data);
        if (showAnim) {
            this.animateY(400);
        }

        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setData(List<ChartInput> chartInputs) {
    }

    public void setXValueFormat(ValueFormatter xValueFormat) {

    }

    public void setYValueFormat(ValueFormatter yValueFormat) {
    }

    public void setxAxisRemarks(String[] xAxisRemarks) {
        this.xAxisRemarks = xAxisRemarks;
    }

    public void setxAxisWidth(int xAxisWidth) {
        this.xAxisWidth = xAxisWidth;
    }
}
