/*
 * Connects FECateogryGMVVH to its inflated layout. The constructor looks up the chart and
 * placeholder views and assigns them to the holder's fields, then attaches click listeners that
 * call toDetails and showTip. unbind reverses this and may be called only once.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FECateogryGMVVH_ViewBinding implements Unbinder {
  public FECateogryGMVVH target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  public View moreMetricsView;

  public View tipView;

  @UiThread
  public FECateogryGMVVH_ViewBinding(final FECateogryGMVVH target, View source) {
    this.target = target;

    View view;
    target.feWebChartView = Utils.findRequiredViewAsType(source, R.id.web_chart, "field 'feWebChartView'", FEWebChartView.class);
    target.flPlaceholderView = Utils.findRequiredViewAsType(source, R.id.fl_placeholder, "field 'flPlaceholderView'", FEPlaceholderView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_metrics, "method 'toDetails'");
    moreMetricsView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the details screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip, "method 'showTip'");
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FECateogryGMVVH target = this.target;
    // After the first unbind, target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feWebChartView = null;
    target.flPlaceholderView = null;

    moreMetricsView.setOnClickListener(null);
    moreMetricsView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
