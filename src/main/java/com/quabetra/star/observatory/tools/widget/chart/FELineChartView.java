/*
 * A line chart on MPAndroidChart's LineChart that shows a marker for the touched x position and
 * lets a legend hide and show series. setData turns ChartInput objects into line data through
 * ChartDataFactory and fills dataList with the visible inputs, while legend hides move inputs into
 * hiddenDataList. The touch listener sets highlight on down and move and clears it on up and
 * cancel. onDraw then fills the marker from markViewListener when one is set, or else from
 * dataList and the x labels. Vertical finger movement decides whether ancestor views may intercept
 * the gesture.
 */
package com.quabetra.star.observatory.tools.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.chart.data.ChartDataFactory;
import app.chart.data.ChartInput;
import app.chart.data.ChartStyles;
import app.chart.data.MarkerData;
import app.chart.data.MarkerDataProvider;
import app.chart.marker.MarkerView;
import app.util.EmptyChecker;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class FELineChartView extends LineChart {
    /**
     * When non-null, this supplies the marker content in onDraw in place of getMarkerEntity.
     */
    public MarkerDataProvider markViewListener;
    public MarkerView markerView;
    /**
     * Visible inputs, re-sorted by seriesIndex after each legend toggle, so marker rows follow
     * series order; every setData call recreates this list and hiddenDataList.
     */
    public List<ChartInput> dataList;
    public List<ChartInput> hiddenDataList;
    /**
     * This is filled only by setData(List), so toggleLineEntry indexes stay aligned with
     * ChartInput.seriesIndex values from that call.
     */
    public final List<ILineDataSet> lineDataSets = new ArrayList<>();
    public String titleUnit;
    public String valueUnit;
    /**
     * When non-empty, these replace each entry's xText as the source of x labels.
     */
    public String[] xAxisRemarks;
    /**
     * Set only by the touch listener; onDraw draws the marker only while this is non-null.
     */
    public Highlight highlight;
    /**
     * 记录按下时的y坐标，用于判断是否纵向滑动
     */
    public float touchY;

    public FELineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    /**
     * Called only from onDraw while highlight is non-null. The highlight x is truncated to an
     * entry index, and each visible series long enough to have that index adds title mapped to
     * yText plus valueUnit. For example, with x = 2, a series of 3 entries is included and a
     * series of 2 is skipped.
     */
    private MarkerData getMarkerEntity() {
        MarkerData markerData = new MarkerData();
        int x = (int) highlight.getX();
        markerData.title = getXValueLabel(x);
        markerData.details = new LinkedHashMap<>();
        for (ChartInput input : dataList) {
            if (EmptyChecker.isNotEmptyList(input.entries) && x <= input.entries.size() - 1) {
                markerData.details.put(input.title, input.entries.get(x).yText + (valueUnit != null ? valueUnit : ""));
            }
        }
        return markerData;
    }

    /**
     * Only the chart data is cleared; dataList, hiddenDataList and lineDataSets keep their
     * contents.
     */
    public void clearData() {
        super.setData(null);
    }

    /**
     * Linear search that returns the first input with a matching seriesIndex, or null if there is
     * none.
     */
    public final ChartInput findDataSetByIndex(int index, List<ChartInput> dataList) {
        for (ChartInput input : dataList) {
            if (input.seriesIndex == index) {
                return input;
            }
        }
        return null;
    }


    /**
     * A non-empty xAxisRemarks is indexed directly, and an x past its end maps to the last remark.
     * Otherwise the first visible series with an entry at x supplies xText plus titleUnit, and
     * null means no series reaches x.
     */
    public String getXValueLabel(int x) {
        if (EmptyChecker.allNotEmpty(xAxisRemarks)) {
            if (EmptyChecker.isNotEmpty(titleUnit)) {
                return x >= xAxisRemarks.length ? xAxisRemarks[xAxisRemarks.length - 1] : xAxisRemarks[x] + titleUnit;
            } else {
                return x >= xAxisRemarks.length ? xAxisRemarks[xAxisRemarks.length - 1] : xAxisRemarks[x];
            }
        } else {
            for (ChartInput input : dataList) {
                if (EmptyChecker.isNotEmptyList(input.entries) && input.entries.size() - 1 >= x) {
                    return input.entries.get(x).xText + (titleUnit != null ? titleUnit : "");
                }
            }
            return null;
        }
    }

    /**
     * The flag is applied to viewGroup and then to each ViewGroup ancestor in turn, stopping at
     * the first parent that is not a ViewGroup; viewGroup must be non-null.
     */
    public final void requestDisallowInterceptTouchRecursive(ViewGroup viewGroup, boolean disallowIntercept) {
        viewGroup.requestDisallowInterceptTouchEvent(disallowIntercept);
        if (viewGroup.getParent() != null && viewGroup.getParent() instanceof ViewGroup) {
            requestDisallowInterceptTouchRecursive((ViewGroup) viewGroup.getParent(), disallowIntercept);
        }
    }

    /**
     * Runs from the constructor so markerView exists before the first onDraw. Zoom is off and drag
     * is on, and the legend is styled but left disabled.
     */
    public final void initChart() {
        markerView = new MarkerView(getContext());
        setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.C_80848E));
        setNoDataText("暂无数据");
        //去除右下角物体说明标志
        Description description = getDescription();
        description.setEnabled(false);
        //隐藏右边y轴
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
        setPinchZoom(false);
        setScaleEnabled(false);
        setDragEnabled(true);
        setExtraBottomOffset(12F);
        ChartStyles.styleXAxis(getXAxis());
        ChartStyles.styleYAxis(getAxisLeft());
        getXAxis().setAxisMinimum(0);
        Legend legend = getLegend();
        ChartStyles.styleLegend(legend);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setFormLineWidth(1F);
        legend.setFormSize(13f);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setXOffset(-12f);
        legend.setEnabled(false);
        // Replaces the chart's default touch handling and returns true, consuming every event.
        setOnTouchListener(new ChartTouchListener(this) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean invalidate = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Clearing on lift or cancel removes the marker once the finger is gone.
                        highlight = null;
                        FELineChartView.this.highlightValue(null);
                        invalidate = true;
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        Highlight touchHighlight = FELineChartView.this.getHighlightByTouchPoint(event.getX(), event.getY());
                        // The highlight is replaced only when either side is null or the touched x
                        // changes, so moving within one x column causes no redraw.
                        if (touchHighlight == null || highlight == null || touchHighlight.getX() != highlight.getX()) {
                            highlight = touchHighlight;
                            FELineChartView.this.highlightValue(highlight);
                            invalidate = true;
                        }
                        //纵向移动较小时禁止父布局拦截触摸
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            touchY = event.getY();
                        } else {
                            // Outside the view's height, ancestors may intercept again. Within 5px
                            // of the down position they are blocked, so horizontal scrubbing is
                            // not taken over. Between those cases nothing is requested: with down
                            // at y = 100, a move to 103 blocks, and a move to 110 leaves the
                            // earlier state in place.
                            if (event.getY() < 0 || event.getY() > getMeasuredHeight()) {
                                requestDisallowInterceptTouchRecursive((ViewGroup) getParent(), false);
                            } else {
                                if (Math.abs(event.getY() - touchY) < 5f) {
                                    requestDisallowInterceptTouchRecursive((ViewGroup) getParent(), true);
                                }
                            }
                        }
                        break;
                }
                if (invalidate) {
                    postInvalidate();
                }
                return true;
            }
        });
    }

    /**
     * index is a seriesIndex used against the lineDataSets snapshot, and the data set is removed
     * from or added to the live LineData. A re-shown set is appended at the end of the list.
     * notifyDataSetChanged recomputes bounds before the redraw and animation, and with no line
     * data nothing happens.
     */
    public final void toggleLineEntry(boolean isHide, int index) {
        if (getLineData() != null) {
            ILineDataSet targetDataSet = lineDataSets.get(index);
            List<ILineDataSet> dataSetList = getLineData().getDataSets();
            if (isHide) {
                dataSetList.remove(targetDataSet);
            } else {
                dataSetList.add(targetDataSet);
            }
            notifyDataSetChanged();
            postInvalidate();
            animateX(400);
        }
    }

    /**
     * The marker is drawn over the finished chart and its content is rebuilt on every frame.
     * xOffset starts at the highlight's pixel x and is moved left when the marker would cross the
     * right edge; y is 0, the top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlight != null) {
            Entry entry = mData.getEntryForHighlight(highlight);
            markerView.refreshContent(entry, highlight);
            float xOffset = highlight.getXPx();
            if (xOffset + markerView.getWidth() > getWidth()) {
                xOffset = getWidth() - markerView.getWidth() / 2;
            }
            if (markViewListener != null) {
                markerView.setMarkerData(markViewListener.getMarkerData((int) highlight.getX()));
            } else {
                markerView.setMarkerData(getMarkerEntity());
            }
            markerView.draw(canvas, xOffset, 0F);
        }
    }

    /**
     * Single-series load. This leaves lineDataSets unchanged and does not assign seriesIndex. A
     * null input leaves dataList empty.
     */
    public void setData(ChartInput data) {
        hiddenDataList = new ArrayList<>();
        dataList = new ArrayList<>();
        if (data != null) {
            dataList.add(data);
        }
        // The animation runs only when the chart held no line data before, so refreshing existing
        // data does not replay it.
        boolean needAnim = getLineData() == null;
        setData(ChartDataFactory.createLineData(data));
        if (needAnim) {
            animateX(400);
        }
        invalidate();
    }

    /**
     * Show moves the matching input from hiddenDataList to dataList, and hide does the reverse.
     * Both pass the same index to toggleLineEntry, so legend indexes must be the seriesIndex
     * values assigned by setData(List).
     */
    public void setFeLegendView(final FELegendView legendView) {
        legendView.setFeLegendViewCallBack(new FELegendView.FELegendViewCallBack() {
            @Override
            public void onLegendShow(int index) {
                ChartInput dataSet = findDataSetByIndex(index, hiddenDataList);
                hiddenDataList.remove(dataSet);
                dataList.add(dataSet);
                toggleLineEntry(false, index);
                //重新排列
                Collections.sort(dataList, (data1, data2) -> Integer.compare(data1.seriesIndex, data2.seriesIndex));
            }

            @Override
            public void onLegendHide(int index) {
                ChartInput dataSet = findDataSetByIndex(index, dataList);
                hiddenDataList.add(dataSet);
                dataList.remove(dataSet);
                toggleLineEntry(true, index);
                //重新排列
                Collections.sort(dataList, (data1, data2) -> Integer.compare(data1.seriesIndex, data2.seriesIndex));
            }
        });
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public void setFeMarkViewListener(MarkerDataProvider markViewListener) {
        this.markViewListener = markViewListener;
    }

    public void setXValueFormat(ValueFormatter axisValueFormat) {
    }

    public void setYValueFormat(ValueFormatter axisValueFormat) {
    }

    /**
     * The formatter truncates the value to an int, raises negatives to 0 and limits the index to
     * the last remark. For example, 3 remarks and a value of 5.7 give index 2. The formatter keeps
     * the remarks argument, so later changes to xAxisRemarks do not reach axis labels, and empty
     * remarks fall back to default formatting.
     */
    public void setxAxisRemarks(final String[] remarks) {
        xAxisRemarks = remarks;
        getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (EmptyChecker.allNotEmpty(remarks)) {
                    int x = (int) value;
                    if (x < 0) {
                        x = 0;
                    }
                    return remarks[x >= remarks.length ? remarks.length - 1 : x];
                } else {
                    return super.getAxisLabel(value, axis);
                }
            }
        });
    }

    /**
     * Multi-series load, where each input's list position becomes its seriesIndex.
     */
    public void setData(List<ChartInput> data) {
        hiddenDataList = new ArrayList<>();
        dataList = new ArrayList<>();
        if (EmptyChecker.isNotEmptyList(data)) {
            // This overwrites each caller's ChartInput.seriesIndex with its list position.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).seriesIndex = i;
            }
            dataList.addAll(data);
        }
        boolean needAnim = getLineData() == null;
        // Resetting the axis removes the fixed minimum of 0 set in initChart, so the x range
        // follows the new data.
        getXAxis().setCenterAxisLabels(false);
        getXAxis().resetAxisMaximum();
        getXAxis().resetAxisMinimum();
        setData(ChartDataFactory.createMultiLineData(data));
        // The snapshot is taken before any legend hide, so position i holds series i as
        // toggleLineEntry expects.
        lineDataSets.clear();
        lineDataSets.addAll(getLineData().getDataSets());
        if (needAnim) {
            animateX(400);
        }
        invalidate();
    }
}
