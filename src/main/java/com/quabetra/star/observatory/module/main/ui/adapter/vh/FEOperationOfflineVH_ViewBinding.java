/*
 * Binds an FEOperationOfflineVH holder to twelve views in its item layout and releases them again.
 * The constructor fetches each view from the root by id, casts it to the field's type and assigns
 * it. unbind() nulls every one of those fields. The binding keeps the holder reference as its only
 * state, and that reference makes a second unbind() fail. Subclasses that override unbind() must
 * call super, as @CallSuper requires.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEOperationOfflineVH_ViewBinding implements Unbinder {
    /**
     * Non-null only between the constructor and the first unbind(). A null value means the fields
     * have already been cleared.
     */
    public FEOperationOfflineVH viewHolder;

    @UiThread
    public FEOperationOfflineVH_ViewBinding(FEOperationOfflineVH feOperationOfflineVH, View view) {
        // Kept so that unbind() clears exactly the holder filled here.
        this.viewHolder = feOperationOfflineVH;
        // Each lookup throws IllegalStateException, naming the quoted field, when the id is
        // missing under the root or the view cannot be cast. Holder fields assigned before the
        // failure keep their values.
        feOperationOfflineVH.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The chart and legend ids carry a network_offline prefix. The holder fields keep the same
        // names as in the efficacy binding, but the views come from different layout ids.
        feOperationOfflineVH.feBarChartView = Utils.findRequiredViewAsType(view, R.id.network_offline_bar_chart_view, "field 'feBarChartView'", FEBarChartView.class);
        feOperationOfflineVH.feLineChartView = Utils.findRequiredViewAsType(view, R.id.network_offline_line_chart_view, "field 'feLineChartView'", FELineChartView.class);
        // The filter tab view is found under the filter_shelf_level id, so the layout's view at
        // that id must be an FEFilterTabView.
        feOperationOfflineVH.feFilterTabView = Utils.findRequiredViewAsType(view, R.id.filter_shelf_level, "field 'feFilterTabView'", FEFilterTabView.class);
        feOperationOfflineVH.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
        feOperationOfflineVH.tvOfflineChartRemark = Utils.findRequiredViewAsType(view, R.id.tv_offline_chart_remark, "field 'tvOfflineChartRemark'", TextView.class);
        // This wrapper must be a LinearLayoutCompat and not a plain LinearLayout, or the cast in
        // the lookup fails.
        feOperationOfflineVH.llLowSale = Utils.findRequiredViewAsType(view, R.id.ll_low_sale, "field 'llLowSale'", LinearLayoutCompat.class);
        // The trend details view must be the custom FEDetailsTextView type to satisfy this lookup.
        feOperationOfflineVH.tvTrendDetails = Utils.findRequiredViewAsType(view, R.id.tv_trend_details, "field 'tvTrendDetails'", FEDetailsTextView.class);
        feOperationOfflineVH.llBarChartView = Utils.findRequiredViewAsType(view, R.id.ll_bar_chart_view, "field 'llBarChartView'", LinearLayout.class);
        feOperationOfflineVH.llLineChartView = Utils.findRequiredViewAsType(view, R.id.ll_line_chart_view, "field 'llLineChartView'", LinearLayout.class);
        feOperationOfflineVH.lineLegendView = Utils.findRequiredViewAsType(view, R.id.network_offline_line_legend_view, "field 'lineLegendView'", FELegendView.class);
        feOperationOfflineVH.barLegendView = Utils.findRequiredViewAsType(view, R.id.network_offline_bar_legend_view, "field 'barLegendView'", FELegendView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FEOperationOfflineVH feOperationOfflineVH = this.viewHolder;
        // A repeated unbind() throws here instead of doing nothing.
        if (feOperationOfflineVH == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference before the fields ensures that any later call reaches the guard
        // above.
        this.viewHolder = null;
        // All twelve fields set in the constructor are cleared, so the holder no longer keeps
        // references to these views.
        feOperationOfflineVH.llContent = null;
        feOperationOfflineVH.feBarChartView = null;
        feOperationOfflineVH.feLineChartView = null;
        feOperationOfflineVH.feFilterTabView = null;
        feOperationOfflineVH.fePlaceholderView = null;
        feOperationOfflineVH.tvOfflineChartRemark = null;
        feOperationOfflineVH.llLowSale = null;
        feOperationOfflineVH.tvTrendDetails = null;
        feOperationOfflineVH.llBarChartView = null;
        feOperationOfflineVH.llLineChartView = null;
        feOperationOfflineVH.lineLegendView = null;
        feOperationOfflineVH.barLegendView = null;
    }
}
