/*
 * Binds the header's ll field to the R.id.ll view inside a given root, and clears it again in
 * unbind. findRequiredViewAsType throws when the view is missing or of another type, and a second
 * unbind throws IllegalStateException.
 */
package com.quabetra.star.observatory.module.workflow.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEWorkFlowHeaderComponent_ViewBinding implements Unbinder {
  public FEWorkFlowHeaderComponent target;

  @UiThread
  public FEWorkFlowHeaderComponent_ViewBinding(FEWorkFlowHeaderComponent target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEWorkFlowHeaderComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
