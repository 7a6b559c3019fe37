/*
 * Binds the marker row holder's content container by view id when a holder is created, and clears
 * that reference on unbind so the holder stops pointing at the view.
 */
package com.quabetra.star.observatory.tools.widget.popupwindow.marker.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEMarkerContentAdapter$VH_ViewBinding implements Unbinder {
  public FEMarkerContentAdapter.VH target;

  @UiThread
  public FEMarkerContentAdapter$VH_ViewBinding(FEMarkerContentAdapter.VH target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks ll_content or that view is not a LinearLayoutCompat.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEMarkerContentAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}
