/*
 * A pie chart card with a clickable table under it, one row per entry, and a selected row kept in
 * currentIndex. Rows whose value equals the placeholder text appear in the table but get no pie
 * slice, so row and slice positions differ; toSliceIndex and toRowIndex convert between them.
 * Clicking a row highlights its slice, and selecting a slice selects its row; updateUI shades the
 * selected row. For values [10, placeholder, 30], rows 0, 1, 2 map to slices 0, none, 1.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.main.entity.comm.FEPieChartEntity;
import com.quabetra.star.observatory.tools.widget.chart.FEPieChartView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.chart.data.ChartColors;
import app.chart.data.ChartInput;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图 组件
 */

public class FEPieChartComponent extends FEBaseComponent<List<FEPieChartEntity>> implements View.OnClickListener {

    @BindView(R.id.pie_chart_view)
    public FEPieChartView fePieChartView;

    @BindView(R.id.ll_customer_core_data_table_content)
    public LinearLayout llDataTableContent;

    @BindView(R.id.ll_pie_center)
    public LinearLayout llPieCenter;

    @BindView(R.id.tv_value)
    public TextView tvValue;

    @BindView(R.id.tv_remark)
    public TextView tvRemark;

    /**
     * Row index in the table, not slice index; reset to 0 on each data load.
     */
    private int currentIndex = 0;

    public FEPieChartComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_pie_chart_component;
    }

    @Override
    public void setDataToView() {
        currentIndex = 0;
        // Old rows are removed first so repeated loads do not stack tables.
        llDataTableContent.removeAllViews();
        if (EmptyChecker.isNotEmptyList(data)) {
            ChartInput chartInput = new ChartInput();
            chartInput.entries = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Placeholder rows get no chart entry, which is what makes slice positions lag
                // behind row positions.
                if (!PlaceholderTextUtils.getPlaceholder().equals(data.get(i).value)) {
                    ChartInput.ChartEntry chartEntry = new ChartInput.ChartEntry();
                    chartEntry.xText = data.get(i).remark;
                    chartEntry.yText = PlaceholderTextUtils.getPlaceholder().equals(data.get(i).value) ? "0" : data.get(i).value;
                    chartInput.entries.add(chartEntry);
                }
                // Every row, placeholder or not, gets a 34 dp table row tagged with its row index.
                llDataTableContent.addView(getDataTableItemView(i,
                        data.get(i)), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(34, context)));
            }
            if (EmptyChecker.isNotEmptyList(chartInput.entries)) {
                fePieChartView.setData(chartInput);
                // Highlight the slice of row 0 so the chart agrees with the reset currentIndex.
                highlightRow(currentIndex, true);
            } else {
                // All rows were placeholders: the table is still shown, but the chart is cleared.
                fePieChartView.clearData();
            }
            // Shades row 0 to match the reset selection, even when row 0 has no slice.
            updateUI();
        } else {
            fePieChartView.clearData();
        }
    }

    public void setCenterValue(String value) {
        tvValue.setText(value);
    }

    public void setCenterRemark(String remark) {
        tvRemark.setText(remark);
    }

    public void hideCenter() {
        llPieCenter.setVisibility(View.GONE);
    }

    public void showCenter() {
        llPieCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void configView() {
        super.configView();
        fePieChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // For a pie highlight, x is the slice's entry index, so it is mapped back to a
                // row; with [10, placeholder, 30], slice 1 gives row 2.
                int rowIndex = toRowIndex((int) h.getX());
                // The chart already shows the new highlight, so only the table shading needs
                // refreshing.
                if (rowIndex != currentIndex) {
                    currentIndex = rowIndex;
                    updateUI();
                }
            }

            @Override
            public void onNothingSelected() {
                if (data != null && fePieChartView.getData() != null) {
                    // Tapping outside any slice drops the highlight; this restores the selected
                    // row's slice without calling the listener again, so the selection stays.
                    highlightRow(currentIndex, false);
                }
            }
        });
    }

    private View getDataTableItemView(int index, FEPieChartEntity feDataTableEntity) {
        View view = inflater.inflate(R.layout.layout_pie_chart_data_table_item, null);
        TextView tvKey = view.findViewById(R.id.tv_key);
        TextView tvValue = view.findViewById(R.id.tv_value);
        View tipView = view.findViewById(R.id.tip_view);
        // The colour is taken by row index, so PALETTE needs at least as many entries as there are
        // rows.
        tipView.setBackgroundColor(ChartColors.PALETTE[index]);
        // Unlike the other checks, this calls equals on the value itself, so a null value throws
        // here.
        if (feDataTableEntity.value.equals(PlaceholderTextUtils.getPlaceholder())) {
            tvValue.setText(PlaceholderTextUtils.getPlaceholder());
        } else {
            tvValue.setText(feDataTableEntity.value + "%");
        }
        tvKey.setText(feDataTableEntity.remark);
        // The tag carries the row index that onClick reads back.
        view.setTag(index);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // Clicking the already selected row changes nothing.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        updateUI();
        if (fePieChartView.getData() != null) {
            // With callListener true, onValueSelected runs too, maps the slice back to the same
            // row, finds it equal to currentIndex and does not repaint again.
            highlightRow(index, true);
        }
    }

    /**
     * A placeholder row has no slice, so nothing is highlighted for it.
     */
    private void highlightRow(int rowIndex, boolean callListener) {
        int sliceIndex = toSliceIndex(rowIndex);
        if (sliceIndex >= 0) {
            // The slice index is used as the x value in data set 0; placeholder rows returned -1
            // and are skipped above.
            fePieChartView.highlightValue(sliceIndex, 0, callListener);
        }
    }

    private int toRowIndex(int sliceIndex) {
        // Counts non-placeholder rows until the count reaches sliceIndex; the && short-circuits,
        // so placeholder rows never bump the counter.
        int slice = -1;
        for (int i = 0; data != null && i < data.size(); i++) {
            if (!PlaceholderTextUtils.getPlaceholder().equals(data.get(i).value) && ++slice == sliceIndex) {
                return i;
            }
        }
        // With no matching row, the slice index is returned unchanged.
        return sliceIndex;
    }

    private int toSliceIndex(int rowIndex) {
        // Needs data non-null and rowIndex inside it.
        if (PlaceholderTextUtils.getPlaceholder().equals(data.get(rowIndex).value)) {
            return -1;
        }
        int slice = 0;
        // The slice index is the number of non-placeholder rows before this one; for row 2 in [10,
        // placeholder, 30] that is 1.
        for (int i = 0; i < rowIndex; i++) {
            if (!PlaceholderTextUtils.getPlaceholder().equals(data.get(i).value)) {
                slice++;
            }
        }
        return slice;
    }

    private void updateUI() {
        // Child i is row i, because setDataToView adds one child per data entry in order.
        for (int i = 0; i < llDataTableContent.getChildCount(); i++) {
            llDataTableContent.getChildAt(i).setBackgroundColor(currentIndex == i ?
                    ContextCompat.getColor(context, R.color.C_F8F8F9) : Color.TRANSPARENT);
        }
    }
}
