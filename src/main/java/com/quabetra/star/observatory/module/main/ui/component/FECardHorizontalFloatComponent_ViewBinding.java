/*
 * Binds FECardHorizontalFloatComponent's row container, top section, tip and value texts, and
 * coupon text into the component's public fields, and nulls them all on unbind. The constructor
 * runs on the UI thread against the inflated view. Each id is required and type-checked, so a
 * missing or mistyped view throws there.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FECardHorizontalFloatComponent_ViewBinding implements Unbinder {
  public FECardHorizontalFloatComponent target;

  @UiThread
  public FECardHorizontalFloatComponent_ViewBinding(FECardHorizontalFloatComponent target,
      View source) {
    this.target = target;

    // The row container must be a LinearLayoutCompat, because the component adds
    // LinearLayoutCompat params to its children.
    target.llHorizontalFloat = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_float, "field 'llHorizontalFloat'", LinearLayoutCompat.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.tvTopValue = Utils.findRequiredViewAsType(source, R.id.tv_top_value, "field 'tvTopValue'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardHorizontalFloatComponent target = this.target;
    // Clearing target before the fields makes any repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHorizontalFloat = null;
    target.llTop = null;
    target.tvTopTip = null;
    target.tvTopValue = null;
    target.tvCoupon = null;
  }
}
