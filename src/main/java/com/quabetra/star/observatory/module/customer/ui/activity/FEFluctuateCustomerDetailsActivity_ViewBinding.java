/*
 * Binds the fluctuating customer details activity to its layout. The constructor finds the filter
 * tabs, the combined scroll table, the placeholder, the popup menu and the filter list in the
 * given root view and assigns them to the activity's public fields. unbind sets those same five
 * fields back to null and releases the activity, and it may run only once.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEFluctuateCustomerDetailsActivity_ViewBinding implements Unbinder {
    public FEFluctuateCustomerDetailsActivity target;

    @UiThread
    public FEFluctuateCustomerDetailsActivity_ViewBinding(FEFluctuateCustomerDetailsActivity target, View source) {
        this.target = target;

        // Each lookup uses ButterKnife's required form, so a missing id or a wrong view type fails
        // here with the quoted field name.
        target.feFilterTabLayout =
                Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'feFilterTabLayout'",
                        FEFilterTabLayout.class);
        target.feCombScrollTableView =
                Utils.findRequiredViewAsType(source, R.id.fe_comb_scroll_table_view, "field 'feCombScrollTableView'",
                        FECombScrollTableView.class);
        target.fePlaceholderView =
                Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'fePlaceholderView'",
                        FEPlaceholderView.class);
        target.popMenu = Utils.findRequiredViewAsType(source, R.id.pop_menu, "field 'popMenu'", PopMenu.class);
        target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable after the binding's own reference is cleared
        // below.
        FEFluctuateCustomerDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes any repeated unbind call throw at the
        // null check.
        this.target = null;

        target.feFilterTabLayout = null;
        target.feCombScrollTableView = null;
        target.fePlaceholderView = null;
        target.popMenu = null;
        target.rvFilter = null;
    }
}
