/*
 * Shows the customer rival card: a header card, a pie chart of per-level rates with an overall
 * rate in its centre, and a scrollable table of reason rates per customer level. configView must
 * run first, since it creates the header, the pie chart and the listeners and hides the container.
 * setDataToView then fills the pie, turns lvReasonCompareList into table sections with covertData
 * and hands them to setDataToTableView. The expand label's selected state is shared by
 * onExpandClick and setDataToTableView and decides whether the table is cut to six sections.
 * Tapping a table cell or the header's more link opens a web page with Gson-serialized query
 * parameters.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.comm.FEPieChartEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevelRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRivalEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRivalReasonEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRivalTableEntity;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.google.gson.Gson;

import app.util.DensityUtils;
import app.util.PlaceholderTextUtils;
import app.observatory.config.PermissionManager;
import app.observatory.config.TipLoader;
import app.model.table.TableSection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FECustomerCoreRivalComponent extends FECustomerCoreBaseComponent<FECustomerRivalEntity> {
    @BindView(R.id.fl_pie_chart)
    public FrameLayout flPieChart;
    private FEPieChartComponent fePieChartComponent;
    @BindView(R.id.scroll_table_view)
    public FEScrollTableView feScrollTableView;
    /**
     * Sections last built by covertData, header first; stays null until data arrives, which
     * onExpandClick checks before re-rendering.
     */
    private List<TableSection> scrollTableEntities;
    @BindView(R.id.ll_customer_core_rival)
    public LinearLayout llCustomerCoreRival;
    /**
     * Serializes the query parameters handed to the web page on cell and more clicks.
     */
    private final Gson gson = new Gson();
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    @BindView(R.id.btn_rival_tip)
    public ImageButton btnRivalTip;
    public FECustomerCoreRivalComponent(Context context) {
        super(context);
    }

    /**
     * Selected means expanded: the label switches to the collapse text and setDataToTableView
     * shows every section, while unselected cuts back to six. Returns early before the first data
     * load so that setDataToTableView never reads a null list.
     */
    private void onExpandClick(View view) {
        if (scrollTableEntities== null) {
            return;
        }
        tvExpand.setSelected(!tvExpand.isSelected());
        tvExpand.setText(tvExpand.isSelected() ? "收起":"展开");
        setDataToTableView();
    }

    private void onRivalTipClick(View view) {
        TipLoader.loadTips(context, TipLoader.TipFile.CUSTOMER_RIVAL_REASON);
    }

    /**
     * Reused by every covertData call and cleared at its start; keyed by reason code, and its
     * insertion order fixes the order of reason rows in the table.
     */
    private final Map<String, TableSection> maps = new LinkedHashMap<>();
    /**
     * Builds a first header section with one column per level, then one section per distinct
     * reason code, holding one formatted rate for each level in which that reason appears. For
     * example, levels A and B that both list reasons r1 and r2 give three sections: the header
     * with two columns, then r1 and r2, each with A's rate followed by B's.
     */
    private List<TableSection> covertData(List<FECustomerRivalTableEntity> feCustomerLevelRateEntities) {
        maps.clear();
        List<TableSection> tableSections = new ArrayList<>();
        TableSection maintitle = new TableSection();
        maintitle.title = "维度";
        maintitle.columns = new ArrayList<>();
        // Read once per conversion and passed to every rate cell.
        boolean canViewRival = PermissionManager.getInstance().canViewCustomerRival();
        for (FECustomerRivalTableEntity feCustomerRivalTableEntity : feCustomerLevelRateEntities) {
            FECustomerLevel customerLevel = FECustomerLevel.valueOf(feCustomerRivalTableEntity.cusLevelEnum);
            TableSection.Settings reasonCode = new TableSection.Settings();
            reasonCode.text = customerLevel.getRemark() + "客户占比";
            maintitle.columns.add(reasonCode);
            for (FECustomerRivalReasonEntity feCustomerRivalReasonEntity : feCustomerRivalTableEntity.reasonCompareList) {
                // A reason code already seen under an earlier level reuses its row, so the new
                // rate is appended after the earlier ones and the row title stays the one from the
                // first occurrence.
                TableSection tableSection = maps.get(feCustomerRivalReasonEntity.existReasonCode);
                if (tableSection == null) {
                    tableSection = new TableSection();
                    tableSection.title = feCustomerRivalReasonEntity.existReasonValue;
                    tableSection.columns = new ArrayList<>();
                    maps.put(feCustomerRivalReasonEntity.existReasonCode, tableSection);
                }
                tableSection.columns.add(new TableSection.Settings(getRate(feCustomerRivalReasonEntity.compareRate), canViewRival));
            }
        }
        tableSections.add(maintitle);
        tableSections.addAll(maps.values());
        return tableSections;
    }

    /**
     * positionY picks the level entry in lvReasonCompareList and positionX picks the reason within
     * that entry's reasonCompareList; together with the current time scope they select the detail
     * page to open.
     */
    private void onReasonCellClick(int positionX, int positionY) {
        FEH5QueryParams feH5QueryParams = new FEH5QueryParams();
        feH5QueryParams.timeScope = timeScope;
        feH5QueryParams.pageType = "rivaDetail";
        feH5QueryParams.cusLevel = data.lvReasonCompareList.get(positionY).cusLevelEnum;
        feH5QueryParams.existReason = data.lvReasonCompareList.get(positionY).reasonCompareList.get(positionX).existReasonCode;
        FEH5Type.CUSTOMER_INDEX.toWeb(this.context, this.gson.toJson(feH5QueryParams));
    }

    /**
     * The header card is inserted at index 0 so it sits above the layout's own children, with 16dp
     * side margins, and its more link is hidden without rival permission. The container starts
     * INVISIBLE, keeping its space, until setDataToView receives data.
     */
    @Override
    public void configView() {
        super.configView();
        tvExpand.setOnClickListener(this::onExpandClick);
        feCardTopComponent = new FECardTopComponent(this.context);
        feCardTopComponent.hideIndicator();
        feCardTopComponent.setTitleTextSize(16);
        feCardTopComponent.hideException();
        feCardTopComponent.setTitle(context.getResources().getString(R.string.core_customer_rival_rate_statistics));
        feCardTopComponent.setMoreText("详情");
        feCardTopComponent.hideMore(!PermissionManager.getInstance().canViewCustomerRival());
        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onTipClick() {
                TipLoader.loadTips(FECustomerCoreRivalComponent.this.context, TipLoader.TipFile.CUSTOMER_RIVAL);
            }

            @Override
            public void onMoreClick() {
                FEH5QueryParams feH5QueryParams = new FEH5QueryParams();
                feH5QueryParams.timeScope = FECustomerCoreRivalComponent.this.timeScope;
                feH5QueryParams.pageType = "rivaDetail";
                FEH5Type.CUSTOMER_INDEX.toWeb(FECustomerCoreRivalComponent.this.context, FECustomerCoreRivalComponent.this.gson.toJson(feH5QueryParams));
            }

            @Override
            public void onExceptionClick() {
            }
        });
        btnRivalTip.setOnClickListener(this::onRivalTipClick);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dpToPx(16, this.context);
        llCustomerCoreRival.addView(feCardTopComponent.getContentView(), 0, layoutParams);

        fePieChartComponent = new FEPieChartComponent(this.context);
        flPieChart.addView(fePieChartComponent.getContentView());

        feScrollTableView.setSectionBg(ContextCompat.getDrawable(this.context, R.drawable.bg_core_customer_data_table_section));
        feScrollTableView.setFirstColumnWidth(DensityUtils.dpToPx(132, context));
        feScrollTableView.setSectionHeight(DensityUtils.dpToPx(34, context));
        feScrollTableView.setFeScrollClickListener(this::onReasonCellClick);
        llCustomerCoreRival.setVisibility(View.INVISIBLE);
    }

    /**
     * Null rates become the shared placeholder; others get one decimal and a percent sign, e.g.
     * 12.345 becomes "12.3%". Locale.CHINA keeps the decimal separator a dot.
     */
    public String getRate(Double rate) {
        if (rate == null) {
            return PlaceholderTextUtils.getPlaceholder();
        }
        return String.format(Locale.CHINA, "%.1f%%", rate);
    }

    /**
     * Pie slices carry the rate with one decimal and no percent sign, while the centre value has
     * one; a null overall rate hides the centre rather than showing the placeholder. The table
     * list is rebuilt before setDataToTableView runs because that method reads it.
     */
    @Override
    public void setDataToView() {
        if (data != null) {
            llCustomerCoreRival.setVisibility(View.VISIBLE);
            List<FEPieChartEntity> pieChartEntities = new ArrayList<>();
            for (FECustomerLevelRateEntity feCustomerLevelRateEntity : this.data.cusLvCutoffNetRateList) {
                FEPieChartEntity pieChartEntity = new FEPieChartEntity();
                pieChartEntity.remark = FECustomerLevel.valueOf(feCustomerLevelRateEntity.cusLevel).getRemark();
                pieChartEntity.value = feCustomerLevelRateEntity.compareRate == null ? PlaceholderTextUtils.getPlaceholder() : String.format(Locale.CHINA,"%.1f", feCustomerLevelRateEntity.compareRate);
                pieChartEntities.add(pieChartEntity);
            }
            fePieChartComponent.setData(pieChartEntities);
            fePieChartComponent.setCenterRemark("整体占比");
            if (data.wholeCompareRate == null) {
                fePieChartComponent.hideCenter();
            } else {
                fePieChartComponent.showCenter();
                fePieChartComponent.setCenterValue(String.format(Locale.CHINA,"%.1f%%", data.wholeCompareRate));
            }
            scrollTableEntities = covertData(this.data.lvReasonCompareList);
            setDataToTableView();

        } else {
            llCustomerCoreRival.setVisibility(View.INVISIBLE);
        }
    }

    // Collapsed state shows only the first 6 rows
    private void setDataToTableView() {
        // Six counts the header section, so the collapsed view shows the header and five reasons;
        // e.g. nine sections collapsed give sections 0 to 5. The cut is a subList view backed by
        // scrollTableEntities.
        if (!tvExpand.isSelected() && scrollTableEntities.size() > 6) {
            feScrollTableView.setData(scrollTableEntities.subList(0, 6));
        } else {
            feScrollTableView.setData(scrollTableEntities);
        }
    }


    /**
     * Layout inflated for this component; it must contain every view id that the binding class
     * looks up.
     */
    @Override
    public int getLayoutContentId() {
        return R.layout.layout_customer_core_rival;
    }
}
