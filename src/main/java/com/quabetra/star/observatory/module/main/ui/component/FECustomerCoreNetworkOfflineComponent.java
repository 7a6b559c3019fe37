/*
 * Shows a customer network-offline card: a header with a details link, a level-rate summary and a
 * multi-series line chart with a hideable legend. configView builds the header and summary
 * components and wires the chart, legend and marker callback, so it must run before setDataToView.
 * setDataToView sends the inherited data's rate entity to setDataToRateView and its trend list to
 * setDataToChartView. The marker re-reads data.list when the user taps, so the chart, the legend
 * and data.list must keep the same series order.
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
 * @desc 网络断网率
 */
public class FECustomerCoreNetworkOfflineComponent extends FECustomerCoreBaseComponent<FECustomerRateContentEntity> {


    @BindView(R.id.fl_pie_chart)
    public FrameLayout flPieChart;

    @BindView(R.id.line_chart)
    public FELineChartView feLineChartView;

    @BindView(R.id.legend_view)
    public FELegendView legendView;

    @BindView(R.id.tv_chart_y_remark)
    public TextView tvChartYRemark;

    /**
     * Root container: the card header goes at its top, and setDataToView switches it between
     * VISIBLE and INVISIBLE depending on whether data is null.
     */
    @BindView(R.id.ll_customer_core_offline_network)
    public LinearLayout llCustomerCoreOfflineNetwork;

    /**
     * Created in configView; setDataToRateView pushes the whole rate and the per-level rows into
     * it.
     */
    private FECustomerCoreLevelRateComponent feCustomerCoreLevelRateComponent;

    private final Gson gson = new Gson();

    public FECustomerCoreNetworkOfflineComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_customer_core_network_offline;
    }

    @Override
    public void configView() {
        super.configView();
        feCardTopComponent = new FECardTopComponent(context);
        feCardTopComponent.hideIndicator();
        feCardTopComponent.hideTip();
        feCardTopComponent.setTitleTextSize(16);
        feCardTopComponent.hideException();
        feCardTopComponent.setTitle(context.getResources().getString(R.string.network_offline_rate));
        feCardTopComponent.setMoreText(context.getResources().getString(R.string.details));
        // The details link shows only when PermissionManager allows viewing customer offline data.
        feCardTopComponent.hideMore(!PermissionManager.getInstance().canViewCustomerOffline());
        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onTipClick() {

            }

            @Override
            public void onMoreClick() {
                // Opens the customer index web page with a JSON body holding the inherited
                // timeScope and the fixed page type outOfNetRate.
                FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
                feh5QueryParams.timeScope = timeScope;
                feh5QueryParams.pageType = "outOfNetRate";
                FEH5Type.CUSTOMER_INDEX.toWeb(context, gson.toJson(feh5QueryParams));
            }

            @Override
            public void onExceptionClick() {

            }
        });
        LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpt.rightMargin = lpt.leftMargin = DensityUtils.dp(16, context);
        // Index 0 puts the header above the layout's own children.
        llCustomerCoreOfflineNetwork.addView(feCardTopComponent.getContentView(), 0, lpt);

        feCustomerCoreLevelRateComponent = new FECustomerCoreLevelRateComponent(context);
        feCustomerCoreLevelRateComponent.setRemark("整体断网率");
        flPieChart.addView(feCustomerCoreLevelRateComponent.getContentView());

        feLineChartView.setFeLegendView(legendView);
        legendView.setFeLegendType(ChartType.LINE);
        // Letting legend entries be hidden is what fills getHideList, which getMarkerEntity
        // checks.
        legendView.setCanHide(true);
        // INVISIBLE rather than GONE keeps the card's space reserved until data arrives.
        llCustomerCoreOfflineNetwork.setVisibility(View.INVISIBLE);
        tvChartYRemark.setText("断网率（%）");
        feLineChartView.setFeMarkViewListener(index -> getMarker(index));
    }

    private MarkerData getMarker(int i) {
        return getMarkerEntity(i);
    }

    @Override
    public void setDataToView() {
        if (data != null) {
            // A null rate entity inside data leaves the summary unchanged, while an empty trend
            // list clears the chart.
            llCustomerCoreOfflineNetwork.setVisibility(View.VISIBLE);
            setDataToRateView(data.feCustomerRateEntity);
            setDataToChartView(data.list);
        } else
            llCustomerCoreOfflineNetwork.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the marker for x index i, with one detail row per visible series in data.list order,
     * keyed by series text. Every series must have an entry at index i.
     */
    private MarkerData getMarkerEntity(int i) {
        MarkerData markerData = new MarkerData();
        markerData.title = String.format("%s日断网率", feLineChartView.getXValueLabel(i));
        markerData.details = new LinkedHashMap<>();

        // j counts every series, hidden or not, so it matches the legend position given when the
        // labels were added in list order.
        int j = 0;// 哪个图例,根据图例的顺序 setData的时候顺序是递增的
        for (FECustomerTrendEntity quotaEntity : data.list) {
            if (legendView.getHideList().contains(j++)) {// 跳过已隐藏的图例
                continue;
            }
            // For y 3.14 and compare 2.5 the row shows 3.1% then +2.5%; a negative compare carries
            // its own minus sign.
            markerData.details.put(quotaEntity.text, String.format(Locale.CHINA, "%.1f%%  对比上月同期 %s%.1f%%",
                    quotaEntity.trendChartInfoList.get(i).y, quotaEntity.trendChartInfoList.get(i).compare > 0 ? "+" : "", quotaEntity.trendChartInfoList.get(i).compare));

        }
        return markerData;
    }


    /**
     * Each trend entity becomes one series and one legend label, in list order. Point x values are
     * the indices 0..n-1, while the x labels come only from the first series, so all series are
     * expected to share its length.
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
                // Up to 12 points get one forced label each; for example, 30 points take the else
                // branch and ask for about 12 unforced labels.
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
        // A null rate entity returns early, so the summary keeps whatever was set last.
        if (data != null) {
            FECustomerCoreLevelRateEntity feCustomerCoreLevelRateEntity;
            List<FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity> list = new ArrayList<>();

            if (EmptyChecker.isNotEmptyList(data.cusLvCutoffNetRateList)) {
                for (FECustomerLevelRateEntity feCustomerLevelRateEntity : data.cusLvCutoffNetRateList) {
                    FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity item = new FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity();
                    // One row per customer level, labelled with that level's remark followed by
                    // 断网率, in list order.
                    item.remark = String.format("%s断网率", FECustomerLevel.valueOf(feCustomerLevelRateEntity.cusLevel).getRemark());
                    // A null compareRate shows the placeholder text; otherwise the rate has one
                    // decimal place, so 12.34 becomes 12.3%.
                    item.value = feCustomerLevelRateEntity.compareRate == null ? PlaceholderTextUtils.getPlaceholder() : String.format(Locale.CHINA, "%.1f%%", feCustomerLevelRateEntity.compareRate);
                    list.add(item);
                }
            }

            // Built even when the level list is empty, so the overall rate still shows with no
            // level rows.
            feCustomerCoreLevelRateEntity = new FECustomerCoreLevelRateEntity(data.wholeCompareRate, list);
            feCustomerCoreLevelRateComponent.setData(feCustomerCoreLevelRateEntity);
        }
    }
}
