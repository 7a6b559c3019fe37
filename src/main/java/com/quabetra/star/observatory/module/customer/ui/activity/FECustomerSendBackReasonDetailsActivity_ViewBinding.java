/*
 * Binds the send-back reason details activity to its layout. The constructor finds the scroll
 * table and the placeholder in the given root view and stores them on the activity. unbind later
 * sets those fields back to null. The binding keeps the activity until unbind runs, which may
 * happen only once.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

/**
 * [客户退回原因钻取]页面 ViewBinding
 */
public class FECustomerSendBackReasonDetailsActivity_ViewBinding implements Unbinder {
    public FECustomerSendBackReasonDetailsActivity target;

    @UiThread
    public FECustomerSendBackReasonDetailsActivity_ViewBinding(FECustomerSendBackReasonDetailsActivity target,
            View source) {
        this.target = target;

        // ButterKnife's required lookup fails with an error naming this field if the id is missing
        // or the view has a different type.
        target.feScrollTableView =
                Utils.findRequiredViewAsType(source, R.id.scroll_table_view, "field 'feScrollTableView'",
                        FEScrollTableView.class);
        target.placeholderView =
                Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'placeholderView'",
                        FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerSendBackReasonDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before clearing the fields means a second unbind call hits the
        // exception above instead of clearing the fields twice.
        this.target = null;

        target.feScrollTableView = null;
        target.placeholderView = null;
    }
}
