/*
 * Binds the date tab, the scrolling table and the placeholder of the customer details layout into
 * the activity's public fields, and clears them in unbind. The constructor looks each view up by
 * id and type.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

/**
 * 描述：FECustomerDetailsActivity_ViewBinding 类
 */
public class FECustomerDetailsActivity_ViewBinding implements Unbinder {
    public FECustomerDetailsActivity activity;

    @UiThread
    public FECustomerDetailsActivity_ViewBinding(FECustomerDetailsActivity activity, View view) {
        this.activity = activity;
        // Throws when the id is missing from the layout or the view has another type. The
        // exception message names the field.
        activity.feFilterTabView = Utils.findRequiredViewAsType(view, R.id.tab_date, "field 'feFilterTabView'", FEFilterTabView.class);
        activity.feCombScrollTableView = Utils.findRequiredViewAsType(view, R.id.fe_comb_scroll_table_view, "field 'feCombScrollTableView'", FECombScrollTableView.class);
        activity.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.placeholderView, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerDetailsActivity activity = this.activity;
        // The null check makes a second unbind throw rather than clear the fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so the check above catches any
        // repeated call.
        this.activity = null;
        activity.feFilterTabView = null;
        activity.feCombScrollTableView = null;
        activity.fePlaceholderView = null;
    }
}
