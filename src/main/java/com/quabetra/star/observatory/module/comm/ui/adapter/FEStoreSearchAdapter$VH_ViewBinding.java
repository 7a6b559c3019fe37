/*
 * Connects the store search row holder to its layout using ButterKnife. The constructor finds two
 * text views, `tv_name` and `tv_type`, in the row and stores them on the holder. `unbind` clears
 * both references and the holder, and it throws if the bindings were already cleared.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEStoreSearchAdapter$VH_ViewBinding implements Unbinder {
  public FEStoreSearchAdapter.VH target;

  @UiThread
  public FEStoreSearchAdapter$VH_ViewBinding(FEStoreSearchAdapter.VH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Because this view is required, the row layout must contain a `tv_type` `TextView`, or
    // binding throws.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEStoreSearchAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes any later `unbind` call fail with the exception above.
    this.target = null;

    target.tvName = null;
    target.tvType = null;
  }
}
