/*
 * Fills the seven view fields of an FEBDBusinessVH with views looked up by id inside the given
 * root view, and sets them back to null in unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.tab.FESegmentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEBDBusinessVH_ViewBinding implements Unbinder {
  public FEBDBusinessVH target;

  @UiThread
  public FEBDBusinessVH_ViewBinding(FEBDBusinessVH target, View source) {
    this.target = target;

    // Each lookup casts the found view to the declared type, and the string names the field in the
    // library's error when the id is missing or the type differs.
    target.feLineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'feLineChartView'", FELineChartView.class);
    target.llBusinessSituation = Utils.findRequiredViewAsType(source, R.id.ll_business_situation, "field 'llBusinessSituation'", LinearLayoutCompat.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
    target.feLegendView = Utils.findRequiredViewAsType(source, R.id.legend_view, "field 'feLegendView'", FELegendView.class);
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.segment_view, "field 'segmentView'", FESegmentView.class);
    target.btnTip = Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'btnTip'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEBDBusinessVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind fails at the null check.
    this.target = null;

    target.feLineChartView = null;
    target.llBusinessSituation = null;
    target.tvDetail = null;
    target.fePlaceholderView = null;
    target.feLegendView = null;
    target.segmentView = null;
    target.btnTip = null;
  }
}
