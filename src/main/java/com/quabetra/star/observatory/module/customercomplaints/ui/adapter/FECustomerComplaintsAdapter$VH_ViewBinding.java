/*
 * Binds the complaint chart row's views to a view holder. The constructor finds the detail text,
 * title text and horizontal bar chart by id and writes them into the holder's public fields.
 * unbind nulls those fields and the stored target, so the holder no longer keeps its views.
 */
package com.quabetra.star.observatory.module.customercomplaints.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FEHorizontalBarChartView;

public class FECustomerComplaintsAdapter$VH_ViewBinding implements Unbinder {

  public FECustomerComplaintsAdapter.VH target;

  @UiThread
  public FECustomerComplaintsAdapter$VH_ViewBinding(FECustomerComplaintsAdapter.VH target, View source) {
    // The holder's constructor reads these fields right after binding, so every lookup below must
    // succeed before the holder is usable.
    this.target = target;
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetail'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.feHorizontalBarChartView = Utils.findRequiredViewAsType(source, R.id.bar_chart_view, "field 'feHorizontalBarChartView'", FEHorizontalBarChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECustomerComplaintsAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind throws instead of silently
    // doing nothing.
    this.target = null;

    target.tvDetail = null;
    target.tvTitle = null;
    target.feHorizontalBarChartView = null;
  }
}
