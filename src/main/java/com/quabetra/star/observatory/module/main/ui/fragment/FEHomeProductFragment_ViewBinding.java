/*
 * Binds the fragment's pull-to-refresh list from its inflated view by resource id and releases it
 * again. The constructor fails if the id is missing or the view has another type. unbind clears
 * the field once and throws IllegalStateException on any later call.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;

public class FEHomeProductFragment_ViewBinding implements Unbinder {
    public FEHomeProductFragment target;

    @UiThread
    public FEHomeProductFragment_ViewBinding(FEHomeProductFragment target, View source) {
        this.target = target;

        target.fePullRefresh = Utils.findRequiredViewAsType(source, R.id.fe_pull_refresh, "field 'fePullRefresh'", PullRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEHomeProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fePullRefresh = null;
    }
}
