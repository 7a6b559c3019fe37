/*
 * Binds the table cell holder's text view and root layout by view id when a cell holder is
 * created, and nulls both on unbind.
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

public class FEScrollContentItemAdapter$VH_ViewBinding implements Unbinder {
  public FEScrollContentItemAdapter.VH target;

  @UiThread
  public FEScrollContentItemAdapter$VH_ViewBinding(FEScrollContentItemAdapter.VH target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing id or a mismatched view type throws while the holder is
    // built.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEScrollContentItemAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws above.
    this.target = null;

    target.tv = null;
    target.rlRootView = null;
  }
}
