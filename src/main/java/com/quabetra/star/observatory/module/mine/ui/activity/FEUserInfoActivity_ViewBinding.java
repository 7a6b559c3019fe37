/*
 * Butter Knife binding for FEUserInfoActivity. It stores the required FERecyclerView in feRv, and
 * unbind clears it.
 */
package com.quabetra.star.observatory.module.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;

public class FEUserInfoActivity_ViewBinding implements Unbinder {
  public FEUserInfoActivity target;

  @UiThread
  public FEUserInfoActivity_ViewBinding(FEUserInfoActivity target, View source) {
    this.target = target;

    target.feRv = Utils.findRequiredViewAsType(source, R.id.fe_rv, "field 'feRv'", FERecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEUserInfoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feRv = null;
  }
}
