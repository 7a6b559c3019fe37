/*
 * Binds FEUserInfoAdapter.VH's two text fields to a row's tv_key and tv_value views, and nulls
 * them on unbind; the tv_key view is stored in the field named tvName.
 */
package com.quabetra.star.observatory.module.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEUserInfoAdapter$VH_ViewBinding implements Unbinder {
  public FEUserInfoAdapter.VH target;

  @UiThread
  public FEUserInfoAdapter$VH_ViewBinding(FEUserInfoAdapter.VH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEUserInfoAdapter.VH target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
  }
}
