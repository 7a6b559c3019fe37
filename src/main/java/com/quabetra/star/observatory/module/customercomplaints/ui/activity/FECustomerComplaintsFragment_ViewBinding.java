/*
 * Looks up the customer complaints fragment's list view and placeholder view in a source view by
 * id and stores them in the fragment's fields. The constructor must run before the fragment uses
 * those fields, and unbind clears them again.
 */
package com.quabetra.star.observatory.module.customercomplaints.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FECustomerComplaintsFragment_ViewBinding implements Unbinder {

  public FECustomerComplaintsFragment target;

  @UiThread
  public FECustomerComplaintsFragment_ViewBinding(FECustomerComplaintsFragment target, View source) {
    this.target = target;
    // Fails at construction if the layout has no view with this id or the view is not of the
    // requested type.
    target.feRv = Utils.findRequiredViewAsType(source, R.id.fe_rv, "field 'feRv'", RecyclerView.class);
    target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECustomerComplaintsFragment target = this.target;
    // The target is nulled on the first unbind, so a second call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feRv = null;
    target.fePlaceholderView = null;
  }
}
