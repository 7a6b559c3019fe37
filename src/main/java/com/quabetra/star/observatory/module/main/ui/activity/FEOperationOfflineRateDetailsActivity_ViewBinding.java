/*
 * Finds FEOperationOfflineRateDetailsActivity's scroll table, placeholder, filter label and filter
 * row in the given root view by id and stores them in its public fields; unbind sets the same four
 * fields back to null.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEOperationOfflineRateDetailsActivity_ViewBinding implements Unbinder {
    public FEOperationOfflineRateDetailsActivity activity;

    @UiThread
    public FEOperationOfflineRateDetailsActivity_ViewBinding(FEOperationOfflineRateDetailsActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws when an id is absent or the view has another type, and its
        // message names the field. The layout must therefore contain all four ids with matching
        // view types.
        activity.feScrollTableView = Utils.findRequiredViewAsType(source, R.id.scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
        activity.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
        activity.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        activity.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEOperationOfflineRateDetailsActivity activity = this.activity;
        // Unbinding can happen only once, because the activity reference is nulled before the
        // fields are cleared and a later call finds it null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first, so this binding no longer holds on to the activity once
        // unbinding has started.
        this.activity = null;

        activity.feScrollTableView = null;
        activity.fePlaceholderView = null;
        activity.tvFilter = null;
        activity.rlFilter = null;
    }
}
