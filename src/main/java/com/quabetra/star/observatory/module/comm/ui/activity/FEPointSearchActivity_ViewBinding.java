/*
 * Connects the point search page's range label, search container and result list to its public
 * fields by id. Each lookup is required and typed. unbind clears the three fields and the target,
 * and a second call is rejected.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;

public class FEPointSearchActivity_ViewBinding implements Unbinder {
  public FEPointSearchActivity target;

  @UiThread
  public FEPointSearchActivity_ViewBinding(FEPointSearchActivity target, View source) {
    this.target = target;

    target.tvSearchRange = Utils.findRequiredViewAsType(source, R.id.tv_search_range, "field 'tvSearchRange'", TextView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.feRv = Utils.findRequiredViewAsType(source, R.id.fe_rv, "field 'feRv'", FERecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEPointSearchActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchRange = null;
    target.flSearch = null;
    target.feRv = null;
  }
}
