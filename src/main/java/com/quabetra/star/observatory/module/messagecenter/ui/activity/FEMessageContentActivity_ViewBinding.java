/*
 * Binds FEMessageContentActivity's feRv field to the FERecyclerView with id fe_rv under the given
 * root, and unbind clears it. findRequiredViewAsType throws if the view is absent or of another
 * type, and a second unbind throws because target is already null.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;

public class FEMessageContentActivity_ViewBinding implements Unbinder {
    public FEMessageContentActivity target;

    @UiThread
    public FEMessageContentActivity_ViewBinding(FEMessageContentActivity target, View source) {
        this.target = target;

        target.feRv = Utils.findRequiredViewAsType(source, R.id.fe_rv, "field 'feRv'", FERecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FEMessageContentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the field marks the binding as cleared.
        this.target = null;

        target.feRv = null;
    }
}
