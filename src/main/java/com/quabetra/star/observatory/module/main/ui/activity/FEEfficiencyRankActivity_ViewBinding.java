/*
 * Looks up four views in the source view by id and stores them in the activity's fields, and each
 * lookup fails at once if its view is missing or has the wrong type.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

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

public class FEEfficiencyRankActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    public FEEfficiencyRankActivity target;

    @UiThread
    public FEEfficiencyRankActivity_ViewBinding(FEEfficiencyRankActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'tabLayout'", FEFilterTabLayout.class);
        target.pullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_rv, "field 'pullRefreshRecyclerView'", PullRefreshRecyclerView.class);
        target.popMenu = Utils.findRequiredViewAsType(source, R.id.pop_menu, "field 'popMenu'", PopMenu.class);
        target.dateRv = Utils.findRequiredViewAsType(source, R.id.date_rv, "field 'dateRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEEfficiencyRankActivity target = this.target;
        // A second unbind throws rather than doing nothing, because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object is still referenced.
        target.tabLayout = null;
        target.pullRefreshRecyclerView = null;
        target.popMenu = null;
        target.dateRv = null;
    }
}
