/*
 * Connects the store search activity's range label, search container and list to views found by id
 * in the given root view, and nulls them on unbind. Each lookup requires the view to exist with
 * the stated type and names the field in its error otherwise.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;

/**
 * 搜索门店
 *
 */
public class FEStoreSearchActivity_ViewBinding implements Unbinder {
    public FEStoreSearchActivity activity;


    @UiThread
    public FEStoreSearchActivity_ViewBinding(FEStoreSearchActivity activity, View view) {
        this.activity = activity;
        activity.tvSearchRange = Utils.findRequiredViewAsType(view, R.id.tv_search_range, "field 'tvSearchRange'", TextView.class);
        activity.flSearch = Utils.findRequiredViewAsType(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        activity.feRv = Utils.findRequiredViewAsType(view, R.id.fe_rv, "field 'feRv'", FERecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEStoreSearchActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes any repeated unbind fail at the check
        // above with IllegalStateException.
        this.activity = null;

        activity.tvSearchRange = null;
        activity.flSearch = null;
        activity.feRv = null;
    }
}
