/*
 * Connects FESettingActivity to its layout. The constructor finds the view with id fe_rv in
 * source, requires it to be an FERecyclerView and stores it in feRecyclerView for initView to use.
 * unbind clears that field and its own target.
 */
package com.quabetra.star.observatory.module.setting.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;

public class FESettingActivity_ViewBinding implements Unbinder {
  public FESettingActivity target;

  @UiThread
  public FESettingActivity_ViewBinding(FESettingActivity target, View source) {
    this.target = target;

    target.feRecyclerView = Utils.findRequiredViewAsType(source, R.id.fe_rv, "field 'feRecyclerView'", FERecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FESettingActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feRecyclerView = null;
  }
}
