/*
 * Binds the revenue fragment's pull-to-refresh list from its inflated view by resource id and
 * releases it again. The constructor fails if the id is missing or the view has another type.
 * unbind clears the field once and throws IllegalStateException if it is called again.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;

public class FEHomeRevenueFragment_ViewBinding implements Unbinder {
    public FEHomeRevenueFragment target;

    @UiThread
    public FEHomeRevenueFragment_ViewBinding(FEHomeRevenueFragment target, View source) {
        this.target = target;

        target.feRv = Utils.findRequiredViewAsType(source, R.id.pull_refresh_rv, "field 'feRv'", PullRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEHomeRevenueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feRv = null;
    }
}
