/*
 * Shows a customer out-of-stock card: a header with a details link, a level-rate summary and a
 * multi-series line chart whose legend entries can be hidden. configView creates the header and
 * summary components and hooks up the chart, legend and marker; setDataToView depends on those
 * objects existing. On refresh, the rate entity feeds the summary and the trend list feeds the
 * chart. Tap markers read data.list again, so the chart, the legend and data.list must keep one
 * shared series order.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerCoreLevelRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevelRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateContentEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerTrendEntity;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.google.gson.Gson;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.observatory.config.PermissionManager;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;
import app.chart.data.MarkerData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * @desc 缺货率
 */
public class FECustomerCoreOutOfStockComponent extends FECustomerCoreBaseComponent<FECustomerRateContentEntity> {

    @BindView(R.id.fl_pie_chart)
    public FrameLayout flPieChart;

    @BindView(R.id.line_chart)
    public FELineChartView feLineChartView;

    @BindView(R.id.legend_view)
    public FELegendView legendView;

    @BindView(R.id.tv_chart_y_remark)
    public TextView tvChartYRemark;

    /**
     * Root container: the card header is inserted first, and its visibility follows whether data
     * is null.
     */
    @BindView(R.id.ll_customer_core_stock_out)
    public LinearLayout llCustomerCoreStockOut;

    /**
     * Made in configView; setDataToRateView feeds it the overall rate and one row per level.
     */
    private FECustomerCoreLevelRateComponent feCustomerCoreLevelRateComponent;

    private final Gson gson = new Gson();

    public FECustomerCoreOutOfStockComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_customer_core_stock_out;
    }

    @Override
    public void configView() {
        super.configView();
        feCardTopComponent = new FECardTopComponent(context);
        feCardTopComponent.hideIndicator();
        feCardTopComponent.hideTip();
        feCardTopComponent.setTitleTextSize(16);
        feCardTopComponent.hideException();
        feCardTopComponent.setTitle(context.getResources().getString(R.string.out_of_stock_rate));
        feCardTopComponent.setMoreText(context.getResources().getString(R.string.details));
        // The details link is hidden unless PermissionManager allows viewing customer out-of-stock
        // data.
        feCardTopComponent.hideMore(!PermissionManager.getInstance().canViewCustomerOutOfStock());
        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onTipClick() {

            }

            @Override
            public void onMoreClick() {
                // Opens the customer index web page with the inherited timeScope and the page type
                // stockoutRate, serialized to JSON.
                FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
                feh5QueryParams.timeScope = timeScope;
                feh5QueryParams.pageType = "stockoutRate";
                FEH5Type.CUSTOMER_INDEX.toWeb(context, gson.toJson(feh5QueryParams));
            }

            @Override
            public void onExceptionClick() {

            }
        });
        LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpt.rightMargin = lpt.leftMargin = DensityUtils.dp(16, context);
        // Index 0 places the header before the layout's own children.
        llCustomerCoreStockOut.addView(feCardTopComponent.getContentView(), 0, lpt);

        feCustomerCoreLevelRateComponent = new FECustomerCoreLevelRateComponent(context);
        feCustomerCoreLevelRateComponent.setRemark("整体缺货率");
        flPieChart.addView(feCustomerCoreLevelRateComponent.getContentView());


        feLineChartView.setFeLegendView(legendView);
        legendView.setFeLegendType(ChartType.LINE);
        // Hideable entries fill getHideList, which getMarkerEntity uses to leave hidden series out
        // of the marker.
        legendView.setCanHide(true);
        // INVISIBLE keeps the card's layout space until non-null data is set.
        llCustomerCoreStockOut.setVisibility(View.INVISIBLE);
        tvChartYRemark.setText("缺货率（%）");
        feLineChartView.setFeMarkViewListener(index -> getMarker(index));
    }

    private MarkerData getMarker(int i) {
        return getMarkerEntity(i);
    }

    @Override
    public void setDataToView() {
        if (data != null) {
            // If the rate entity is null the summary is left as it was; an empty trend list clears
            // the chart and legend.
            llCustomerCoreStockOut.setVisibility(View.VISIBLE);
            setDataToRateView(data.feCustomerRateEntity);
            setDataToChartView(data.list);
        } else
            llCustomerCoreStockOut.setVisibility(View.INVISIBLE);
    }

    /**
     * Marker for x index i: the title uses the chart's x label, and each visible series adds a row
     * keyed by its text, so series that share a text end up in one row.
     */
    private MarkerData getMarkerEntity(int i) {
        MarkerData markerData = new MarkerData();
        markerData.title = String.format("%s日缺货率", feLineChartView.getXValueLabel(i));
        markerData.details = new LinkedHashMap<>();


        // j advances for hidden series too, keeping it equal to each series' legend position.
        int j = 0;// 哪个图例,根据图例的顺序 setData的时候顺序是递增的
        for (FECustomerTrendEntity quotaEntity : data.list) {
            if (legendView.getHideList().contains(j++)) {// 跳过已隐藏的图例
                continue;
            }
            // With y 5.06 and compare -0.4 the row shows 5.1% and then -0.4%; a positive compare
            // gets a leading plus.
            markerData.details.put(quotaEntity.text, String.format(Locale.CHINA, "%.1f%%  对比上月同期 %s%.1f%%",
                    quotaEntity.trendChartInfoList.get(i).y, quotaEntity.trendChartInfoList.get(i).compare > 0 ? "+" : "", quotaEntity.trendChartInfoList.get(i).compare));

        }
        return markerData;
    }


    /**
     * Builds one series and one legend label per trend entity, in order. x values are indices, the
     * x labels come from the first series alone, and later series are expected to match its point
     * count.
     */
    private void setDataToChartView(List<FECustomerTrendEntity> list) {
        if (EmptyChecker.isNotEmptyList(list)) {
            List<ChartInput> chartInputList = new ArrayList<>();// 点图
            List<String> legendLabel = new ArrayList<>();// 图例label
            List<String> xRemark = new ArrayList<>();// x轴描述

            boolean first = true;

            for (FECustomerTrendEntity quotaEntity : list) {

                legendLabel.add(quotaEntity.text);// 图例label
                ChartInput chartInput = new ChartInput();
                chartInput.entries = new ArrayList<>();

                for (int i = 0; i < quotaEntity.trendChartInfoList.size(); i++) {
                    ChartInput.ChartEntry chartEntry = new ChartInput.ChartEntry();
                    chartEntry.xText = String.valueOf(i);
                    chartEntry.yText = String.valueOf(quotaEntity.trendChartInfoList.get(i).y);
                    chartInput.entries.add(chartEntry);//点的坐标和x轴label
                    if (first)
                        xRemark.add(quotaEntity.trendChartInfoList.get(i).x);//x轴的label
                }
                first = false;
                chartInputList.add(chartInput);
            }
            // 设置图例
            legendView.setDatas(legendLabel);
            // 设置x轴label
            feLineChartView.setxAxisRemarks(xRemark.toArray(new String[0]));
            // 设置x轴显示多少个点
            if (chartInputList.get(0).entries.size() <= 12) {
                // Twelve or fewer points get one forced label each; longer series, such as 20
                // points, ask for about 12 labels without forcing them.
                feLineChartView.getXAxis().setLabelCount(chartInputList.get(0).entries.size(), true);
            } else {
                feLineChartView.getXAxis().setLabelCount(12, false);
            }
            // 设置点
            feLineChartView.setData(chartInputList);
            // 点的个数是否为1
            boolean only = chartInputList.get(0).entries.size() == 1;
            feLineChartView.getXAxis().setCenterAxisLabels(only);
        } else {
            feLineChartView.clearData();
            legendView.setDatas(null);
        }
    }

    /**
     * 设置到比率展示上
     */
    private void setDataToRateView(FECustomerRateEntity data) {
        // A null rate entity returns without updating the summary.
        if (data != null) {
            FECustomerCoreLevelRateEntity feCustomerCoreLevelRateEntity;
            List<FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity> list = new ArrayList<>();
            // The per-level rates are read from cusLvCutoffNetRateList.
            if (EmptyChecker.isNotEmptyList(data.cusLvCutoffNetRateList)) {
                for (FECustomerLevelRateEntity feCustomerLevelRateEntity : data.cusLvCutoffNetRateList) {
                    FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity item = new FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity();
                    // Each level's remark is followed by 缺货率, and the rows keep the list's order.
                    item.remark = String.format("%s缺货率", FECustomerLevel.valueOf(feCustomerLevelRateEntity.cusLevel).getRemark());
                    // A null compareRate shows the placeholder text; otherwise it has one decimal
                    // place, so 7.25 becomes 7.3%.
                    item.value = feCustomerLevelRateEntity.compareRate == null ? PlaceholderTextUtils.getPlaceholder() : String.format(Locale.CHINA, "%.1f%%", feCustomerLevelRateEntity.compareRate);
                    list.add(item);
                }
            }

            // Created even with no level rows, so the overall rate is still shown.
            feCustomerCoreLevelRateEntity = new FECustomerCoreLevelRateEntity(data.wholeCompareRate, list);
            feCustomerCoreLevelRateComponent.setData(feCustomerCoreLevelRateEntity);
        }
    }
}
