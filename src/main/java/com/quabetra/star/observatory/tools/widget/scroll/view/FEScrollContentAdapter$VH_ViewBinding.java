/*
 * Binds the scroll-table row holder's title text and horizontal list by view id when the holder is
 * created, and releases both references on unbind.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEScrollContentAdapter$VH_ViewBinding implements Unbinder {
  public FEScrollContentAdapter.VH target;

  @UiThread
  public FEScrollContentAdapter$VH_ViewBinding(FEScrollContentAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view there has a different
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEScrollContentAdapter.VH target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
