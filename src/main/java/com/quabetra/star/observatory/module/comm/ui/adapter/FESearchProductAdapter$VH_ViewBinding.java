/*
 * Connects the product search row holder to its layout using ButterKnife. The constructor finds
 * the `tv` text view in the row's view and stores it on the holder. `unbind` drops that reference
 * and the holder, and it throws if called a second time.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FESearchProductAdapter$VH_ViewBinding implements Unbinder {
  public FESearchProductAdapter.VH target;

  @UiThread
  public FESearchProductAdapter$VH_ViewBinding(FESearchProductAdapter.VH target, View source) {
    this.target = target;

    // Throws if the row layout has no `R.id.tv` view or if that view is not a `TextView`.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FESearchProductAdapter.VH target = this.target;
    // The first `unbind` nulls `target`, so a repeated call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
