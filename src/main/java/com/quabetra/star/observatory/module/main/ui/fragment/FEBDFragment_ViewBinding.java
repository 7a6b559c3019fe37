/*
 * Binds and releases FEBDFragment's pull-to-refresh list. The constructor finds it by id with
 * Butter Knife's required lookup, which throws if missing or of the wrong type; unbind clears its
 * target first, so a second call throws, then nulls the field.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;

public class FEBDFragment_ViewBinding implements Unbinder {
  public FEBDFragment target;

  @UiThread
  public FEBDFragment_ViewBinding(FEBDFragment target, View source) {
    this.target = target;

    // The layout must contain this id or the fragment cannot be bound.
    target.pullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_rv, "field 'pullRefreshRecyclerView'", PullRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEBDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshRecyclerView = null;
  }
}
