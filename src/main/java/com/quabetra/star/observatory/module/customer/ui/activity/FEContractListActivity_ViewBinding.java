/*
 * Binds the five views of the contract list layout into the activity's public fields, and clears
 * them again later. The constructor looks each view up by id and type. unbind nulls all five
 * fields, along with its own reference, so the activity no longer holds them.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

public class FEContractListActivity_ViewBinding implements Unbinder {
    public FEContractListActivity activity;

    @UiThread
    public FEContractListActivity_ViewBinding(FEContractListActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view found has another type.
        activity.feFilterTabLayout = Utils.findRequiredViewAsType(view, R.id.filter_tab_layout, "field 'feFilterTabLayout'", FEFilterTabLayout.class);
        activity.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", ClearEditView.class);
        activity.pullRefreshRecyclerView = Utils.findRequiredViewAsType(view, R.id.pull_refresh_rv, "field 'pullRefreshRecyclerView'", PullRefreshRecyclerView.class);
        activity.popMenu = Utils.findRequiredViewAsType(view, R.id.pop_menu, "field 'popMenu'", PopMenu.class);
        activity.rvFilter = Utils.findRequiredViewAsType(view, R.id.filter_rv, "field 'rvFilter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEContractListActivity activity = this.activity;
        // A second call finds the reference already null and throws, so each binding can be
        // unbound only once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's own reference is cleared before the fields are, which is what lets a
        // repeated call be detected.
        this.activity = null;
        activity.feFilterTabLayout = null;
        activity.etSearch = null;
        activity.pullRefreshRecyclerView = null;
        activity.popMenu = null;
        activity.rvFilter = null;
    }
}
