/*
 * Binds FECardBarChartComponent's five views into its public fields and routes clicks on the
 * details text to toDetails. unbind clears the fields and detaches the click listener.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;

public class FECardBarChartComponent_ViewBinding implements Unbinder {
  public FECardBarChartComponent target;

  /**
   * Held so that unbind can remove the listener from the same view it was attached to.
   */
  public View toDetailsView;

  @UiThread
  public FECardBarChartComponent_ViewBinding(final FECardBarChartComponent target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYAxisRemark = Utils.findRequiredViewAsType(source, R.id.tv_y_axis_remark, "field 'tvYAxisRemark'", TextView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.card_bar_chart_view, "field 'barChartView'", FEBarChartView.class);
    target.feLegendView = Utils.findRequiredViewAsType(source, R.id.card_legend_view, "field 'feLegendView'", FELegendView.class);
    // Looked up once as a plain View because it serves both the tvToDetails field and the click
    // binding. castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_to_details, "field 'tvToDetails' and method 'toDetails'");
    target.tvToDetails = Utils.castView(view, R.id.tv_to_details, "field 'tvToDetails'", TextView.class);
    toDetailsView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // toDetails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetails(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardBarChartComponent target = this.target;
    // A second call finds target null and throws, so cleanup happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvYAxisRemark = null;
    target.barChartView = null;
    target.feLegendView = null;
    target.tvToDetails = null;

    // Removing the listener keeps the view from calling back into a component whose fields are now
    // null.
    toDetailsView.setOnClickListener(null);
    toDetailsView = null;
  }
}
