/*
 * Binds the views of an out-of-stock card holder to its fields by looking each one up by id in the
 * source view. It also attaches a debounced click on the details text that calls the holder's
 * toDetails. unbind undoes this by nulling every bound field and detaching that click listener. A
 * binding can be unbound only once, because a second call finds target already null and throws.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.grid.FEGridLayout;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEOperationOutOfStockVH_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is cleared in unbind, and its being null is how a repeated unbind is
     * detected.
     */
    public FEOperationOutOfStockVH target;

    /**
     * Kept apart from target.tvDetails so unbind can still detach the click listener after the
     * holder's fields are cleared.
     */
    public View detailsView;

    @UiThread
    public FEOperationOutOfStockVH_ViewBinding(final FEOperationOutOfStockVH target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'linearLayout'", LinearLayout.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
        target.feGridLayout = Utils.findRequiredViewAsType(source, R.id.out_of_stock_grid_layout, "field 'feGridLayout'", FEGridLayout.class);
        target.feLineChartView = Utils.findRequiredViewAsType(source, R.id.out_of_stock_line_chart_view, "field 'feLineChartView'", FELineChartView.class);
        target.legendView = Utils.findRequiredViewAsType(source, R.id.out_of_stock_legend_view, "field 'legendView'", FELegendView.class);
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        View view;
        // The same view serves as the tvDetails field and as the click source, so one lookup
        // covers both and its description names the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'toDetails'");
        target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", FEDetailsTextView.class);
        detailsView = view;
        // The debouncing listener ignores clicks that follow too closely on an accepted one, so a
        // burst of taps calls toDetails once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.toDetails();
            }
        });
        target.rlOutOfStockTrend = Utils.findRequiredViewAsType(source, R.id.rl_out_of_stock_trend, "field 'rlOutOfStockTrend'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEOperationOutOfStockVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call fails the check above
        // instead of clearing twice.
        this.target = null;

        target.linearLayout = null;
        target.fePlaceholderView = null;
        target.feGridLayout = null;
        target.feLineChartView = null;
        target.legendView = null;
        target.tvExpand = null;
        target.tvDetails = null;
        target.rlOutOfStockTrend = null;

        detailsView.setOnClickListener(null);
        detailsView = null;

    }
}
