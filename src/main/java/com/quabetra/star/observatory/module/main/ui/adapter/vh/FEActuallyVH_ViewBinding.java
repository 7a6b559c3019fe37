/*
 * Fills the two view fields of an FEActuallyVH with views looked up by id inside the given root
 * view, and sets them back to null in unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEActuallyVH_ViewBinding implements Unbinder {
  public FEActuallyVH target;

  @UiThread
  public FEActuallyVH_ViewBinding(FEActuallyVH target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEActuallyVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.llContent = null;
    target.fePlaceholderView = null;
  }
}
