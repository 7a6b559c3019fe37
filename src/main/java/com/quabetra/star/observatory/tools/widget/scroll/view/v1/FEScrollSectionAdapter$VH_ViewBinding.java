/*
 * Butter Knife binding for the section row holder: the constructor finds the required title
 * TextView in the row view and stores it on the holder, and unbind clears it again.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.view.View;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FEScrollSectionAdapter.VH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
