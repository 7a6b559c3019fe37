/*
 * Binds the content container and placeholder view of an FERevenueGmvVH item into its fields, and
 * nulls them on unbind. The constructor runs on the UI thread against the inflated item view, and
 * each view is required and type-checked.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FERevenueGmvVH_ViewBinding implements Unbinder {
  public FERevenueGmvVH target;

  @UiThread
  public FERevenueGmvVH_ViewBinding(FERevenueGmvVH target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FERevenueGmvVH target = this.target;
    // The target reference is the bound flag, so a second unbind finds it null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.fePlaceholderView = null;
  }
}
