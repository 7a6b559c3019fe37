/*
 * Looks up the pull-to-refresh list in a fragment's inflated view, assigns it to feRv, and clears
 * that reference again when unbound.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;

public class FEOperationFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind and then set to null, which marks the binding as cleared.
     */
    public FEOperationFragment target;

    @UiThread
    public FEOperationFragment_ViewBinding(FEOperationFragment target, View source) {
        this.target = target;

        // Fails when pull_refresh_rv is missing from source or is not a PullRefreshRecyclerView.
        target.feRv = Utils.findRequiredViewAsType(source, R.id.pull_refresh_rv, "field 'feRv'", PullRefreshRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FEOperationFragment target = this.target;
        // A second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.feRv = null;
    }
}
