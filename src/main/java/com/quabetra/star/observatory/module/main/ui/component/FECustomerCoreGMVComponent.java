/*
 * Customer GMV fluctuation card with a pie chart of overall fluctuation rates and a scrollable
 * table of rates per customer level, under a card header. configView builds the header, styles the
 * table, adds the pie chart and hides the body. setDataToView then shows the body and fills the
 * chart and the table from data, or hides the body when there is no data. Table rows are
 * fluctuation levels collected in maps and columns are customer levels. Tapping a cell maps its
 * row and column back into data to open a web page filtered by time scope, customer level and
 * fluctuation level.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.customer.ui.activity.FEFluctuateCustomerDetailsActivity;
import com.quabetra.star.observatory.module.main.entity.comm.FEPieChartEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerGmvEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerGmvLevelEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerGmvUndulateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVUndulateLevel;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.google.gson.Gson;

import app.observatory.config.PermissionManager;
import app.observatory.config.TipLoader;
import app.model.table.TableSection;
import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FECustomerCoreGMVComponent extends FECustomerCoreBaseComponent<FECustomerGmvEntity> {
    @BindView(R.id.btn_tip)
    public ImageButton btnTip;
    /**
     * Created in configView and used by setDataToPieChart, so data must not be shown before
     * configView has run.
     */
    private FEPieChartComponent fePieChartComponent;
    @BindView(R.id.scroll_table_view)
    public FEScrollTableView feScrollTableView;
    @BindView(R.id.fl_pie_chart)
    public FrameLayout flPieChart;
    @BindView(R.id.ll_customer_core_gmv)
    public LinearLayout llCustomerCoreGmv;
    private final Gson gson = new Gson();
    /**
     * Table sections keyed by fluctuation level name. LinkedHashMap keeps the order in which
     * levels are first met, and that order becomes the row order of the table.
     */
    private final Map<String, TableSection> maps = new LinkedHashMap<>();

    public FECustomerCoreGMVComponent(Context context) {
        super(context);
    }

    /**
     * columnIndex selects the customer level and rowIndex the fluctuation entry within it. Both
     * are raw indices into the current data, so they must match what the table shows.
     */
    private void openCustomerLevelDown(int rowIndex, int columnIndex) {
        FEH5QueryParams fEH5QueryParams = new FEH5QueryParams();
        fEH5QueryParams.pageType = "customerLevelDown";
        fEH5QueryParams.timeScope = this.timeScope;
        fEH5QueryParams.gmvUndulateLevel = this.data.cusUndulateLevelVoList.get(columnIndex).cusLevelUndulateVoList.get(rowIndex).gmvUndulateLevelEnum;
        fEH5QueryParams.cusLevel = this.data.cusUndulateLevelVoList.get(columnIndex).cusLevelEnum;
        // The query object is handed to the web page as JSON.
        FEH5Type.CUSTOMER_INDEX.toWeb(this.context, this.gson.toJson(fEH5QueryParams));
    }

    private void onGmvFluctuateClick(View view) {
        TipLoader.loadTips(this.context, TipLoader.TipFile.CUSTOMER_GMV_FLUCTUATE);
    }

    private TableSection getScrollTableEntity(FEGMVUndulateLevel fEGMVUndulateLevel) {
        // Returns the cached section for this level, or creates an empty one titled with the
        // level's remark on first use. This puts entries of one fluctuation level from different
        // customer levels into the same row.
        if (this.maps.get(fEGMVUndulateLevel.name()) != null) {
            return this.maps.get(fEGMVUndulateLevel.name());
        }
        TableSection tableSection = new TableSection();
        tableSection.columns = new ArrayList<>();
        tableSection.title = fEGMVUndulateLevel.getRemark();
        this.maps.put(fEGMVUndulateLevel.name(), tableSection);
        return tableSection;
    }

    private void setDataToPieChart() {
        // Each overall entry becomes one slice, with the level's remark as label and the rate
        // without its % sign: 12.34 gives "12.3", and a null rate passes the placeholder text.
        // valueOf requires gmvUndulateLevelEnum to name an existing level.
        if (this.data.allCusLevelUndulateVoList != null) {
            List<FEPieChartEntity> arrayList = new ArrayList<>();
            for (FECustomerGmvUndulateEntity fECustomerGmvUndulateEntity : this.data.allCusLevelUndulateVoList) {
                arrayList.add(new FEPieChartEntity(FEGMVUndulateLevel.valueOf(fECustomerGmvUndulateEntity.gmvUndulateLevelEnum).getRemark(),
                        getRate(fECustomerGmvUndulateEntity.gmvUndulateRate).replace("%", "")));
            }
            this.fePieChartComponent.setData(arrayList);
        }
    }

    private void setDataToTableView() {
        // An empty level list still resets the table, so rows from earlier data are not left on
        // screen.
        if (!EmptyChecker.isNotEmptyList(this.data.cusUndulateLevelVoList)) {
            this.maps.clear();
            this.feScrollTableView.setData(new ArrayList<>());
            return;
        }
        // Clearing is required because sections are reused within a call; without it a second
        // render would append columns to the old rows.
        this.maps.clear();
        boolean canViewCustomerFluctuate = PermissionManager.getInstance().canViewCustomerFluctuate();
        List<TableSection> arrayList = new ArrayList<>();
        TableSection tableSection = new TableSection();
        tableSection.title = "维度";
        tableSection.columns = new ArrayList<>();
        // Example: levels A and B, each with entries UP and DOWN, give a header row with columns
        // for A and B, then an UP row holding A's and B's UP rates and a DOWN row built the same
        // way. A row's cells line up with the header only when each level has an entry for that
        // fluctuation level.
        for (FECustomerGmvLevelEntity levelEntity : this.data.cusUndulateLevelVoList) {
            TableSection.Settings settings = new TableSection.Settings();
            settings.text = FECustomerLevel.valueOf(levelEntity.cusLevelEnum).getRemark() + "客户占比";
            tableSection.columns.add(settings);
            for (FECustomerGmvUndulateEntity fECustomerGmvUndulateEntity : levelEntity.cusLevelUndulateVoList) {
                getScrollTableEntity(FEGMVUndulateLevel.valueOf(fECustomerGmvUndulateEntity.gmvUndulateLevelEnum)).columns.add(new TableSection.Settings(getRate(fECustomerGmvUndulateEntity.gmvUndulateRate), canViewCustomerFluctuate));
            }
        }
        // The header row goes first, then the fluctuation rows in map order.
        arrayList.add(tableSection);
        arrayList.addAll(this.maps.values());
        this.feScrollTableView.setData(arrayList);
    }

    @Override // com.quabetra.star.observatory.module.base.component.FEBaseComponent
    public void configView() {
        super.configView();
        // The header is built here rather than bound from the layout. It is inserted as the body's
        // first child with 16dp side margins, and showTopIndicator later relies on these
        // LinearLayout params.
        this.feCardTopComponent = new FECardTopComponent(this.context);
        this.feCardTopComponent.hideIndicator();
        this.feCardTopComponent.setTitleTextSize(16);
        this.feCardTopComponent.hideException();
        this.feCardTopComponent.setTitle(this.context.getResources().getString(R.string.customer_gmv_statistics));
        this.feCardTopComponent.setMoreText(this.context.getResources().getString(R.string.details));
        // "More" is shown only to users allowed to view customer fluctuation, the same permission
        // passed to the table cells.
        this.feCardTopComponent.hideMore(!PermissionManager.getInstance().canViewCustomerFluctuate());
        this.feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onExceptionClick() {
            }

            @Override
            public void onTipClick() {
                TipLoader.loadTips(FECustomerCoreGMVComponent.this.context, TipLoader.TipFile.CUSTOMER_GMV);
            }

            @Override
            public void onMoreClick() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("timeScope", FECustomerCoreGMVComponent.this.timeScope);
                // The cast requires this component to have been created with an Activity context.
                ActivityNavigator.startActivityWithBundle((Activity) FECustomerCoreGMVComponent.this.context, FEFluctuateCustomerDetailsActivity.class, bundle);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dpToPx = DensityUtils.dpToPx(16, this.context);
        layoutParams.rightMargin = dpToPx;
        layoutParams.leftMargin = dpToPx;
        this.llCustomerCoreGmv.addView(this.feCardTopComponent.getContentView(), 0, layoutParams);
        this.feScrollTableView.setSectionBg(ContextCompat.getDrawable(this.context, R.drawable.bg_core_customer_data_table_section));
        this.feScrollTableView.setFirstColumnWidth(DensityUtils.dpToPx(132, this.context));
        this.feScrollTableView.setSectionHeight(DensityUtils.dpToPx(34, this.context));
        // Cell taps pass row and column straight to openCustomerLevelDown, which uses them as
        // indices into data.
        this.feScrollTableView.setFeScrollClickListener((rowIndex, columnIndex) -> FECustomerCoreGMVComponent.this.openCustomerLevelDown(rowIndex, columnIndex));
        this.fePieChartComponent = new FEPieChartComponent(this.context);
        this.flPieChart.addView(this.fePieChartComponent.getContentView());
        // Kept invisible rather than gone until data arrives, so its space stays reserved.
        this.llCustomerCoreGmv.setVisibility(View.INVISIBLE);
        this.btnTip.setOnClickListener(view -> FECustomerCoreGMVComponent.this.onGmvFluctuateClick(view));
    }

    /**
     * Formats a rate with one decimal and a percent sign, so 12.34 gives "12.3%". A null rate
     * gives the app placeholder instead.
     */
    public String getRate(Double d) {
        if (d == null) {
            return PlaceholderTextUtils.getPlaceholder();
        }
        return String.format(Locale.CHINA, "%.1f%%", d);
    }

    @Override // com.quabetra.star.observatory.module.base.component.FEBaseComponent
    public int getLayoutContentId() {
        return R.layout.layout_customer_core_gmv;
    }

    @Override // com.quabetra.star.observatory.module.base.component.FEBaseComponent
    public void setDataToView() {
        // Chart and table are refreshed together only when data passes EmptyChecker. Otherwise the
        // body is hidden, and the previous chart and table contents are left as they were.
        if (EmptyChecker.isNotEmpty(this.data)) {
            this.llCustomerCoreGmv.setVisibility(View.VISIBLE);
            setDataToPieChart();
            setDataToTableView();
            return;
        }
        this.llCustomerCoreGmv.setVisibility(View.INVISIBLE);
    }
}
