/*
 * Draws the bound categories as a pie chart. On each bind it sorts them by contribution rate,
 * serializes them to JSON with Gson and passes that to a web-based chart view, or it shows a
 * placeholder when there are no categories. The tip button calls TipLoader.showProductCategoryTip.
 * The more-metrics link opens FEGmvDataDetailsActivity for category GMV, using the entity's
 * category params.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryContentEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGmvDataType;
import com.quabetra.star.observatory.module.main.ui.activity.FEGmvDataDetailsActivity;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartEntity;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;
import com.google.gson.Gson;

import app.util.ActivityNavigator;
import app.util.EmptyChecker;
import app.observatory.config.TipLoader;
import app.chart.template.ChartTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FECategoryGMVVH extends FEBaseVH<FEGMVCategoryEntity> {

    /**
     * 饼图
     */
    @BindView(R.id.web_chart)
    public FEWebChartView feWebChartView;

    /**
     * 占位图
     */
    @BindView(R.id.fl_placeholder)
    public FEPlaceholderView flPlaceholderView;

    public FECategoryGMVVH(View itemView, Context ctx) {
        super(itemView, ctx);
    }

    @Override
    public void setDataToView() {
        super.setDataToView();
        // When EmptyChecker rejects data.list, the chart is left untouched and an opaque white
        // placeholder covers it, showing LOADING or EMPTY depending on isLoading.
        if (!EmptyChecker.isNotEmptyList(data.list)) {

            flPlaceholderView.setVisibility(View.VISIBLE);
            flPlaceholderView.setBackgroundColor(Color.WHITE);
            flPlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);

        } else {

            if (data.isLoading) {
                flPlaceholderView.setVisibility(View.VISIBLE);
                flPlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                flPlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else flPlaceholderView.setVisibility(View.GONE);

            // Sorts data.list itself in descending order of contributionRate because the arguments
            // are swapped, so rates 10, 30, 20 become 30, 20, 10.
            Collections.sort(data.list, (categoryContentEntity2, t1) -> Double.compare(t1.contributionRate, categoryContentEntity2.contributionRate));
            List<FEWebChartEntity> list = new ArrayList<>();
            for (FEGMVCategoryContentEntity entity : data.list) {
                FEWebChartEntity chartEntity = new FEWebChartEntity();
                chartEntity.memo = entity.categoryName;
                // A rate of 12.5 gives value "12.5%" and ratio 12.5, and memo carries the category
                // name.
                chartEntity.value = String.format("%s%%", entity.contributionRate);
                chartEntity.ratio = entity.contributionRate;
                list.add(chartEntity);
            }

            // The pie template is loaded before the JSON array is set.
            feWebChartView.loadChart(ChartTemplate.PIE);
            feWebChartView.setData(new Gson().toJson(list));
        }
    }

    @OnClick({R.id.btn_tip})
    public void showTip() {
        TipLoader.showProductCategoryTip(ctx);
    }

    @OnClick(R.id.tv_more_metrics)
    public void toDetails() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("categoryParams", this.data.gmvCateogryParams);
        bundle.putString("gmvDataType", FEGmvDataType.CATEGORY_GMV.name());
        // The cast requires ctx to be an Activity; gmvDataType is passed as the enum name
        // "CATEGORY_GMV".
        ActivityNavigator.startActivityWithBundle((Activity) ctx, FEGmvDataDetailsActivity.class, bundle);
    }
}
