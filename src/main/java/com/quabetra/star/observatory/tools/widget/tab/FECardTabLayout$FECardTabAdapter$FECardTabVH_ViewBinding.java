/*
 * Binds the tab text view of a card tab holder by id and later clears it; build one per holder,
 * and unbind it at most once.
 */
package com.quabetra.star.observatory.tools.widget.tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FECardTabLayout$FECardTabAdapter$FECardTabVH_ViewBinding implements Unbinder {
  public FECardTabLayout.FECardTabAdapter.FECardTabVH target;

  @UiThread
  public FECardTabLayout$FECardTabAdapter$FECardTabVH_ViewBinding(
      FECardTabLayout.FECardTabAdapter.FECardTabVH target, View source) {
    this.target = target;

    // Fails when the source has no tv_tab view or that view is not a TextView.
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardTabLayout.FECardTabAdapter.FECardTabVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that a second unbind hits the check above.
    this.target = null;

    target.tvTab = null;
  }
}
