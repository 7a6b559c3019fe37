/*
 * Binds the single container field ll of FECardDataCircleProgressComponent from the inflated
 * layout, and nulls it again on unbind.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FECardDataCircleProgressComponent_ViewBinding implements Unbinder {
  public FECardDataCircleProgressComponent target;

  @UiThread
  public FECardDataCircleProgressComponent_ViewBinding(FECardDataCircleProgressComponent target,
      View source) {
    this.target = target;

    // Requires a LinearLayoutCompat with id ll. A missing view or one of another type throws here.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardDataCircleProgressComponent target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
