/*
 * Binds the holder's nine view fields to views found by ID in a source view and later clears them.
 * The constructor looks up each required view and casts it to the field's type. unbind sets every
 * field back to null and detaches the target, so a binding can be cleared only once.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FEPieChartView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FECustomerOverviewVH_ViewBinding implements Unbinder {
    public FECustomerOverviewVH target;

    @UiThread
    public FECustomerOverviewVH_ViewBinding(FECustomerOverviewVH target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an exception naming the field when the ID is absent
        // or the view has the wrong type, so the layout must contain all nine views.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_customer_section, "field 'llSection'", LinearLayoutCompat.class);
        target.llTableContent = Utils.findRequiredViewAsType(source, R.id.ll_customer_data_table_content, "field 'llTableContent'", LinearLayout.class);
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        target.numPieChart = Utils.findRequiredViewAsType(source, R.id.num_pie_chart, "field 'numPieChart'", FEPieChartView.class);
        target.gmvPieChart = Utils.findRequiredViewAsType(source, R.id.gmv_pie_chart, "field 'gmvPieChart'", FEPieChartView.class);
        target.flNumPieChart = Utils.findRequiredViewAsType(source, R.id.fl_num_pie_chart, "field 'flNumPieChart'", FrameLayout.class);
        target.flGmvPieChart = Utils.findRequiredViewAsType(source, R.id.fl_gmv_pie_chart, "field 'flGmvPieChart'", FrameLayout.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerOverviewVH target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used before the fields are nulled.
        this.target = null;

        target.llContent = null;
        target.llSection = null;
        target.llTableContent = null;
        target.tvExpand = null;
        target.numPieChart = null;
        target.gmvPieChart = null;
        target.flNumPieChart = null;
        target.flGmvPieChart = null;
        target.fePlaceholderView = null;
    }
}
