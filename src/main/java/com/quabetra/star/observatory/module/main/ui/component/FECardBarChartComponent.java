/*
 * Shows one or more series of bar values on a card with a title, Y-axis remark, legend and details
 * link, and reports bar selections and details clicks to a CallBack. The inherited data entity
 * supplies the legends, per-series value lists, unit type and X-axis remarks. setDataToView turns
 * each series into a ChartInput through getFEChartModels and getFEChartModel, then passes single
 * or grouped input to the chart and the series titles to the legend.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.comm.entity.chart.FEChartEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentBarChartEntity;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.observatory.config.UnitFormatter;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FECardBarChartComponent extends FEBaseComponent<FECardComponentBarChartEntity> {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_y_axis_remark)
    public TextView tvYAxisRemark;
    @BindView(R.id.card_bar_chart_view)
    public FEBarChartView barChartView;
    @BindView(R.id.card_legend_view)
    public FELegendView feLegendView;
    @BindView(R.id.tv_to_details)
    public TextView tvToDetails;
    /**
     * Receives details clicks and bar selections. It may stay null, and then both events are
     * dropped.
     */
    private CallBack callBack;

    public FECardBarChartComponent(Context context) {
        super(context);
        // Relies on super(context) having inflated and bound the views, since they are configured
        // right away. Values are labelled in 万 and the legend is set to the BAR type.
        barChartView.setValueUnit("万");
        barChartView.setShowMarket(true);
        feLegendView.setFeLegendType(ChartType.BAR);
        barChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Truncates the selected entry's x value to an int and reports it as the item
                // index.
                int index = (int) e.getX();
                if (callBack != null) {
                    callBack.onItemSelected(index);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @OnClick(R.id.tv_to_details)
    public void toDetails(View view) {
        if (callBack != null) {
            callBack.onDetailsClick();
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDetailsText(String text) {
        tvToDetails.setText(text);
    }

    public void setYAxisRemark(String yAxisRemark) {
        tvYAxisRemark.setText(yAxisRemark);
    }

    /**
     * 实体类转换为图表数据
     */
    private ChartInput getFEChartModel(List<FEChartEntity> entities) {
        ChartInput chartInput = new ChartInput();
        chartInput.entries = new ArrayList<>();
        int index = 0;
        // xText is the entry's position, and yText is y scaled for data.feUnitType and printed
        // with one decimal. A null y becomes "0.0" and is flagged selected. For y values "5", null
        // and "8", the xTexts are "0", "1" and "2", and the middle entry is "0.0" and selected. A
        // non-numeric y makes parseDouble throw.
        for (FEChartEntity entity : entities) {
            ChartInput.ChartEntry result = new ChartInput.ChartEntry();
            result.xText = String.valueOf(index);
            if (entity.y != null) {
                result.yText = String.format(Locale.CHINA, "%.1f", UnitFormatter.scaleValue(data.feUnitType, Double.parseDouble(entity.y)));
            } else {
                result.yText = String.valueOf(0.0);
                result.selected = true;
            }
            chartInput.entries.add(result);
            index++;
        }
        return chartInput;
    }

    /**
     * 实体类转换为图表数据 多组
     */
    private List<ChartInput> getFEChartModels() {
        List<ChartInput> list = new ArrayList<>();
        // Builds one series per legend, paired by index with chartEntityList, which must hold at
        // least legends.length lists. The legend text becomes the series title.
        for (int i = 0; i < data.legends.length; i++) {
            ChartInput chartInput = getFEChartModel(data.chartEntityList.get(i));
            chartInput.title = data.legends[i];
            list.add(chartInput);
        }
        return list;
    }

    public interface CallBack {
        void onDetailsClick();

        void onItemSelected(int index);
    }

    /**
     * 设置回调
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_card_bar_chart;
    }

    @Override
    public void setDataToView() {
        barChartView.setxAxisRemarks(data.xAxisRemarks);
        // Single mode converts every series but shows only the first. Both branches need at least
        // one legend and series, or get(0) throws.
        if (data.isSingle) {
            List<ChartInput> chartModels = getFEChartModels();
            barChartView.setData(chartModels.get(0));
            feLegendView.setDatas(Arrays.asList(chartModels.get(0).title));
        } else {
            // The group count comes from the length of the first series.
            barChartView.setGroupCount(data.chartEntityList.get(0).size());
            List<ChartInput> chartModels = getFEChartModels();
            barChartView.setData(chartModels);
            List<String> legends = new ArrayList<>();
            for (ChartInput model : chartModels) {
                legends.add(model.title);
            }
            feLegendView.setDatas(legends);
        }
    }
}
