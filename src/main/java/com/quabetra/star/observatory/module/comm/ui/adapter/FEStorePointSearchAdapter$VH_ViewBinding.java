/*
 * Connects the search result row holder to its layout using ButterKnife. The constructor finds the
 * `tv_name` text view in the row and stores it on the holder. `unbind` clears the stored view and
 * holder, and a repeated call throws.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEStorePointSearchAdapter$VH_ViewBinding implements Unbinder {
  public FEStorePointSearchAdapter.VH target;

  @UiThread
  public FEStorePointSearchAdapter$VH_ViewBinding(FEStorePointSearchAdapter.VH target,
      View source) {
    this.target = target;

    // Throws when the inflated row has no `tv_name` view or that view is not a `TextView`.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEStorePointSearchAdapter.VH target = this.target;
    // After the first `unbind`, `target` is null, which marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
