/*
 * Wires the three annotated views of the details activity. The constructor looks each one up by id
 * in the given root view, and Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind then clears the three view fields.
 */
package com.quabetra.star.observatory.module.customercomplaints.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FECustomerComplaintsDetailsActivity_ViewBinding implements Unbinder {
    public FECustomerComplaintsDetailsActivity activity;

    @UiThread
    public FECustomerComplaintsDetailsActivity_ViewBinding(FECustomerComplaintsDetailsActivity activity, View view) {
        this.activity = activity;
        activity.feFilterTabView = Utils.findRequiredViewAsType(view, R.id.tab_date, "field 'feFilterTabView'", FEFilterTabView.class);
        activity.feCombScrollTableView = Utils.findRequiredViewAsType(view, R.id.fe_comb_scroll_table_view, "field 'feCombScrollTableView'", FECombScrollTableView.class);
        activity.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.placeholderView, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerComplaintsDetailsActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is nulled before the fields are cleared, so any second unbind
        // call throws IllegalStateException instead of touching a released activity.
        this.activity = null;
        activity.feFilterTabView = null;
        activity.feCombScrollTableView = null;
        activity.fePlaceholderView = null;
    }
}
