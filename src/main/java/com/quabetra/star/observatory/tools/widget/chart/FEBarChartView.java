/*
 * Bar chart on MPAndroidChart with two data paths. setData(List) lays out grouped bars from pixel
 * bar width, bar spacing and groupCount; setData(ChartInput) draws one series whose bar width
 * scales with its entry count. Both keep their inputs in dataList, which getXLabel and
 * getMarkerEntity read to build the marker title and per-series values. After setShowMarket(true),
 * touches set highlight and ask for a redraw, and draw paints the MarkerView at the highlighted x.
 * Size setters and setGroupCount only take effect on the next setData.
 */
package com.quabetra.star.observatory.tools.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.ScreenUtils;
import app.chart.data.ChartDataFactory;
import app.chart.data.ChartInput;
import app.chart.data.ChartStyles;
import app.chart.data.MarkerData;
import app.chart.marker.MarkerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 自定义柱状图比
 */

public class FEBarChartView extends BarChart {

    /**
     * The grouped setData divides the chart width by this, so set it before that call.
     */
    private int groupCount;//有多少组,一组里可能有多份数据
    private int barWidth;//柱状图的 绘制宽度单位是px
    private int barSpace;//两个柱状图的间距单位是px
    private int chartMargin;//简单来说是左右两端的间距，单位是px
    private boolean showValue = false;//是否显示柱状体上的文字
    /**
     * Null while no finger is down; draw paints the marker only while it is set.
     */
    private Highlight highlight;//用户点击事 记录选中项的坐标
    private float touchStartY;//记录touch事件的初始Y值，处理marker逻辑会用到

    /**
     * Replaced on every setData call; read by getXLabel and getMarkerEntity.
     */
    private List<ChartInput> dataList;
    private String markerTitle;
    private String valueUnit;
    private String titleUnit;

    private String[] xAxisRemarks;
    MarkerView markerView;

    public FEBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public void setBarSpace(int barSpace) {
        this.barSpace = barSpace;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public void setChartMargin(int chartMargin) {
        this.chartMargin = chartMargin;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    //往y数据上加单位
    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }
    //往x标签上加单位
    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    public void setxAxisRemarks(String[] xAxisRemarks) {
        this.xAxisRemarks = xAxisRemarks;
    }

    /**
     * Grouped path. A null list clears the chart. An empty list still takes the grouped branch,
     * with groupSpace 1.
     */
    public void setData(List<ChartInput> inputList) {
        dataList = new ArrayList<>();
        if (EmptyChecker.isNotEmptyList(inputList)) {
            dataList.addAll(inputList);
        }

        //数据为空的话全部清除
        if (inputList == null) {
            super.setData(null);
        } else {
            //是否是绘制第一次绘制图表
            boolean isFirstDraw = getBarData() == null;

            // Labels are centred because each group spans one whole x unit starting at min.
            getXAxis().setCenterAxisLabels(true);
            float min = 0.0f;
            // 把一个group分成n份(数据个数)，第一份是柱子宽度，第二份是柱子间隔,第三分是空白间隔，来计算柱图在view视图上的宽度
            float chartWidth = getChartWidth() / groupCount;
            //在chartView上的柱子间隔值 /总宽度
            float barSpacePercent = barSpace / chartWidth;
            //在chartView上的柱子宽度值 /总宽度
            float barWidthPercent = barWidth / chartWidth;
            //每条柱状图的组间间距
            float groupSpace = 1.0f - (barWidthPercent + barSpacePercent) * inputList.size();
            //根据数据创建柱状图的数据
            BarData data = ChartDataFactory.createMultiBarData(inputList);
            // Example: with a 300 px chart width and groupCount 10, each group gets 30 px. A 6 px
            // bar is then 0.2 and a 2 px space about 0.067, so with two series groupSpace is 1 -
            // 0.267 * 2, about 0.467.
            data.setBarWidth(barWidthPercent);
            //设置最小值和最大值
            getXAxis().setAxisMinimum(min);
            // getGroupWidth is the series count times (bar width plus space) plus groupSpace. The
            // groupSpace formula makes that 1, so the axis runs from 0 to groupCount.
            getXAxis().setAxisMaximum(data.getGroupWidth(groupSpace, barSpacePercent) * groupCount);
            // Resolves to the library's setData(BarData), not to this class's List or ChartInput
            // overloads.
            setData(data);
            //设置柱图的起始位置和柱间距离
            groupBars(min, groupSpace, barSpacePercent);

            // The animation plays only when the chart held no bar data before this call, so a data
            // refresh redraws without animating.
            if (isFirstDraw) {
                animateY(400);
            }
        }
        // postInvalidate schedules the redraw on the UI thread, even when called from another
        // thread.
        postInvalidate();
    }

    public void setXValueFormat(ValueFormatter formatter) {

    }

    public void setYValueFormat(ValueFormatter formatter) {

    }


    /**
     * Single-series path. A null input, or one without entries, clears the chart. A non-null input
     * is still kept in dataList.
     */
    public void setData(ChartInput chartInput) {
        dataList = new ArrayList<>();
        if (chartInput != null) {
            dataList.add(chartInput);
        }
        if (chartInput == null || !EmptyChecker.isNotEmptyList(chartInput.entries)) {
            super.setData(null);
        } else {
            //是否是绘制第一次绘制图表
            boolean isFirstDraw = getBarData() == null;

            // Turns off label centring and resets the axis limits set by the grouped path, so the
            // library fits the axis to this series.
            getXAxis().setCenterAxisLabels(false);
            getXAxis().resetAxisMaximum();
            getXAxis().resetAxisMinimum();

            // The bar width is barWidth divided by the pixels per entry. For example, 6 px with a
            // 300 px width and 10 entries gives 0.2 of an x unit.
            BarData data = ChartDataFactory.createBarData(chartInput,showValue);
            //每个柱子的宽度要根据现在整个屏幕想要显示的柱子个数来设置
            data.setBarWidth(barWidth / (getChartWidth() / chartInput.entries.size()));
            setData(data);
            if (isFirstDraw) {
                animateY(400);
            }
        }
        postInvalidate();
    }


    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setMarkerTitle(String markerTitle) {
        this.markerTitle = markerTitle;
    }

    /**
     * Starts from the screen width, not this view's measured width, and subtracts chartMargin and
     * the viewport's left and right offsets.
     */
    private float getChartWidth() {
        return ScreenUtils.getScreenWidth(getContext()) - chartMargin - getViewPortHandler().offsetLeft() - getViewPortHandler().offsetRight();
    }

    /**
     * Converts the defaults of 6, 2 and 32 dp to pixels and turns off zoom and drag. It installs a
     * label formatter that reads xAxisRemarks at draw time, so setxAxisRemarks can come later. The
     * legend is styled, then hidden.
     */
    private void initChart() {

        markerView = new MarkerView(getContext());

        barWidth = DensityUtils.dp2px(6, getContext());
        barSpace = DensityUtils.dp2px(2, getContext());
        chartMargin = DensityUtils.dp2px(32, getContext());
        setNoDataTextColor(ContextCompat.getColor(getContext(), com.quabetra.star.observatory.R.color.C_80848E));
        setNoDataText("暂无数据");
        getDescription().setEnabled(false);
        setPinchZoom(false);//双指不能容缩放
        setDrawBarShadow(false);//设置底部背景
        setScaleEnabled(false);//设置手势不能放大缩小
        setDragEnabled(false);//设置手势不能滑动
        setExtraBottomOffset(12.0f);
        getAxisRight().setEnabled(false);//关闭右侧y轴


        XAxis xAxis = getXAxis();
        ChartStyles.styleXAxis(xAxis);
        xAxis.setGranularity(1.0f);
        // With remarks present, the x value is truncated to an index and clamped into range.
        // Centred group labels at 0.5 and 1.5 map to remarks 0 and 1, and a value past the end
        // shows the last remark. Without remarks, the default formatting is used.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (EmptyChecker.allNotEmpty(xAxisRemarks)) {
                    int index = (int) value;
                    if (index < 0) {
                        index = 0;
                    }
                    if (index >= xAxisRemarks.length) {
                        index = xAxisRemarks.length - 1;
                    }

                    return xAxisRemarks[index];
                } else {
                    return super.getAxisLabel(value, axis);
                }
            }
        });

        YAxis yAxis = getAxisLeft();
        //设置ychart样式
        ChartStyles.styleYAxis(yAxis);
        // Adds 35% of the axis range as empty space above the highest value.
        yAxis.setSpaceTop(0.35f);

        Legend legend = getLegend();
        ChartStyles.styleLegend(legend);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXOffset(-12.0f);
        getLegend().setEnabled(false);
    }

    /**
     * The cast selects the single-series overload, which clears the chart and leaves dataList
     * empty. invalidate must run on the UI thread.
     */
    public void clearChart() {
        setData((ChartInput) null);
        invalidate();
    }


    /**
     * 获取集成后的标题
     */
    public String getXLabel(int xIndex) {
        // Priority order: markerTitle as given, without titleUnit; then the remark at xIndex plus
        // titleUnit; then the xText of the first series in dataList that has an entry at xIndex.
        // Null when none of these applies.
        String title;
        if (markerTitle != null) {
            title = markerTitle;
        } else if (EmptyChecker.allNotEmpty(xAxisRemarks) && xIndex < xAxisRemarks.length) {
            //判断如果x坐标轴上有值就直接使用x坐标轴上的备注 不用在去获取标题
            if (EmptyChecker.isNotEmpty(titleUnit)) {
                title = xAxisRemarks[xIndex] + titleUnit;
            } else {
                title = xAxisRemarks[xIndex];
            }
        } else {
            title = null;
            for (ChartInput item : dataList) {
                //必须保证搜索获得的x坐标轴正确不会越界
                if (EmptyChecker.isNotEmptyList(item.entries) && item.entries.size() - 1 >= xIndex) {
                    title = item.entries.get(xIndex).xText + (titleUnit == null ? "" : titleUnit);
                    break;
                }
            }
        }
        return title;
    }


    /**
     * Paints the marker over the finished chart at y 0. If the marker would run past the right
     * edge, its x is moved left. Example: a view 1000 px wide, a marker 200 px wide and a
     * highlight at 850 px give x 900.
     */
    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (highlight != null) {
            Entry entry = mData.getEntryForHighlight(highlight);
            markerView.refreshContent(entry, highlight);
            float eventSize = highlight.getXPx();
            if (markerView.getWidth() + eventSize > getWidth()) {
                eventSize = getWidth() - markerView.getWidth() / 2;
            }
            markerView.setMarkerData(getMarkerEntity());
            markerView.draw(c, eventSize, 0f);
        }
    }

    private MarkerData getMarkerEntity() {
        MarkerData d = new MarkerData();
        // Truncates the highlighted x to an index. In the grouped layout group i spans x i to i +
        // 1, so every bar in it maps to i.
        int friX = (int) highlight.getX();
        d.title = getXLabel(friX);
        // A LinkedHashMap keeps dataList order. Entries flagged selected are left out, and series
        // with the same title overwrite each other.
        d.details = new LinkedHashMap<>();
        for (ChartInput item : dataList) {
            if (EmptyChecker.isNotEmptyList(item.entries) && friX <= item.entries.size() - 1) {
                if (!item.entries.get(friX).selected) {
                    d.details.put(item.title, item.entries.get(friX).yText + (valueUnit == null ? "" : valueUnit));
                }
            }
        }
        return d;
    }

    /**
     * false does nothing, so a listener installed earlier stays in place.
     */
    public void setShowMarket(boolean showTab) {
        if (showTab) {
            installMarkerTouchListener();
        }
    }

    /**
     * 安装 marker 的 touch 事件监听
     */
    private void installMarkerTouchListener() {
        // This listener replaces the chart's own touch handling, and returning true consumes every
        // event.
        setOnTouchListener(new ChartTouchListener(this) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean needInvalidate = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://如果用户刚刚开始点击柱图
                    case MotionEvent.ACTION_MOVE://如果用户发生滑动
                        Highlight highlightTemp = FEBarChartView.this.getHighlightByTouchPoint(event.getX(), event.getY());
                        // The highlight changes only when the touched x changes or either side is
                        // null, so moving within one bar does not trigger a redraw.
                        if (highlightTemp == null || highlight == null || highlightTemp.getX() != highlight.getX()) {
                            highlight = highlightTemp;
                            needInvalidate = true;
                        }
                        //如果是透传，上下滑动是要记录起始Y值
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            touchStartY = event.getY();
                        } else if (event.getY() < 0 || event.getY() > getMeasuredHeight()) {
                            //主要是用户手指滑出绘制区域了，我们需要恢复原来的状态
                            requestDisallowIntercept((ViewGroup) getParent(), false);
                        } else {
                            // Once a move stays within 5 px vertically of the down point, every
                            // ancestor is told not to intercept. A later larger vertical move does
                            // not undo this; only leaving the view's height does.
                            if (Math.abs(event.getY() - touchStartY) < 5) {
                                requestDisallowIntercept((ViewGroup) getParent(), true);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    //一般当拖动过程中 又是扔到屏幕进入皮肤 ParentView 把事件拦截了 这是会进入改事件
                    case MotionEvent.ACTION_UP://当手指离开屏幕 不管刚刚波动 还是长按都要恢复
                        // Up or cancel clears the highlight, so the next draw shows no marker.
                        needInvalidate = true;
                        highlight = null;
                        break;
                }

                //如果有高亮或者数据有变化就重新绘画
                if (needInvalidate) {
                    FEBarChartView.this.postInvalidate();
                }
                return true;
            }
        });
    }

    /**
     * Walks up the parent chain and sets the same flag on each ViewGroup ancestor.
     */
    private void requestDisallowIntercept(ViewGroup viewGroup, boolean disallow) {
        viewGroup.requestDisallowInterceptTouchEvent(disallow);
        //如果父亲还有父亲 继续往前递归
        if (viewGroup.getParent() != null && viewGroup.getParent() instanceof ViewGroup) {
            requestDisallowIntercept((ViewGroup) viewGroup.getParent(), disallow);
        }
    }

}
