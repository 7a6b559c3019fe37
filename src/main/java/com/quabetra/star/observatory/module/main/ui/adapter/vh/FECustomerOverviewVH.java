/*
 * Renders a customer-overview card with a header component that links to a details screen, two pie
 * charts, each with a centre summary view, and a table of per-level rows whose columns line up
 * with three header cells. The constructor and initView build the fixed parts once, and
 * setDataToView then refreshes the placeholder, the charts, the centre views and the table from
 * the bound entity each time it runs. The table shows only the first three rows until the expand
 * toggle is selected. The int index tracks which row onClick last highlighted. Centre views and
 * table rows are rebuilt on each refresh rather than updated in place.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.customer.ui.activity.FECustomerDetailsActivity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerOverviewContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOverviewLevelCustomerEntity;
import com.quabetra.star.observatory.module.main.ui.component.FECardTopComponent;
import com.quabetra.star.observatory.tools.widget.chart.FEPieChartView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.observatory.config.TipLoader;
import app.observatory.config.UnitFormatter;
import app.chart.data.ChartColors;
import app.chart.data.ChartInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener so that a tapped view carrying an Integer position tag can pick
 * the highlighted table row; rows get that tag in getContentItemView.
 */
public class FECustomerOverviewVH extends FEBaseVH<FECustomerOverviewContentEntity> implements View.OnClickListener {
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_customer_section)
    public LinearLayoutCompat llSection;
    @BindView(R.id.ll_customer_data_table_content)
    public LinearLayout llTableContent;
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    @BindView(R.id.num_pie_chart)
    public FEPieChartView numPieChart;
    @BindView(R.id.gmv_pie_chart)
    public FEPieChartView gmvPieChart;
    @BindView(R.id.fl_num_pie_chart)
    public FrameLayout flNumPieChart;
    @BindView(R.id.fl_gmv_pie_chart)
    public FrameLayout flGmvPieChart;
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    /**
     * Font loaded once per holder from the app assets and applied to both numbers in every table
     * cell.
     */
    private final Typeface typeface;
    /**
     * Position of the highlighted table row; it starts at 0, only onClick changes it, and updateUI
     * reads it.
     */
    private int index;

    public FECustomerOverviewVH(View itemView, Context context) {
        super(itemView, context);
        typeface = Typeface.createFromAsset(context.getAssets(), "google_sans_display_regular.ttf");
        initView();
    }

    @Override
    public void setDataToView() {
        super.setDataToView();
        // Clears old rows first, so the no-content branch leaves an empty table rather than rows
        // from an earlier refresh.
        llTableContent.removeAllViews();
        if (data.content != null) {
            // With content present, a loading placeholder gets a transparent background, while the
            // no-content branch below gives it a white one.
            if (data.isLoading) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            setDataToChartView();
            // Each frame's last child is the centre view added by initView or by a previous
            // refresh, so removing it before adding a fresh one keeps exactly one centre view. The
            // frame always holds at least that child, so the index is never -1.
            flNumPieChart.removeViewAt(flNumPieChart.getChildCount() - 1);
            flGmvPieChart.removeViewAt(flGmvPieChart.getChildCount() - 1);
            flNumPieChart.addView(getPieChartCenterView(false));
            flGmvPieChart.addView(getPieChartCenterView(true));
            setDataToTableView();
        } else {
            // Without content, charts and centre views keep whatever an earlier refresh set, and
            // the white placeholder shows loading or empty.
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
        }
    }

    /**
     * A tap on the row that is already highlighted is ignored; otherwise the tag becomes the new
     * index and the rows are recoloured. The tag must be an Integer or the cast fails.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (position == index) {
            return;
        }
        index = position;
        updateUI();
    }

    /**
     * Flips the toggle's selected state, which setDataToTableView reads as expanded, swaps its
     * label to match and rebuilds the table.
     */
    private void onExpandClick(View v) {
        tvExpand.setSelected(!tvExpand.isSelected());
        tvExpand.setText(ctx.getResources().getString(tvExpand.isSelected() ? R.string.expand_close : R.string.expand));
        setDataToTableView();
    }

    /**
     * Builds one table cell as a vertical pair of right-aligned texts, with the value above its
     * comparison. Inputs are either the placeholder text or a number string from getCount or
     * getRate. gmvFlag adds a percent sign to both texts, and rightMargin becomes right padding to
     * match the header cell above.
     */
    private View getContentBoxView(String finCount, String rate, boolean gmvFlag, int rightMargin) {
        LinearLayout llView = new LinearLayout(ctx);
        llView.setGravity(Gravity.CENTER_VERTICAL);
        llView.setOrientation(LinearLayout.VERTICAL);
        TextView tvFinCount = new TextView(ctx);
        tvFinCount.setTextSize(14);
        tvFinCount.setTypeface(typeface);
        tvFinCount.setGravity(Gravity.RIGHT);
        tvFinCount.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
        if (finCount.equals(PlaceholderTextUtils.getPlaceholder())) {
            tvFinCount.setText(finCount);
        } else {
            // Example: finCount "0.25" with gmvFlag true shows "0.25%", and "12" with gmvFlag
            // false shows as is.
            tvFinCount.setText(gmvFlag ? String.format("%s%%", finCount) : finCount);
        }
        TextView tvRateCount = new TextView(ctx);
        tvRateCount.setTextSize(12);
        tvRateCount.setGravity(Gravity.RIGHT);
        tvRateCount.setTypeface(typeface);
        tvRateCount.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
        if (rate.equals(PlaceholderTextUtils.getPlaceholder())) {
            tvRateCount.setText(rate);
        } else {
            // A positive rate gets a leading plus, which Double.parseDouble still accepts in the
            // checks below. Example: "2.5" with gmvFlag becomes "+2.5%" in C_E34D59, "-1.0"
            // becomes "-1.0%" in C_078D5C, and "0.0" keeps C_1A1A1A.
            if (Double.parseDouble(rate) > 0) {
                rate = "+" + rate;
            }
            tvRateCount.setText(gmvFlag ? String.format("%s%%", rate) : rate);
            if (Double.parseDouble(rate) != 0) {
                tvRateCount.setTextColor(ContextCompat.getColor(ctx, Double.parseDouble(rate) > 0 ? R.color.C_E34D59 : R.color.C_078D5C));
            }
        }
        llView.addView(tvFinCount);
        llView.addView(tvRateCount);
        llView.setPadding(0, 0, rightMargin, 0);
        return llView;
    }

    /**
     * Inflates a new centre summary for the GMV chart when gmvFlag is true and for the
     * customer-count chart otherwise. Each null field falls back to the placeholder, and with no
     * data or no content both value texts show the placeholder. initView calls it before any data
     * is bound, and setDataToView calls it again whenever content is present.
     */
    private View getPieChartCenterView(boolean gmvFlag) {
        View centerView = getLayoutInflater().inflate(R.layout.layout_customer_pie_chart_center, null);
        TextView tvTitle = centerView.findViewById(R.id.tv_title);
        TextView tvValue = centerView.findViewById(R.id.tv_value);
        TextView tvCompare = centerView.findViewById(R.id.tv_compare);
        TextView tvCompareValue = centerView.findViewById(R.id.tv_compare_value);
        tvTitle.setText(gmvFlag ? "GMV" : "客户总数");
        if (data != null && data.content != null) {
            tvValue.setText(gmvFlag
                    ? (data.content.gmvCurr == null ? PlaceholderTextUtils.getPlaceholder() :
                    UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, data.content.gmvCurr))
                    : (data.content.cusCount == null ? PlaceholderTextUtils.getPlaceholder() :
                    String.valueOf(data.content.cusCount)));
            tvCompare.setText(gmvFlag ? "环比上月" : "对比上月");
            if (gmvFlag) {
                // GMV comparison: null shows the placeholder, zero shows neutral text with no
                // arrow, and any other value gets red or green text plus an up or down arrow.
                if (data.content.gmvCompareRate == null) {
                    tvCompareValue.setText(PlaceholderTextUtils.getPlaceholder());
                } else if (data.content.gmvCompareRate == 0) {
                    tvCompareValue.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
                    // Removing the minus also turns a negative zero, which formats as "-0.0%",
                    // into "0.0%".
                    tvCompareValue.setText(String.format(Locale.CHINA, "%.1f%%", data.content.gmvCompareRate).replace("-", ""));
                } else {
                    tvCompareValue.setTextColor(ContextCompat.getColor(ctx, data.content.gmvCompareRate > 0 ? R.color.C_E34D59 : R.color.C_078D5C));
                    Drawable drawable = ContextCompat.getDrawable(ctx, data.content.gmvCompareRate > 0 ? R.mipmap.ic_customer_data_up_indicator : R.mipmap.ic_customer_data_down_indicator);
                    // setCompoundDrawables draws with the drawable's own bounds, which start
                    // empty, so they are set to its intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvCompareValue.setCompoundDrawables(drawable, null, null, null);
                    // The arrow carries the sign, so the minus is removed. Example: -3.456 shows
                    // "3.5%" in green with a down arrow, and 1.04 shows "1.0%" in red with an up
                    // arrow.
                    tvCompareValue.setText(String.format(Locale.CHINA, "%.1f%%", data.content.gmvCompareRate).replace("-", ""));
                }
            } else {
                if (data.content.compareCusCount == null) {
                    tvCompareValue.setText(PlaceholderTextUtils.getPlaceholder());
                } else {
                    // The customer-count comparison has no arrow; only the colour and a plus sign
                    // mark the direction.
                    if (data.content.compareCusCount == 0) {
                        tvCompareValue.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
                    } else {
                        tvCompareValue.setTextColor(ContextCompat.getColor(ctx, data.content.compareCusCount > 0 ? R.color.C_E34D59 : R.color.C_078D5C));
                    }
                    // Only positive values get a "+" added, while negative ones keep their own
                    // minus. Example: 12 shows "+12", -5 shows "-5", and 0 shows "0".
                    tvCompareValue.setText(String.format(Locale.CHINA, "%s%d", data.content.compareCusCount > 0 ? "+" : "", data.content.compareCusCount));
                }
            }
        } else {
            tvValue.setText(PlaceholderTextUtils.getPlaceholder());
            tvCompareValue.setText(PlaceholderTextUtils.getPlaceholder());
        }
        return centerView;
    }

    /**
     * Builds one table row for the level at position. The tag lets onClick know the row's
     * position, and the colour marker takes the palette entry at that position, so position must
     * be within ChartColors.PALETTE.
     */
    private View getContentItemView(int position, FEOverviewLevelCustomerEntity entity) {
        FECustomerLevel customerLevel = FECustomerLevel.valueOf(entity.cusLevel);
        View contentView = getLayoutInflater().inflate(R.layout.layout_customer_overview_table_content, null);
        contentView.setTag(position);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        tvTip.setText(customerLevel.getRemark());
        View tipView = contentView.findViewById(R.id.tip_view);
        tipView.setBackgroundColor(ChartColors.PALETTE[position]);
        LinearLayoutCompat llContent = contentView.findViewById(R.id.ll_content);
        // The first two cells take fixed widths from header cells 0 and 1. The third fills what
        // remains, with 4dp right padding to match header cell 2.
        llContent.addView(getContentBoxView(getCount(entity.cusCount), getCount(entity.compareCusCount), false, 0), new LinearLayoutCompat.LayoutParams(getSectionWidth(0), LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        llContent.addView(getContentBoxView(getRate(entity.cusCountRate), getRate(entity.compareCusCountRate), true, 0),
                new LinearLayoutCompat.LayoutParams(getSectionWidth(1), LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        llContent.addView(getContentBoxView(getRate(entity.gmvCurrRate), getRate(entity.gmvCompareRate), true, DensityUtils.dpToPx(4, ctx)),
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    /**
     * Returns the width of header cell i so table cells can align with it. Before the header has
     * been laid out its width is 0, so the cell is measured without constraints, which for the
     * wrap-content cells 0 and 1 gives their natural text width.
     */
    private int getSectionWidth(int i) {
        View child = llSection.getChildAt(i);
        if (child.getWidth() > 0) {
            return child.getWidth();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(spec, spec);
        return child.getMeasuredWidth();
    }

    /**
     * Header cell text is grey, right-aligned and limited to two lines with an ellipsis;
     * rightMargin becomes right padding, mirrored by the matching table cell.
     */
    private TextView getSectionItemView(String title, int rightMargin) {
        TextView tvSectionText = new TextView(ctx);
        tvSectionText.setTextColor(ContextCompat.getColor(ctx, R.color.C_7E8086));
        tvSectionText.setTextSize(12);
        tvSectionText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvSectionText.setText(title);
        tvSectionText.setPadding(0, 0, rightMargin, 0);
        tvSectionText.setMaxLines(2);
        tvSectionText.setEllipsize(TextUtils.TruncateAt.END);
        return tvSectionText;
    }

    /**
     * One-time setup: puts the card header at the top of llContent, turns off tap highlighting on
     * both charts, adds the first centre views that setDataToView later replaces, wires the expand
     * toggle and adds the three header cells.
     */
    private void initView() {
        FECardTopComponent component = new FECardTopComponent(ctx);
        component.setTitle("客户概览");
        component.setMoreText("详情");
        component.hideException();
        component.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onMoreClick() {
                Bundle bundle = new Bundle();
                // Passes the bound entity's time scope to the details screen under the key
                // "timeScope". The cast below needs the holder's context to be an Activity.
                bundle.putParcelable("timeScope", data.timeScope);
                ActivityNavigator.startActivityWithBundle((Activity) ctx, FECustomerDetailsActivity.class, bundle);
            }

            @Override
            public void onTipClick() {
                TipLoader.loadTips(ctx, TipLoader.TipFile.CUSTOMER_OVERVIEW);
            }

            @Override
            public void onExceptionClick() {

            }
        });
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT
                , LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dpToPx(16, ctx);
        // Index 0 puts the header above the views already in llContent, with a 16dp right margin.
        llContent.addView(component.getContentView(), 0, layoutParams);
        numPieChart.setHighlightPerTapEnabled(false);
        gmvPieChart.setHighlightPerTapEnabled(false);
        flNumPieChart.addView(getPieChartCenterView(false));
        flGmvPieChart.addView(getPieChartCenterView(true));
        tvExpand.setOnClickListener(v -> onExpandClick(v));
        // The first two header cells wrap their text and set the widths that table cells copy. The
        // third takes weight 1 and fills the rest of the row.
        llSection.addView(getSectionItemView("客户数/\n对比上月", 0), new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        llSection.addView(getSectionItemView("数量占比/\n对比上月", 0), new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        llSection.addView(getSectionItemView("GMV占比/\n对比上月", DensityUtils.dpToPx(4, ctx)), new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Builds two chart inputs from the level list, labelling each entry with the level's remark:
     * cusCountRate feeds the count chart and gmvCurrRate feeds the GMV chart. A level with a null
     * value is left out of that chart only. A chart that ends up with no entries is cleared
     * instead of set.
     */
    private void setDataToChartView() {
        ChartInput chartInput = new ChartInput();
        chartInput.entries = new ArrayList<>();
        ChartInput gmvChartInput = new ChartInput();
        gmvChartInput.entries = new ArrayList<>();
        if (EmptyChecker.isNotEmptyList(data.content.list)) {
            for (FEOverviewLevelCustomerEntity entity : data.content.list) {
                FECustomerLevel level = FECustomerLevel.valueOf(entity.cusLevel);
                ChartInput.ChartEntry chartEntry = new ChartInput.ChartEntry();
                if (entity.cusCountRate != null) {
                    chartEntry.xText = level.remark;
                    chartEntry.yText = String.valueOf(entity.cusCountRate);
                    chartInput.entries.add(chartEntry);
                }
                if (entity.gmvCurrRate != null) {
                    ChartInput.ChartEntry gmvChartEntry = new ChartInput.ChartEntry();
                    gmvChartEntry.xText = level.remark;
                    gmvChartEntry.yText = String.valueOf(entity.gmvCurrRate);
                    gmvChartInput.entries.add(gmvChartEntry);
                }
            }
        }
        if (EmptyChecker.isNotEmptyList(chartInput.entries)) {
            numPieChart.setData(chartInput);
        } else {
            numPieChart.clearData();
        }
        if (EmptyChecker.isNotEmptyList(gmvChartInput.entries)) {
            gmvPieChart.setData(gmvChartInput);
        } else {
            gmvPieChart.clearData();
        }
    }

    /**
     * Rebuilds the table rows from the content list. While the toggle is not selected, more than
     * three levels make the toggle visible and show only the first three rows, and three or fewer
     * hide it. While it is selected, all rows show and the toggle's visibility is left alone.
     * Example: five levels give three rows while collapsed and five while expanded.
     */
    private void setDataToTableView() {
        llTableContent.removeAllViews();
        List<FEOverviewLevelCustomerEntity> list = data.content.list;
        if (EmptyChecker.isNotEmptyList(list)) {
            if (!tvExpand.isSelected()) {
                if (list.size() > 3) {
                    tvExpand.setVisibility(View.VISIBLE);
                    list = list.subList(0, 3);
                } else {
                    tvExpand.setVisibility(View.GONE);
                }
            }
            // subList is a prefix of data.content.list, so reading the full list at i gives the
            // same items; each row is 56dp high.
            for (int i = 0; i < list.size(); i++) {
                llTableContent.addView(getContentItemView(i, data.content.list.get(i)), new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(56, ctx)));
            }
        } else {
            // An empty or missing list hides the toggle and leaves the table empty.
            tvExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the row at index the C_F8F8F9 background and sets every other row to transparent; only
     * onClick calls it.
     */
    private void updateUI() {
        for (int i = 0; i < llTableContent.getChildCount(); i++) {
            llTableContent.getChildAt(i).setBackgroundColor(i == index ? ContextCompat.getColor(ctx, R.color.C_F8F8F9) : Color.TRANSPARENT);
        }
    }

    /**
     * Turns a nullable count into text: the placeholder for null, otherwise the decimal number, so
     * 12 gives "12".
     */
    public String getCount(Integer count) {
        if (count == null) {
            return PlaceholderTextUtils.getPlaceholder();
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Works the same way for a nullable rate, so 0.25 gives "0.25"; getContentBoxView relies on
     * the result being either the placeholder or text that Double.parseDouble can read.
     */
    public String getRate(Double count) {
        if (count == null) {
            return PlaceholderTextUtils.getPlaceholder();
        } else {
            return String.valueOf(count);
        }
    }
}
