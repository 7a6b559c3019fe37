/*
 * Wires FEMineAdapter.VH's icon and two text fields to the views of an inflated item_mine row, and
 * clears them again on unbind. The constructor must run before VH reads those fields, and
 * findRequiredViewAsType fails if an id is missing or has another view type.
 */
package com.quabetra.star.observatory.module.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEMineAdapter$VH_ViewBinding implements Unbinder {
  public FEMineAdapter.VH target;

  @UiThread
  public FEMineAdapter$VH_ViewBinding(FEMineAdapter.VH target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEMineAdapter.VH target = this.target;
    // A second unbind is an error rather than a no-op, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvValue = null;
  }
}
