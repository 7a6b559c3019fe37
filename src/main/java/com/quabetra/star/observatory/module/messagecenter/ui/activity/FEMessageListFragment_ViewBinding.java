/*
 * Binds FEMessageListFragment's pullRv field to the PullRefreshRecyclerView with id fe_pull_rv
 * under the given root, and clears it on unbind. findRequiredViewAsType throws if the view is
 * absent or of another type, and a second unbind throws since target is already null.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;

public class FEMessageListFragment_ViewBinding implements Unbinder {
    public FEMessageListFragment target;

    @UiThread
    public FEMessageListFragment_ViewBinding(FEMessageListFragment target, View source) {
        // Kept so unbind knows which fragment's field to null.
        this.target = target;

        target.pullRv = Utils.findRequiredViewAsType(source, R.id.fe_pull_rv, "field 'pullRv'", PullRefreshRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FEMessageListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullRv = null;
    }
}
