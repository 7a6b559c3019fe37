/*
 * Connects FEPieChartComponent's five view fields to the views of an inflated layout and releases
 * them again. Each view is found by id through Butter Knife's required lookup, which throws on a
 * missing view or wrong type. unbind clears its target before the fields, so calling it twice
 * throws IllegalStateException.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FEPieChartView;

public class FEPieChartComponent_ViewBinding implements Unbinder {
  public FEPieChartComponent target;

  @UiThread
  public FEPieChartComponent_ViewBinding(FEPieChartComponent target, View source) {
    this.target = target;

    // The table container is found by its layout id, which differs from the field name.
    target.llDataTableContent = Utils.findRequiredViewAsType(source, R.id.ll_customer_core_data_table_content, "field 'llDataTableContent'", LinearLayout.class);
    target.fePieChartView = Utils.findRequiredViewAsType(source, R.id.pie_chart_view, "field 'fePieChartView'", FEPieChartView.class);
    target.llPieCenter = Utils.findRequiredViewAsType(source, R.id.ll_pie_center, "field 'llPieCenter'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEPieChartComponent target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDataTableContent = null;
    target.fePieChartView = null;
    target.llPieCenter = null;
    target.tvRemark = null;
    target.tvValue = null;
  }
}
