/*
 * Connects a FESettingAdapter.VH row holder to its item view. It finds the TextView with id tv and
 * stores it in the holder's tv field. unbind clears that field and the target, and a second call
 * throws IllegalStateException.
 */
package com.quabetra.star.observatory.module.setting.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FESettingAdapter$VH_ViewBinding implements Unbinder {
  public FESettingAdapter.VH target;

  @UiThread
  public FESettingAdapter$VH_ViewBinding(FESettingAdapter.VH target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FESettingAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
