/*
 * Connects each annotated view field of FECustomerSendBackVH to its child view and releases those
 * references again. The constructor looks up each id in the source view and stores the typed
 * result on the target. unbind nulls the same fields and can succeed only once.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FECustomerSendBackVH_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind, then becomes null, which marks the binding as cleared.
     */
    public FECustomerSendBackVH target;

    /**
     * Must run on the UI thread because it reads the view hierarchy.
     */
    @UiThread
    public FECustomerSendBackVH_ViewBinding(FECustomerSendBackVH target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name goes into that error message.
        target.timeRateBarChartView = Utils.findRequiredViewAsType(source, R.id.time_rate_bar_chart_view, "field 'timeRateBarChartView'", FEBarChartView.class);
        target.timeRateLegendView = Utils.findRequiredViewAsType(source, R.id.time_rate_legend_view, "field 'timeRateLegendView'", FELegendView.class);
        target.trackBarChartView = Utils.findRequiredViewAsType(source, R.id.track_bar_chart_view, "field 'trackBarChartView'", FEBarChartView.class);
        target.trackLegendView = Utils.findRequiredViewAsType(source, R.id.track_legend_view, "field 'trackLegendView'", FELegendView.class);
        target.scrollTableView = Utils.findRequiredViewAsType(source, R.id.send_back_scroll_table_view, "field 'scrollTableView'", FEScrollTableView.class);
        target.tvSendBackReasonDetails = Utils.findRequiredViewAsType(source, R.id.tv_send_back_reason_details, "field 'tvSendBackReasonDetails'", TextView.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'fePlaceholderView'", FEPlaceholderView.class);
        target.tvRemoveShelfTimeRateDetails = Utils.findRequiredViewAsType(source, R.id.tv_remove_shelf_time_rate_details, "field 'tvRemoveShelfTimeRateDetails'", FEDetailsTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerSendBackVH target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the null check above catches any later
        // call.
        this.target = null;

        // Clears every view reference that the constructor set, so the holder no longer keeps the
        // released views alive.
        target.timeRateBarChartView = null;
        target.timeRateLegendView = null;
        target.trackBarChartView = null;
        target.trackLegendView = null;
        target.scrollTableView = null;
        target.tvSendBackReasonDetails = null;
        target.fePlaceholderView = null;
        target.tvRemoveShelfTimeRateDetails = null;
    }
}
