/*
 * Binds the body row holder's column container and horizontal RecyclerView from its inflated
 * layout, and clears both fields again on unbind.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEScrollContentAdapter$VH_ViewBinding implements Unbinder {

  public FEScrollContentAdapter.VH target;

  @UiThread
  public FEScrollContentAdapter$VH_ViewBinding(FEScrollContentAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or has another type,
    // so the layout must contain both views.
    target.llColumn = Utils.findRequiredViewAsType(source, R.id.ll_column, "field 'llColumn'", LinearLayoutCompat.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEScrollContentAdapter.VH target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llColumn = null;
    target.rv = null;
  }
}
