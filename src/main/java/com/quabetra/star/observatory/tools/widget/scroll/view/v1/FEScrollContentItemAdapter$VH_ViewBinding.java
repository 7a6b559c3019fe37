/*
 * Binds the inner cell holder's content container from its inflated layout, and clears it again on
 * unbind.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEScrollContentItemAdapter$VH_ViewBinding implements Unbinder {

  public FEScrollContentItemAdapter.VH target;

  @UiThread
  public FEScrollContentItemAdapter$VH_ViewBinding(FEScrollContentItemAdapter.VH target, View source) {
    this.target = target;

    // Fails with an exception naming the field if ll_content is missing or is not a
    // LinearLayoutCompat.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEScrollContentItemAdapter.VH target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}
