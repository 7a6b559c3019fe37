/*
 * Shows the work-order card: a header card, a pie chart of in-progress, on-time and overdue
 * closure shares, and two dual-axis charts. One chart covers work-order types and the other covers
 * customer levels, each plotting counts as bars and solve rate as a line. configView builds every
 * sub-component and listener and hides the container, and setDataToView then fills the pie and
 * both charts from the current data. The charts' marker listeners call back into getMarkerEntity
 * with a point index, which reads the same lists the charts were built from, so the marker for
 * point i describes entry i of that list.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.comm.FEPieChartEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerWorkFlowEntity;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.google.gson.Gson;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.PermissionManager;
import app.observatory.config.TipLoader;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;
import app.chart.data.MarkerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class FECustomerCoreWorkOrderComponent extends FECustomerCoreBaseComponent<FECustomerWorkFlowEntity> {
    @BindView(R.id.fl_pie_chart)
    public FrameLayout flPieChart;
    @BindView(R.id.fl_customer_work_order_chart)
    public FrameLayout flCustomerWorkOrderChart;
    @BindView(R.id.fl_work_order_category_chart)
    public FrameLayout flWorkOrderCategoryChart;
    @BindView(R.id.ll_customer_core_work_order)
    public LinearLayout llCustomerCoreWorkOrder;
    /**
     * Created in configView, so setDataToView and the marker callbacks depend on configView having
     * run first.
     */
    private FEPieChartComponent fePieChartComponent;
    private FEDoubleYChartComponent feCustomerChartComponent;
    private FEDoubleYChartComponent feCategoryChartComponent;

    private final Gson gson = new Gson();

    public FECustomerCoreWorkOrderComponent(Context context) {
        super(context);
    }

    private MarkerData getCategoryMarkerEntity(int x) {
        return getMarkerEntity(x, true);
    }

    private MarkerData getCustomerMarkerEntity(int x) {
        return getMarkerEntity(x, false);
    }

    /**
     * isType picks workflowTypeStatementList, titled by type name, or
     * workflowCusLevelStatementList, titled by level text, and x indexes that list. Returns null
     * when the chosen list is empty or null. Details go into a LinkedHashMap so that count, solve
     * rate and on-time solve rate show in that order, with rates given one decimal and a percent
     * sign, e.g. 45.67 becomes "45.7%".
     */
    private MarkerData getMarkerEntity(int x, boolean isType) {
        FECustomerWorkFlowEntity.FEChartDataEntity chartEntity;
        if (isType) {
            if (!EmptyChecker.isNotEmptyList(data.workflowTypeStatementList)) {
                return null;
            }
            chartEntity = data.workflowTypeStatementList.get(x);
        } else {
            if (!EmptyChecker.isNotEmptyList(data.workflowCusLevelStatementList)) {
                return null;
            }
            chartEntity = data.workflowCusLevelStatementList.get(x);
        }
        MarkerData feEntity = new MarkerData();
        feEntity.title = isType ? chartEntity.typeName : chartEntity.cusLevelStr;
        feEntity.details = new LinkedHashMap<>();
        feEntity.details.put("工单数", String.valueOf(chartEntity.workFlowCount));
        feEntity.details.put("解决率", String.format(Locale.CHINA, "%.1f%%", chartEntity.solveRate));
        feEntity.details.put("遵时解决率", String.format(Locale.CHINA, "%.1f%%", chartEntity.punctualSolveRate));
        return feEntity;
    }

    /**
     * Empty or null input puts the matching chart into its empty state and stops. Otherwise both
     * series use the list index as x, e.g. three entries give x values "0", "1" and "2", and the
     * names go into a parallel array used as x-axis labels. Counts feed the first series and solve
     * rates the second, matching the BAR then LINE legend order set in configView. Only the type
     * chart tilts its labels by -45 degrees.
     */
    private void setDataToChart(List<FECustomerWorkFlowEntity.FEChartDataEntity> entities, boolean isCategory) {
        if (!EmptyChecker.isNotEmptyList(entities)) {
            if (isCategory) {
                feCategoryChartComponent.setEmpty();
            } else {
                feCustomerChartComponent.setEmpty();
            }
            return;
        }
        ChartInput countInput = new ChartInput();
        countInput.entries = new ArrayList<>();
        ChartInput rateInput = new ChartInput();
        rateInput.entries = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            ChartInput.ChartEntry chartEntry = new ChartInput.ChartEntry();
            chartEntry.xText = String.valueOf(i);
            chartEntry.yText = String.valueOf(entities.get(i).workFlowCount);
            countInput.entries.add(chartEntry);
            ChartInput.ChartEntry rateChartEntry = new ChartInput.ChartEntry();
            rateChartEntry.xText = String.valueOf(i);
            rateChartEntry.yText = String.valueOf(entities.get(i).solveRate);
            rateInput.entries.add(rateChartEntry);
            strings.add(isCategory ? entities.get(i).typeName : entities.get(i).cusLevelStr);
        }
        if (isCategory) {
            feCategoryChartComponent.setData(countInput, rateInput);
            feCategoryChartComponent.getFeCombineChartView().setxAxisRemarks(strings.toArray(new String[0]));
            feCategoryChartComponent.getFeCombineChartView().getXAxis().setLabelRotationAngle(-45.0F);
        } else {
            feCustomerChartComponent.setData(countInput, rateInput);
            feCustomerChartComponent.getFeCombineChartView().setxAxisRemarks(strings.toArray(new String[0]));
        }
    }

    /**
     * Without a dispose statement an empty list is still passed to the pie. Otherwise the three
     * slices get one decimal and no percent sign.
     */
    private void setDataToPieChart() {
        List<FEPieChartEntity> list = new ArrayList<>();
        if (EmptyChecker.isNotEmpty(data.workflowDisposeStatement)) {
            list.add(new FEPieChartEntity("处理中", String.format(Locale.CHINA, "%.1f", data.workflowDisposeStatement.disposeRate)));
            list.add(new FEPieChartEntity("遵时闭环占比", String.format(Locale.CHINA, "%.1f", data.workflowDisposeStatement.punctualRate)));
            list.add(new FEPieChartEntity("超时闭环占比", String.format(Locale.CHINA, "%.1f", data.workflowDisposeStatement.timeOutRate)));
        }
        fePieChartComponent.setData(list);
    }

    /**
     * The header card goes in at index 0, above the layout's own children, with 16dp side margins.
     * Its more link is hidden without work-order permission and opens the work-order web page with
     * only the time scope. Both charts get the same axis remarks and a two-entry legend, and each
     * marker listener is bound to its own list through getMarkerEntity. The container stays
     * INVISIBLE until data arrives.
     */
    @Override
    public void configView() {
        super.configView();
        feCardTopComponent = new FECardTopComponent(this.context);
        feCardTopComponent.hideIndicator();
        feCardTopComponent.setTitleTextSize(16);
        feCardTopComponent.hideException();
        feCardTopComponent.setTitle(context.getResources().getString(R.string.work_order_process_info));
        feCardTopComponent.setMoreText(
            context.getResources().getString(R.string.details));
        feCardTopComponent.hideMore(!PermissionManager.getInstance().canViewCustomerWorkOrder());
        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onTipClick() {
                TipLoader.loadTips(FECustomerCoreWorkOrderComponent.this.context, TipLoader.TipFile.CUSTOMER_WORK_ORDER);
            }

            @Override
            public void onMoreClick() {
                FEH5QueryParams feH5QueryParams = new FEH5QueryParams();
                feH5QueryParams.timeScope = FECustomerCoreWorkOrderComponent.this.timeScope;
                FEH5Type.CUSTOMER_WORK_ORDER.toWeb(FECustomerCoreWorkOrderComponent.this.context, FECustomerCoreWorkOrderComponent.this.gson.toJson(feH5QueryParams));
            }

            @Override
            public void onExceptionClick() {
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dpToPx(16, this.context);
        llCustomerCoreWorkOrder.addView(feCardTopComponent.getContentView(), 0, layoutParams);

        fePieChartComponent = new FEPieChartComponent(this.context);
        feCustomerChartComponent = new FEDoubleYChartComponent(this.context);
        feCategoryChartComponent = new FEDoubleYChartComponent(this.context);
        flPieChart.addView(fePieChartComponent.getContentView());
        flCustomerWorkOrderChart.addView(feCustomerChartComponent.getContentView());
        flWorkOrderCategoryChart.addView(feCategoryChartComponent.getContentView());
        feCategoryChartComponent.setTitle("工单分类");
        feCategoryChartComponent.setLeftYRemark("数量（个）");
        feCategoryChartComponent.setRightYRemark("解决率（%）");
        feCustomerChartComponent.setTitle("各等级客户工单情况");
        feCustomerChartComponent.setLeftYRemark("数量（个）");
        feCustomerChartComponent.setRightYRemark("解决率（%）");
        llCustomerCoreWorkOrder.setVisibility(View.INVISIBLE);
        feCategoryChartComponent.setLegendData(Arrays.asList("工单数", "解决率"), Arrays.asList(ChartType.BAR, ChartType.LINE));
        feCustomerChartComponent.setLegendData(Arrays.asList("工单数", "解决率"), Arrays.asList(ChartType.BAR, ChartType.LINE));
        feCategoryChartComponent.getFeCombineChartView().setFeMarkViewListener(this::getCategoryMarkerEntity);
        feCustomerChartComponent.getFeCombineChartView().setFeMarkViewListener(this::getCustomerMarkerEntity);
        feCustomerChartComponent.setFeTipType(TipLoader.TipFile.CUSTOMER_WORK_ORDER_LEVEL);
        feCategoryChartComponent.setFeTipType(TipLoader.TipFile.CUSTOMER_WORK_ORDER_CATEGORY);
    }

    /**
     * Fills the type chart first, then the level chart. The TOP15 title is chosen when the type
     * list has 15 or more entries, so 15 entries show it and 14 show the plain title. The else
     * branch resets the title when a later load has fewer entries.
     */
    @Override
    public void setDataToView() {
        if (this.data != null) {
            llCustomerCoreWorkOrder.setVisibility(View.VISIBLE);
            setDataToPieChart();
            setDataToChart(this.data.workflowTypeStatementList, true);
            setDataToChart(this.data.workflowCusLevelStatementList, false);
            if (this.data.workflowTypeStatementList != null && this.data.workflowTypeStatementList.size() >= 15) {
                feCategoryChartComponent.setTitle("工单分类（TOP15）");
            } else {
                feCategoryChartComponent.setTitle("工单分类");
            }
        } else {
            llCustomerCoreWorkOrder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Layout inflated for this component; its ids must match those the binding class looks up.
     */
    @Override
    public int getLayoutContentId() {
        return R.layout.layout_customer_core_work_order;
    }
}
