/*
 * Connects FEDoubleYChartComponent's six view fields to the views of an inflated layout and
 * releases them again. The constructor finds each view by id with Butter Knife's required lookup,
 * which throws if a view is missing or has the wrong type. unbind nulls its own target first, so a
 * second call throws, then nulls every field so the component no longer holds the views.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FECombineChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;

public class FEDoubleYChartComponent_ViewBinding implements Unbinder {
  public FEDoubleYChartComponent target;

  @UiThread
  public FEDoubleYChartComponent_ViewBinding(FEDoubleYChartComponent target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the lookup fails.
    target.feCombineChartView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'feCombineChartView'", FECombineChartView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvLeftYRemark = Utils.findRequiredViewAsType(source, R.id.tv_left_y_remark, "field 'tvLeftYRemark'", TextView.class);
    target.tvRightRemark = Utils.findRequiredViewAsType(source, R.id.tv_right_y_remark, "field 'tvRightRemark'", TextView.class);
    target.btnTip = Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'btnTip'", ImageButton.class);
    target.feLegendView = Utils.findRequiredViewAsType(source, R.id.legend_view, "field 'feLegendView'", FELegendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEDoubleYChartComponent target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feCombineChartView = null;
    target.tvSubTitle = null;
    target.tvLeftYRemark = null;
    target.tvRightRemark = null;
    target.btnTip = null;
    target.feLegendView = null;
  }
}
