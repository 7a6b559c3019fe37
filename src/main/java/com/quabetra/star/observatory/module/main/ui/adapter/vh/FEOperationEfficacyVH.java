/*
 * Binds one store-efficiency entity to a card that shows a header, a ranking list with area tabs,
 * a trend chart and a comparison table. The constructor runs initView, which adds the header and
 * rank components to llContent, configures both charts, wires the click handlers and loads the
 * typeface used by table cells. setDataToView is the per-bind entry point. It fills the rank tabs
 * and list, picks the line or bar chart, shows or hides the placeholder, and rebuilds the table
 * from scratch. Every builder reads the shared `data` and `ctx` inherited from the base holder.
 * setCheckedListener must be called before setDataToView for the listener to reach the rank
 * component.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentRankEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FEDayType;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyTrendItemEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEEfficiencyRankActivity;
import com.quabetra.star.observatory.module.main.ui.component.FECardRankComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardTopComponent;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.NumberFormat;
import app.observatory.config.TipLoader;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 店效
 */
public class FEOperationEfficacyVH extends FEBaseVH<FEOperationEfficiencyEntity> {
    /**
     * initView runs right after super() and dereferences these views, so they must already be
     * bound when the base constructor returns.
     */
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;
    @BindView(R.id.efficiency_bar_chart_view)
    public FEBarChartView feBarChartView;
    @BindView(R.id.efficiency_line_legend_view)
    public FELegendView lineLegendView;
    @BindView(R.id.efficiency_bar_legend_view)
    public FELegendView barLegendView;
    @BindView(R.id.efficiency_line_chart)
    public FELineChartView feLineChartView;
    @BindView(R.id.ll_bar_chart_view)
    public LinearLayout llBarChartView;
    @BindView(R.id.ll_line_chart_view)
    public LinearLayout llLineChartView;
    @BindView(R.id.ll_table_section)
    public LinearLayout llTableSection;
    @BindView(R.id.ll_table_content)
    public LinearLayout llTableContent;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_details)
    public TextView tvDetails;

    /**
     * Created once in initView and kept for the holder's lifetime. Each bind replaces its tabs,
     * selected index, listener and rows.
     */
    private FECardRankComponent feCardRankComponent;

    /**
     * Stored only here; it reaches the rank component in setDataToView. A listener set after a
     * bind takes effect on the next bind.
     */
    private FECardTabLayout.TabCheckedListener checkedListener;

    /**
     * Loaded once per holder in initView. It is reused by every value cell that setDataToTable
     * creates.
     */
    private Typeface typeface;

    public FEOperationEfficacyVH(View itemView, Context context) {
        super(itemView, context);
        initView();
    }


    /**
     * Opens the ranking screen with two string extras. "timeLimit" is added only when the whole
     * params→timeScope→timeLimitEnum chain is non-null. "areaType" falls back to the REGION
     * constant's name when areaRange is null. ctx is cast to Activity, so the holder must be built
     * with an Activity context.
     */
    private void openRankActivity() {
        Bundle bundle = new Bundle();
        if (data.feEfficiencyParams != null && data.feEfficiencyParams.timeScope != null && data.feEfficiencyParams.timeScope.timeLimitEnum != null) {
            bundle.putString("timeLimit", data.feEfficiencyParams.timeScope.timeLimitEnum);
        }
        bundle.putString("areaType", data.areaRange == null ? FECityEntity.FECityType.REGION.name() : data.areaRange);
        ActivityNavigator.startActivityWithBundle((Activity) ctx, FEEfficiencyRankActivity.class, bundle);
    }

    /**
     * Opens the efficiency-details web page. It passes the query string that getFeh5QueryParams
     * builds from the current data.
     */
    private void openDetailsWeb(View view) {
        FEH5Type.EFFICIENCY_DETAILS.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    }

    /**
     * Builds the horizontal container for the comparison columns, used by both the header row and
     * each data row. In non-day mode the columns are wrap_content, so right gravity pushes them to
     * the right edge. In day mode the first column takes weight 1 and fills the space instead. The
     * divider drawable inserts spacing only between children, not at the ends.
     */
    private LinearLayoutCompat getChildLinearLayoutCompat(boolean isDay) {
        LinearLayoutCompat linearLayout = new LinearLayoutCompat(ctx);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (!isDay) {
            linearLayout.setGravity(Gravity.RIGHT);
        }
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(ctx, R.drawable.horizontal_space_8));
        return linearLayout;
    }

    /**
     * Renders one comparison value, right-aligned and vertically centred. Null shows "-". Negative
     * values get the green down icon with the minus sign stripped, e.g. -2.04 → "%.1f" gives
     * "-2.0" → shown as "2.0". Zero and positive values get the red up icon, e.g. 0.0 → "0.0".
     */
    private View getColumnContentView(Double data, int paddingRight) {
        RelativeLayout relativeLayout = new RelativeLayout(ctx);
        TextView textView = new TextView(ctx);
        textView.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textView.setTypeface(typeface);
        textView.setTextSize(14f);
        if (data == null) {
            textView.setText("-");
        } else {
            Drawable drawable;
            if (data < 0d) {
                drawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_efficiency_green_down_indicator);
                textView.setTextColor(ContextCompat.getColor(ctx, R.color.C_078D5C));
                textView.setText(String.format(Locale.CHINA, "%.1f", data).replace("-", ""));
            } else {
                drawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_efficiency_red_up_indicator);
                textView.setTextColor(ContextCompat.getColor(ctx, R.color.C_E34D59));
                textView.setText(String.format(Locale.CHINA, "%.1f", data));
            }
            // Compound drawables are not drawn without bounds, so the intrinsic size is applied
            // first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }

        relativeLayout.addView(textView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textView.setLayoutParams(layoutParams);
        // paddingRight is non-zero only for the last column, matching the 8dp right padding of the
        // last header cell.
        relativeLayout.setPadding(0, 0, paddingRight, 0);
        return relativeLayout;
    }

    /**
     * Builds the first table cell: a fixed 52dp label with the formatted value 4dp to its right.
     * When extend is true (only for the ALL row), the value is wrapped in a nested layout. That
     * layout centres the value and anchors an up-indicator image at its bottom centre. The ids
     * only need to be unique within each cell, because RIGHT_OF resolves against siblings in the
     * same RelativeLayout.
     */
    private View getFirstColumnContentView(String remark, String value, boolean extend) {
        RelativeLayout relativeLayout = new RelativeLayout(ctx);
        relativeLayout.setPadding(DensityUtils.toPx(8, ctx), 0, 0, 0);
        TextView remarkTv = new TextView(ctx);
        remarkTv.setText(remark);
        remarkTv.setTextSize(12);
        remarkTv.setId(R.id.tv_efficiency_remark);
        remarkTv.setTextColor(ContextCompat.getColor(ctx, R.color.C_7E8086));
        TextView valueTv = new TextView(ctx);
        valueTv.setTextSize(16);
        valueTv.setText(value);
        valueTv.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
        valueTv.setTypeface(typeface);
        valueTv.setId(R.id.tv_efficiency_value);
        relativeLayout.addView(remarkTv);
        RelativeLayout.LayoutParams aLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.toPx(52, ctx), RelativeLayout.LayoutParams.WRAP_CONTENT);
        aLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        remarkTv.setLayoutParams(aLayoutParams);
        RelativeLayout.LayoutParams bLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (extend) {
            RelativeLayout relativeLayout1 = new RelativeLayout(ctx);
            RelativeLayout.LayoutParams relativeLayoutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The nested layout is positioned relative to the label, not the value itself. This is
            // why the value's own params only centre it inside that wrapper.
            relativeLayoutLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_efficiency_remark);
            relativeLayoutLayoutParams.leftMargin = DensityUtils.toPx(4, ctx);
            relativeLayout1.setLayoutParams(relativeLayoutLayoutParams);
            bLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            valueTv.setLayoutParams(bLayoutParams);
            relativeLayout1.addView(valueTv);
            ImageView imageView = new ImageView(ctx);
            imageView.setImageResource(R.mipmap.ic_efficiency_up_indicator);
            relativeLayout1.addView(imageView);
            RelativeLayout.LayoutParams cLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(cLayoutParams);
            relativeLayout.addView(relativeLayout1);
        } else {
            bLayoutParams.leftMargin = DensityUtils.toPx(4, ctx);
            bLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            bLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_efficiency_remark);
            valueTv.setLayoutParams(bLayoutParams);
            relativeLayout.addView(valueTv);
        }
        return relativeLayout;
    }


    /**
     * Full-width, wrap-height params with horizontal margins. They are used to inset the rank
     * component by 16dp on each side.
     */
    private LinearLayout.LayoutParams getLayoutParams(int leftMargin, int rightMagin) {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = leftMargin;
        contentParams.rightMargin = rightMagin;
        return contentParams;
    }

    /**
     * Header cell of the table. Gravity is OR-ed with CENTER_VERTICAL, so callers only choose the
     * horizontal alignment.
     */
    private TextView getSectionTextView(String title, int gravity, int paddingRight) {
        TextView textView = new TextView(ctx);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setPadding(0, 0, paddingRight, 0);
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER_VERTICAL | gravity);
        textView.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
        textView.setText(title);
        return textView;
    }

    /**
     * Returns the width a header cell's text needs: the measured text width rounded to the nearest
     * pixel, plus left and right padding. For example, 60.2px of text with 0 and 24px padding
     * gives (int)(60.7 + 24) = 84. Measuring the paint, rather than reading the view's width,
     * works on header cells added in the same pass, before any layout has run. Data cells use it
     * so their columns line up with the header.
     */
    private int getSectionWidth(LinearLayoutCompat linearLayoutCompat, int index) {
        TextView textView = (TextView) linearLayoutCompat.getChildAt(index);
        float width = textView.getPaint().measureText(textView.getText().toString());
        return (int) ((width + 0.5) + (textView.getPaddingLeft() + textView.getPaddingRight()));
    }

    private void initView() {
        // The header component is added at index 0, so it sits above the views already in
        // llContent. The rank component is appended after them with 16dp side margins.
        FECardTopComponent feCardTopComponent = new FECardTopComponent(ctx);
        feCardTopComponent.hideException();
        feCardTopComponent.hideMore(true);
        feCardTopComponent.setTitle("店主效能");
        feCardRankComponent = new FECardRankComponent(ctx);
        feCardRankComponent.setTip("补调效能排名");
        feCardRankComponent.setMoreText("更多排名");
        llContent.addView(feCardTopComponent.getContentView(), 0);
        llContent.addView(feCardRankComponent.getContentView(), getLayoutParams(DensityUtils.toPx(16, ctx), DensityUtils.toPx(16, ctx)));
        // 线状图
        lineLegendView.setCanHide(true);
        lineLegendView.setFeLegendType(ChartType.LINE);
        feLineChartView.getXAxis().setLabelCount(12, false);
        feLineChartView.setTitleUnit("点");
        feLineChartView.setFeLegendView(lineLegendView);
        // 柱状图
        feBarChartView.getLegend().setEnabled(false);
        feBarChartView.setShowMarket(true);
        feBarChartView.setShowValue(true);
        barLegendView.setFeLegendType(ChartType.BAR);

        // Only the tip click does anything. The more and exception entries are hidden just above
        // and their callbacks are left empty.
        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onTipClick() {
                TipLoader.showEfficiencyTip(ctx);
            }

            @Override
            public void onMoreClick() {

            }

            @Override
            public void onExceptionClick() {

            }
        });
        // The rank component's "more" action opens the ranking screen built from the current data.
        feCardRankComponent.setCallBack(() -> openRankActivity());

        tvDetails.setOnClickListener((view) -> openDetailsWeb(view));
        typeface = Typeface.createFromAsset(ctx.getAssets(), "google_sans_display_bold.ttf");
    }

    /**
     * 设置数据
     */
    private void setDataToChart() {

        // Returning here leaves both chart containers in whatever visibility the previous bind
        // left them.
        if (data.trendEntity == null) return;

        // Only the REAL_TIME limit uses the line chart; any other or missing limit uses the bar
        // chart. FETimeLimit.valueOf throws IllegalArgumentException if timeLimitEnum is not an
        // exact constant name.
        if (data.trendEntity.timeScope != null && data.trendEntity.timeScope.timeLimitEnum != null
                && (FETimeLimit.valueOf(data.trendEntity.timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME)) {
            llLineChartView.setVisibility(View.VISIBLE);
            llBarChartView.setVisibility(View.GONE);
            setDataToLineChartView();
        } else {
            llLineChartView.setVisibility(View.GONE);
            llBarChartView.setVisibility(View.VISIBLE);
            setDataToBarChartView();
        }
    }

    /**
     * 显示排行榜
     */
    private void setDataToRank() {
        // A null entity or rank list clears the component through setData(null). An empty list
        // still goes through the loop and passes an empty list.
        if (data == null || data.rankList == null) {
            feCardRankComponent.setData(null);
            return;
        }
        List<FECardComponentRankEntity> items = new ArrayList<>();
        // Maps each rank entry one-to-one, in list order, to the component's row model. The value
        // text embeds allEffectQty via %s.
        for (FEEfficiencyRankEntity rankEntity : data.rankList) {
            FECardComponentRankEntity cardComponentRankEntity = new FECardComponentRankEntity();
            cardComponentRankEntity.personName = rankEntity.areaResponsibleName;
            cardComponentRankEntity.areaName = rankEntity.areaName;
            cardComponentRankEntity.value = String.format("补调效能%s", rankEntity.allEffectQty);
            items.add(cardComponentRankEntity);
        }
        feCardRankComponent.setData(items);
    }

    /**
     * 设置数据到表
     */
    private void setDataToTable() {
        // The holder is reused across binds, so both containers are emptied before the header and
        // rows are rebuilt.
        llTableContent.removeAllViews();
        llTableSection.removeAllViews();

        // Day mode adds a third column ("对比上周同期"). feEfficiencyParams is dereferenced without a
        // check, so it must be non-null here.
        boolean isDay = data.feEfficiencyParams.timeScope != null && data.feEfficiencyParams.timeScope.isDay();
        TextView sectionTextView = getSectionTextView("指标", Gravity.LEFT, 0);
        sectionTextView.setPadding(DensityUtils.toPx(8, ctx), 0, 0, 0);
        // The first column is a fixed 100dp in both the header and every row, which keeps the
        // label column aligned.
        llTableSection.addView(sectionTextView, new LinearLayout.LayoutParams(DensityUtils.toPx(100, ctx), ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutCompat linearLayoutCompat = getChildLinearLayoutCompat(isDay);
        llTableSection.addView(linearLayoutCompat);
        // Header column order gives child indexes 0 = compareLastLabel, then in day mode 1 =
        // last-week and 2 = all-area average; otherwise 1 = all-area average. getSectionWidth
        // below relies on this order.
        linearLayoutCompat.addView(getSectionTextView(data.content.compareLastLabel, Gravity.RIGHT, 0), !isDay ? new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) : new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (isDay) {
            linearLayoutCompat.addView(getSectionTextView("对比上周同期", Gravity.RIGHT, 0));
        }
        linearLayoutCompat.addView(getSectionTextView("对比全网平均", Gravity.RIGHT, DensityUtils.toPx(8, ctx)));

        // 含有展开框，需要对数据做加工,展开的数据放在 storeEffectIndexList 中
        if (data.content.storeEffectIndexList == null) {
            data.content.storeEffectIndexList = new ArrayList<>();
        }
        // Builds a synthetic ALL row from the content-level totals and puts it first, ahead of the
        // per-type rows from storeEffectIndexList.
        FEOperationEfficiencyContentEntity.FEOperationEfficiencyIndexEntity fullAreaAvg = new FEOperationEfficiencyContentEntity.FEOperationEfficiencyIndexEntity();
        fullAreaAvg.compareLastValue = data.content.compareLastValue;
        fullAreaAvg.compareLastSevenDays = data.content.lastWeekSameCompareRate;
        fullAreaAvg.compareLastLabel = data.content.compareLastLabel;
        fullAreaAvg.effectQty = data.content.allEffectQty;
        fullAreaAvg.compareAllAreaAvg = data.content.compareAllAreaAvg;
        fullAreaAvg.lastWeekSameCompareRate = data.content.lastWeekSameCompareRate;
        fullAreaAvg.effectType = FEOperationEfficiencyContentEntity.FEEffectType.ALL.name();
        List<FEOperationEfficiencyContentEntity.FEOperationEfficiencyIndexEntity> indexList = new ArrayList<>();
        indexList.add(fullAreaAvg);
        if (EmptyChecker.isNotEmptyList(data.content.storeEffectIndexList)) {
            indexList.addAll(data.content.storeEffectIndexList);
        }
        LinearLayout llExpand = new LinearLayout(ctx);
        llExpand.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llExpand.setOrientation(LinearLayout.VERTICAL);
        llExpand.setBackgroundResource(R.drawable.bg_efficiency_table_content);
        int index = 0;
        // Each item becomes one row. The ALL row is 48dp tall and shows the extended first cell;
        // other rows are 36dp. FEEffectType.valueOf throws if effectType is null or not a constant
        // name.
        for (FEOperationEfficiencyContentEntity.FEOperationEfficiencyIndexEntity fullAreaAvgItem : indexList) {
            LinearLayout linearLayout = new LinearLayout(ctx);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            FEOperationEfficiencyContentEntity.FEEffectType valueOf = FEOperationEfficiencyContentEntity.FEEffectType.valueOf(fullAreaAvgItem.effectType);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.toPx(
                    valueOf == FEOperationEfficiencyContentEntity.FEEffectType.ALL ? 48 : 36, ctx)));
            LinearLayoutCompat childLinearLayoutCompat = getChildLinearLayoutCompat(isDay);
            linearLayout.addView(getFirstColumnContentView(valueOf.getRemark(), NumberFormat.formatDecimal(fullAreaAvgItem.effectQty, false), valueOf == FEOperationEfficiencyContentEntity.FEEffectType.ALL), new LinearLayout.LayoutParams(DensityUtils.toPx(100, ctx), ViewGroup.LayoutParams.MATCH_PARENT));
            // The first comparison column mirrors the header: weight 1 in day mode, wrap_content
            // otherwise.
            childLinearLayoutCompat.addView(getColumnContentView(fullAreaAvgItem.compareLastValue, 0), !isDay
                            ? new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            : new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            if (isDay) {
                // In day mode the last-week column is sized to header child 1, so it sits under
                // its heading.
                childLinearLayoutCompat.addView(getColumnContentView(fullAreaAvgItem.lastWeekSameCompareRate, 0), new LinearLayoutCompat.LayoutParams(getSectionWidth(linearLayoutCompat, 1), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The all-area column is sized to the header child at index 2 in day mode or 1
            // otherwise, matching the header order above.
            childLinearLayoutCompat.addView(getColumnContentView(fullAreaAvgItem.compareAllAreaAvg, DensityUtils.toPx(8, ctx)), new LinearLayoutCompat.LayoutParams(getSectionWidth(linearLayoutCompat, isDay ? 2 : 1), ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.addView(childLinearLayoutCompat);
            // Only the first row (the ALL row) goes straight into the table. The rest go into
            // llExpand, which carries its own background.
            if (index > 0) {
                llExpand.addView(linearLayout);
            } else {
                llTableContent.addView(linearLayout);
            }
            index++;
        }

        // llExpand is attached only when per-type rows exist. With only the ALL row, the table
        // shows that single row.
        if (indexList.size() > 1) {
            llTableContent.addView(llExpand);
        }
    }

    /**
     * Builds the web query from the current bind: timeScope, city from managerData.treeNode when
     * managerData is present, and areaRange. feEfficiencyParams must be non-null.
     */
    public FEH5QueryParams getFeh5QueryParams() {
        FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
        feh5QueryParams.timeScope = data.feEfficiencyParams.timeScope;
        if (data.feEfficiencyParams.managerData != null) {
            feh5QueryParams.city = data.feEfficiencyParams.managerData.treeNode;
        }
        feh5QueryParams.areaRange = data.areaRange;
        return feh5QueryParams;
    }

    public void setCheckedListener(FECardTabLayout.TabCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * 非实时走柱状图
     */
    public void setDataToBarChartView() {
        // Each bar's x value is its position as a string, and the real time labels go into a
        // parallel array, so position i maps to label xText[i]. For example, two items with times
        // "a" and "b" give x values "0" and "1" and remarks ["a", "b"]. Heights are the
        // one-decimal text of allEffectQty. The legend shows the single series title.
        ChartInput input = new ChartInput();
        input.title = "补调效能";
        input.entries = new ArrayList<>();
        String[] xText = new String[data.trendEntity.storeEffectTrendList.size()];
        int index = 0;
        for (FEEfficiencyTrendItemEntity trendEntity : data.trendEntity.storeEffectTrendList) {
            ChartInput.ChartEntry entry = new ChartInput.ChartEntry();
            entry.yText = String.format(Locale.CHINA, "%.1f", trendEntity.allEffectQty);
            entry.xText = String.valueOf(index);
            input.entries.add(entry);
            xText[index] = trendEntity.time;
            index++;
        }
        feBarChartView.setxAxisRemarks(xText);
        feBarChartView.setData(input);
        barLegendView.setDatas(Arrays.asList(input.title));
    }

    /**
     * 实时走折线图
     */
    public void setDataToLineChartView() {
        // Builds one series per FEDayType constant, in declaration order. Each series keeps only
        // the trend items whose dayEnum equals that constant's name, in list order. Items with any
        // other dayEnum appear in no series. A constant with no matching items still produces an
        // empty series and a legend entry, so the legend always lists every constant.
        FEDayType[] values = FEDayType.values();
        List<ChartInput> inputs = new ArrayList<>();
        for (FEDayType value : values) {
            ChartInput input = new ChartInput();
            input.title = value.getRemark();
            List<ChartInput.ChartEntry> entrys = new ArrayList<>();
            for (FEEfficiencyTrendItemEntity trendEntity : data.trendEntity.storeEffectTrendList) {
                if (value.name().equals(trendEntity.dayEnum)) {
                    ChartInput.ChartEntry entry = new ChartInput.ChartEntry();
                    entry.xText = String.valueOf(trendEntity.time);
                    entry.yText = String.format(Locale.CHINA, "%.1f", trendEntity.allEffectQty);
                    entrys.add(entry);
                }
            }
            input.entries = entrys;
            inputs.add(input);
        }
        feLineChartView.setData(inputs);
        List<String> datas = new ArrayList<>();
        for (ChartInput input : inputs) {
            datas.add(input.title);
        }
        lineLegendView.setDatas(datas);
    }

    /**
     * 数据绑定
     */
    @Override
    public void setDataToView() {
        // The rank tabs, selection and listener are set before the rank rows, and the chart is
        // filled whether or not content exists. With content present, loading shows a transparent
        // loading overlay over the rebuilt table; otherwise the placeholder is hidden. With
        // content null, the table is not touched and the placeholder turns white and shows loading
        // or empty, depending on isLoading.
        super.setDataToView();
        feCardRankComponent.setTabCheckedListener(checkedListener);
        feCardRankComponent.setTabs(data.getCityTabs());
        feCardRankComponent.setSelectedIndex(data.getCityTabIndex(data.areaRange));
        setDataToRank();
        setDataToChart();
        if (data.content != null) {
            if (data.isLoading) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            setDataToTable();
        } else {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
        }
    }
}
