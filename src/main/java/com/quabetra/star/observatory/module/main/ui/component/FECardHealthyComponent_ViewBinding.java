/*
 * Binds the five views of FECardHealthyComponent into its public fields by id, with a type check
 * for each, and nulls them on unbind. Each lookup is required, so a layout that lacks any of these
 * ids or uses another view type fails in the constructor.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FECardHealthyComponent_ViewBinding implements Unbinder {
  public FECardHealthyComponent target;

  @UiThread
  public FECardHealthyComponent_ViewBinding(FECardHealthyComponent target, View source) {
    this.target = target;

    target.llHealthyView = Utils.findRequiredViewAsType(source, R.id.ll_healthy_view, "field 'llHealthyView'", LinearLayout.class);
    target.ivHealth = Utils.findRequiredViewAsType(source, R.id.iv_health, "field 'ivHealth'", ImageView.class);
    target.tvPoolProgress = Utils.findRequiredViewAsType(source, R.id.tv_pool_progress, "field 'tvPoolProgress'", TextView.class);
    target.tvFloat = Utils.findRequiredViewAsType(source, R.id.tv_float, "field 'tvFloat'", TextView.class);
    target.tvFloatValue = Utils.findRequiredViewAsType(source, R.id.tv_float_value, "field 'tvFloatValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardHealthyComponent target = this.target;
    // The target reference is the bound flag. It is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the component's references to the views of the layout.
    target.llHealthyView = null;
    target.ivHealth = null;
    target.tvPoolProgress = null;
    target.tvFloat = null;
    target.tvFloatValue = null;
  }
}
