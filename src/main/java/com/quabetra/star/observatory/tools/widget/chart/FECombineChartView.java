/*
 * Combined bar and line chart on MPAndroidChart. setDataPair clears one reused CombinedData and
 * refills it with a bar series, a line series or both. With both, the bars use the left axis and
 * the line the right axis; a lone series uses the left axis and the right axis is hidden. The
 * touch listener from initChart tracks the touched x as highlight and passes it to highlightValue.
 * onDraw paints the MarkerView with details from the MarkerDataProvider set through
 * setFeMarkViewListener.
 */
package com.quabetra.star.observatory.tools.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.ScreenUtils;
import app.chart.data.ChartColors;
import app.chart.data.ChartDataFactory;
import app.chart.data.ChartInput;
import app.chart.data.ChartStyles;
import app.chart.data.MarkerDataProvider;
import app.chart.marker.MarkerView;

import java.util.List;

public class FECombineChartView extends CombinedChart {

    /**
     * A single instance reused by every setDataPair call: it is cleared, refilled and then passed
     * to setData.
     */
    private final CombinedData combinedData = new CombinedData();

    /**
     * 柱图的样式
     */
    private int barWidth;
    /**
     * Pixels subtracted from the screen width in getChartWidth.
     */
    private int chartMargin;
    /**
     * marker 视图
     */
    private MarkerView markerView;

    /**
     * 记录选中项的坐标和数据
     */
    private Highlight highlight;

    /**
     * 上下滑动使用
     */
    private float touchStartY;

    /**
     * markerView listener
     */
    private MarkerDataProvider markViewListener;

    public FECombineChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    private void initChart() {
        barWidth = DensityUtils.dp2px(6, getContext());
        int barSpace = DensityUtils.dp2px(2, getContext());
        chartMargin = DensityUtils.dp2px(32, getContext());

        markerView = new MarkerView(getContext());

        setNoDataTextColor(ContextCompat.getColor(getContext(), com.quabetra.star.observatory.R.color.C_80848E));
        setNoDataText("暂无数据");
        getDescription().setEnabled(false);
        setPinchZoom(false);//双指不能容缩放
        setDrawBarShadow(false);//设置底部背景
        setScaleEnabled(false);//设置手势不能放大缩小
        setDragEnabled(false);//设置手势不能滑动
        setGridBackgroundColor(Color.TRANSPARENT);
        // setDataPair turns the right axis on only when both series are present.
        getAxisRight().setEnabled(true);
        setExtraBottomOffset(12.0f);


        YAxis leftAxis = getAxisLeft();
        ChartStyles.styleYAxis(leftAxis);
        leftAxis.setDrawGridLines(true);
        // Dashed grid: 5 px on, 5 px off.
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0f));

        YAxis rightAxis = getAxisRight();
        ChartStyles.styleYAxis(rightAxis);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0f));

        XAxis xAxis = getXAxis();
        ChartStyles.styleXAxis(xAxis);
        xAxis.setGranularity(1.0f);

        Legend legend = getLegend();
        legend.setEnabled(false);
        ChartStyles.styleLegend(legend);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        //注册touch监听
        setOnTouchListener(new ChartTouchListener(this) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean needInvalidate = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://如果用户刚刚开始点击柱图
                    case MotionEvent.ACTION_MOVE://如果用户发生滑动
                        Highlight highlightTemp = FECombineChartView.this.getHighlightByTouchPoint(event.getX(), event.getY());
                        if (highlightTemp == null || highlight == null || highlightTemp.getX() != highlight.getX()) {
                            highlight = highlightTemp;
                            // highlightValue lets the library mark the touched x as well; passing
                            // null on release clears that mark.
                            FECombineChartView.this.highlightValue(highlight);
                            needInvalidate = true;
                        }
                        //如果是透传，上下滑动是要记录起始Y值
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            touchStartY = event.getY();
                        } else if (event.getY() < 0 || event.getY() > getMeasuredHeight()) {
                            //主要是用户手指滑出绘制区域了，我们需要恢复原来的状态
                            requestDisallowIntercept((ViewGroup) getParent(), false);
                        } else {
                            // Within 5 px vertically of the down point, ancestors are told not to
                            // intercept. A larger vertical move leaves the earlier request in
                            // place.
                            if (Math.abs(event.getY() - touchStartY) < 5) {
                                requestDisallowIntercept((ViewGroup) getParent(), true);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //一般当拖动过程中 又是扔到屏幕进入皮肤 ParentView 把事件拦截了 这是会进入改事件
                    case MotionEvent.ACTION_UP://当手指离开屏幕 不管刚刚波动 还是长按都要恢复
                        // Clearing here removes the marker on the next draw.
                        needInvalidate = true;
                        highlight = null;
                        FECombineChartView.this.highlightValue(highlight);
                        break;
                }

                //如果有高亮或者数据有变化就重新绘画
                if (needInvalidate) {
                    FECombineChartView.this.postInvalidate();
                }
                return true;
            }
        });

    }


    /**
     * Based on the screen width minus chartMargin and the viewport offsets, not on this view's
     * measured width.
     */
    private float getChartWidth() {
        return ScreenUtils.getScreenWidth(getContext()) - chartMargin - getViewPortHandler().offsetLeft() - getViewPortHandler().offsetRight();
    }

    /**
     * setData hands the shared combinedData to the chart, and notifyDataSetChanged makes the chart
     * recompute from it.
     */
    public void refreshChart() {
        setData(combinedData);
        notifyDataSetChanged();
    }

    /**
     * The axis spans -0.1 to count - 1 + 0.1, leaving a 0.1-unit margin at each end. Example: 7
     * bars and 5 line points give a maximum of 6.1 and 7 labels, since the label count comes from
     * the bar series. With both inputs null, the data is left empty and only refreshed.
     */
    public void setDataPair(ChartInput barChartInput, ChartInput lineChartInput) {
        //先清空chart
        combinedData.clearValues();
        combinedData.setData((BarData) null);
        combinedData.setData((LineData) null);
        getXAxis().setAxisMinimum(-0.1f);
        if (barChartInput != null && lineChartInput != null) {
            getAxisRight().setEnabled(true);
            addBarSet(barChartInput, YAxis.AxisDependency.LEFT);
            addLineSet(lineChartInput, YAxis.AxisDependency.RIGHT);
            getXAxis().setAxisMaximum((float) (Math.max(lineChartInput.entries.size(), barChartInput.entries.size()) - 1 + 0.1));
            // false asks for about one label per bar without forcing that exact count.
            getXAxis().setLabelCount(barChartInput.entries.size(), false);
        } else if (barChartInput != null) {
            addBarSet(barChartInput, YAxis.AxisDependency.LEFT);
            getXAxis().setAxisMaximum((float) (barChartInput.entries.size() - 1 + 0.1));
            getAxisRight().setEnabled(false);
        } else if (lineChartInput != null) {
            addLineSet(lineChartInput, YAxis.AxisDependency.LEFT);
            getXAxis().setAxisMaximum((float) (lineChartInput.entries.size() - 1 + 0.1));
            getAxisRight().setEnabled(false);
        } else {
            getAxisRight().setEnabled(false);
        }
        //刷新
        refreshChart();
    }

    public void setFeMarkViewListener(MarkerDataProvider markViewListener) {
        this.markViewListener = markViewListener;
    }

    /**
     * Only the chart's data is removed. combinedData keeps its contents, so a later refreshChart
     * shows them again.
     */
    public void clearData() {
        this.setData((CombinedData) null);
    }

    /**
     * Replaces any bar data in combinedData. The bar width is barWidth over the pixels per entry:
     * 6 px with a 300 px width and 10 entries gives 0.2 of an x unit.
     */
    public void addBarSet(ChartInput chartInput, YAxis.AxisDependency axisDependency) {
        BarData barData = ChartDataFactory.createBarData(chartInput, false);
        ((BarDataSet) barData.getDataSetByIndex(0)).setAxisDependency(axisDependency);
        //每个柱子的宽度要根据现在整个屏幕想要显示的柱子个数来设置
        barData.setBarWidth(barWidth / (getChartWidth() / chartInput.entries.size()));
        combinedData.setData(barData);
    }

    /**
     * Replaces any line data in combinedData and recolours the line and its circles with
     * PALETTE[1], whatever colour the factory chose.
     */
    public void addLineSet(ChartInput chartInput, YAxis.AxisDependency axisDependency) {
        LineData lineData = ChartDataFactory.createLineData(chartInput);
        LineDataSet lineSet = (LineDataSet) lineData.getDataSetByIndex(0);
        lineSet.setColor(ChartColors.PALETTE[1]);
        lineSet.setCircleColor(ChartColors.PALETTE[1]);
        lineSet.setAxisDependency(axisDependency);
        combinedData.setData(lineData);
    }

    public void setXValueFormat(ValueFormatter formatter) {

    }

    public void setYValueFormat(ValueFormatter formatter) {

    }


    public void setData(ChartInput chartInput) {

    }

    public void setData(List<ChartInput> inputList) {

    }

    /**
     * Installs a new formatter that captures this array on every call. The value is truncated and
     * clamped, so with 5 remarks an x of 6 shows remark 4 and an x of -0.1 shows remark 0.
     */
    public void setxAxisRemarks(final String[] remarks) {
        getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (EmptyChecker.allNotEmpty(remarks)) {
                    int index = (int) value;
                    if (index < 0) {
                        index = 0;
                    }
                    if (index >= remarks.length) {
                        index = remarks.length - 1;
                    }
                    return remarks[index];
                } else {
                    return super.getAxisLabel(value, axis);
                }
            }
        });
    }


    /**
     * Paints the marker at y 0 after the chart, moving it left when it would overflow the right
     * edge. Without a provider, the marker keeps whatever data it last had.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlight != null) {
            Entry entry = mData.getEntryForHighlight(highlight);
            markerView.refreshContent(entry, highlight);
            float eventSize = highlight.getXPx();
            if (markerView.getWidth() + eventSize > getWidth()) {
                eventSize = getWidth() - markerView.getWidth() / 2;
            }
            if (markViewListener != null) {
                markerView.setMarkerData(markViewListener.getMarkerData((int) highlight.getX()));
            }
            markerView.draw(canvas, eventSize, 0f);
        }
    }

    /**
     * 设置不拦截拖动事件
     */
    private void requestDisallowIntercept(ViewGroup viewGroup, boolean disallow) {
        viewGroup.requestDisallowInterceptTouchEvent(disallow);
        if (viewGroup.getParent() != null && viewGroup.getParent() instanceof ViewGroup) {
            requestDisallowIntercept((ViewGroup) viewGroup.getParent(), disallow);
        }
    }

}
