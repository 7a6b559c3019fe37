/*
 * ButterKnife binding that finds the et_search view inside the source view, assigns it to the
 * component's etSearch field, and nulls that field again on unbind.
 */
package com.quabetra.star.observatory.module.comm.ui.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

public class FETopSearchCompoent_ViewBinding implements Unbinder {
  public FETopSearchCompoent target;

  @UiThread
  public FETopSearchCompoent_ViewBinding(FETopSearchCompoent target, View source) {
    this.target = target;

    // Throws if the layout has no et_search view or that view is not a ClearEditView.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FETopSearchCompoent target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
