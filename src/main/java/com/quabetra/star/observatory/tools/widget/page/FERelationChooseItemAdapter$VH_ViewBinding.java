/*
 * Binds FERelationChooseItemAdapter.VH's tv field to the row's TextView with id tv, failing with
 * an exception if that view is missing or of another type. unbind clears the field and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.quabetra.star.observatory.tools.widget.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FERelationChooseItemAdapter$VH_ViewBinding implements Unbinder {
  public FERelationChooseItemAdapter.VH target;

  @UiThread
  public FERelationChooseItemAdapter$VH_ViewBinding(FERelationChooseItemAdapter.VH target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FERelationChooseItemAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
