/*
 * Connects an FEOperationEfficacyVH holder to the views inside its item layout, and later
 * disconnects it. The constructor looks up eleven views in the given root by resource id, casts
 * each to its declared type and stores it in the matching holder field. unbind() sets those same
 * eleven fields to null, and it can succeed only once per binding. The holder's view fields are
 * therefore usable only between construction and unbind().
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEOperationEfficacyVH_ViewBinding implements Unbinder {
    /**
     * Refers to the bound holder from construction until unbind() clears it. Its null state is the
     * only record that the bindings are already gone.
     */
    public FEOperationEfficacyVH viewHolder;

    @UiThread
    public FEOperationEfficacyVH_ViewBinding(FEOperationEfficacyVH feOperationEfficacyVH, View view) {
        // The holder is kept so that unbind() can later clear the same object it filled here.
        this.viewHolder = feOperationEfficacyVH;
        // Utils.findRequiredViewAsType searches the root's subtree by id and casts the result. A
        // missing id or wrong type throws IllegalStateException naming the quoted field, so the
        // layout must supply all eleven ids. Fields assigned before a failing lookup stay set on
        // the holder.
        feOperationEfficacyVH.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        feOperationEfficacyVH.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
        // The chart and legend lookups use efficiency-specific ids, while the content, placeholder
        // and chart-wrapper ids are ones the offline binding uses too.
        feOperationEfficacyVH.feLineChartView = Utils.findRequiredViewAsType(view, R.id.efficiency_line_chart, "field 'feLineChartView'", FELineChartView.class);
        feOperationEfficacyVH.feBarChartView = Utils.findRequiredViewAsType(view, R.id.efficiency_bar_chart_view, "field 'feBarChartView'", FEBarChartView.class);
        feOperationEfficacyVH.tvDetails = Utils.findRequiredViewAsType(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
        feOperationEfficacyVH.llTableSection = Utils.findRequiredViewAsType(view, R.id.ll_table_section, "field 'llTableSection'", LinearLayout.class);
        feOperationEfficacyVH.llTableContent = Utils.findRequiredViewAsType(view, R.id.ll_table_content, "field 'llTableContent'", LinearLayout.class);
        feOperationEfficacyVH.llLineChartView = Utils.findRequiredViewAsType(view, R.id.ll_line_chart_view, "field 'llLineChartView'", LinearLayout.class);
        feOperationEfficacyVH.llBarChartView = Utils.findRequiredViewAsType(view, R.id.ll_bar_chart_view, "field 'llBarChartView'", LinearLayout.class);
        feOperationEfficacyVH.lineLegendView = Utils.findRequiredViewAsType(view, R.id.efficiency_line_legend_view, "field 'lineLegendView'", FELegendView.class);
        feOperationEfficacyVH.barLegendView = Utils.findRequiredViewAsType(view, R.id.efficiency_bar_legend_view, "field 'barLegendView'", FELegendView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FEOperationEfficacyVH feOperationEfficacyVH = this.viewHolder;
        // A second unbind() fails loudly here rather than silently clearing an already empty
        // holder.
        if (feOperationEfficacyVH == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind() call hit the guard above.
        this.viewHolder = null;
        // Nulling each field releases the holder's references to the views it was given.
        feOperationEfficacyVH.llContent = null;
        feOperationEfficacyVH.fePlaceholderView = null;
        feOperationEfficacyVH.feLineChartView = null;
        feOperationEfficacyVH.feBarChartView = null;
        feOperationEfficacyVH.tvDetails = null;
        feOperationEfficacyVH.llTableSection = null;
        feOperationEfficacyVH.llTableContent = null;
        feOperationEfficacyVH.llLineChartView = null;
        feOperationEfficacyVH.llBarChartView = null;
        feOperationEfficacyVH.lineLegendView = null;
        feOperationEfficacyVH.barLegendView = null;
    }
}
