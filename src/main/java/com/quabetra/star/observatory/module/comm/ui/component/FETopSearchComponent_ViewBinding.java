/*
 * Connects the search bar component to its layout using ButterKnife. The constructor finds the
 * `et_search` view, typed as `ClearEditView`, and stores it on the component. `unbind` clears that
 * reference and the component, and a second call throws.
 */
package com.quabetra.star.observatory.module.comm.ui.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

public class FETopSearchComponent_ViewBinding implements Unbinder {
  public FETopSearchComponent target;

  @UiThread
  public FETopSearchComponent_ViewBinding(FETopSearchComponent target, View source) {
    this.target = target;

    // Throws if the source view has no `et_search` view or it is not a `ClearEditView`.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FETopSearchComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling `target` here makes any later `unbind` throw, so bindings are released once.
    this.target = null;

    target.etSearch = null;
  }
}
