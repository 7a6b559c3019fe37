/*
 * A chart card that shows two data series in one combined chart with a caption for each Y axis, a
 * subtitle, a legend and a tip button. Callers fill it only through its setters; setDataToView is
 * empty, so base-class data is never drawn here. The view fields are filled by
 * FEDoubleYChartComponent_ViewBinding, so every setter needs binding to have happened first. The
 * tip button does nothing until setFeTipType supplies a tip file.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.tools.widget.chart.FECombineChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;

import app.chart.data.ChartInput;
import app.chart.data.ChartType;
import app.observatory.config.TipLoader;

import java.util.List;

/**
 * 双Y轴图表
 */

public class FEDoubleYChartComponent extends FEBaseComponent<Object> {

    @BindView(R.id.chart)
    public FECombineChartView feCombineChartView;

    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;

    @BindView(R.id.tv_left_y_remark)
    public TextView tvLeftYRemark;

    @BindView(R.id.tv_right_y_remark)
    public TextView tvRightRemark;

    @BindView(R.id.btn_tip)
    public ImageButton btnTip;


    @BindView(R.id.legend_view)
    public FELegendView feLegendView;

    /**
     * Stays null until setFeTipType is called; showTip ignores clicks while it is null.
     */
    private TipLoader.TipFile feTipType;

    public FEDoubleYChartComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_double_y_chart;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void configView() {
        super.configView();
        // The click view is passed on, but showTip only uses the component's context and
        // feTipType.
        btnTip.setOnClickListener(view -> {
            showTip(view);
        });
    }

    public FECombineChartView getFeCombineChartView() {
        return feCombineChartView;
    }

    public void setFeTipType(TipLoader.TipFile feTipType) {
        this.feTipType = feTipType;
    }

    public void setLeftYRemark(String content) {
        tvLeftYRemark.setText(content);
    }

    public void setRightYRemark(String content) {
        tvRightRemark.setText(content);
    }

    public void setLegendData(List<String> dataName, List<ChartType> typeList) {
        feLegendView.setLegendItems(dataName, typeList);
    }

    public void setTitle(String content) {
        tvSubTitle.setText(content);
    }

    public void setEmpty() {
        // Clears only the chart; the subtitle, axis captions and legend keep their text.
        feCombineChartView.clearData();
    }

    /**
     * 设置数据
     */
    public void setData(ChartInput volumeBarData, ChartInput priceLineData) {
        // Both inputs go to the chart as one pair in this order, so swapping the arguments swaps
        // the roles the chart gives the two series.
        feCombineChartView.setDataPair(volumeBarData, priceLineData);
    }

    private void showTip(View view) {
        if (feTipType != null) {
            TipLoader.loadTips(context, feTipType);
        }
    }
}
