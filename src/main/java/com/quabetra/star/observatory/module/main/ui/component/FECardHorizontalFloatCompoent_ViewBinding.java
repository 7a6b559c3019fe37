/*
 * Connects FECardHorizontalFloatCompoent to its layout by looking up the strip container and the
 * top row's layout and text views, then assigning them to the component's fields. Each lookup is
 * required and checked against the expected view type. unbind nulls those fields and throws if
 * called again after the target was cleared.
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

public class FECardHorizontalFloatCompoent_ViewBinding implements Unbinder {
  public FECardHorizontalFloatCompoent target;

  @UiThread
  public FECardHorizontalFloatCompoent_ViewBinding(FECardHorizontalFloatCompoent target,
      View source) {
    this.target = target;

    target.llHorizontalFloat = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_float, "field 'llHorizontalFloat'", LinearLayoutCompat.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.tvTopValue = Utils.findRequiredViewAsType(source, R.id.tv_top_value, "field 'tvTopValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardHorizontalFloatCompoent target = this.target;
    // target is cleared before the fields, so a repeated unbind reaches this exception rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHorizontalFloat = null;
    target.llTop = null;
    target.tvTopTip = null;
    target.tvTopValue = null;
  }
}
