/*
 * Binds the network-offline component's five view fields to the matching views in a layout, and
 * releases them again on unbind.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;

public class FECustomerCoreNetworkOfflineComponent_ViewBinding implements Unbinder {
    /**
     * Held only until unbind clears it.
     */
    public FECustomerCoreNetworkOfflineComponent target;

    /**
     * Each lookup fails at once if its id is missing or the view has another type, so the layout
     * must contain all five views.
     */
    @UiThread
    public FECustomerCoreNetworkOfflineComponent_ViewBinding(FECustomerCoreNetworkOfflineComponent target, View source) {
        this.target = target;

        target.flPieChart = Utils.findRequiredViewAsType(source, R.id.fl_pie_chart, "field 'flPieChart'", FrameLayout.class);
        target.feLineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'feLineChartView'", FELineChartView.class);
        target.legendView = Utils.findRequiredViewAsType(source, R.id.legend_view, "field 'legendView'", FELegendView.class);
        target.tvChartYRemark = Utils.findRequiredViewAsType(source, R.id.tv_chart_y_remark, "field 'tvChartYRemark'", TextView.class);
        target.llCustomerCoreOfflineNetwork = Utils.findRequiredViewAsType(source, R.id.ll_customer_core_offline_network, "field 'llCustomerCoreOfflineNetwork'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerCoreNetworkOfflineComponent target = this.target;
        // A second unbind throws, because the first call clears target before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the component from keeping references to the views after
        // unbinding.
        target.flPieChart = null;
        target.feLineChartView = null;
        target.legendView = null;
        target.tvChartYRemark = null;
        target.llCustomerCoreOfflineNetwork = null;
    }
}
