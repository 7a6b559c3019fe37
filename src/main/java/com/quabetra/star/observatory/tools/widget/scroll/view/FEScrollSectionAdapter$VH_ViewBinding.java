/*
 * Butter Knife binding for FEScrollSectionAdapter.VH: the constructor finds the title text and the
 * root layout in the item view and stores them in the holder's fields, and unbind sets both fields
 * back to null.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEScrollSectionAdapter$VH_ViewBinding implements Unbinder {
  public FEScrollSectionAdapter.VH target;

  @UiThread
  public FEScrollSectionAdapter$VH_ViewBinding(FEScrollSectionAdapter.VH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEScrollSectionAdapter.VH target = this.target;
    // A second unbind call fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlRootView = null;
  }
}
