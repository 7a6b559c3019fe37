/*
 * Connects the details activity's table view and filter text to the views with ids
 * scroll_table_view and tv_filter in the source view; unbind clears them. findRequiredViewAsType
 * throws if either id is missing or names a view of another type. The quoted field name appears in
 * that error.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;

/**
 * @desc FEOperationOutOfStockDetailsV1Activity_ViewBinding
 */
public class FEOperationOutOfStockDetailsV1Activity_ViewBinding implements Unbinder {
    public FEOperationOutOfStockDetailsV1Activity activity;

    @UiThread
    public FEOperationOutOfStockDetailsV1Activity_ViewBinding(FEOperationOutOfStockDetailsV1Activity activity, View source) {
        this.activity = activity;
        activity.feScrollTableView = Utils.findRequiredViewAsType(source, R.id.scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
        activity.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEOperationOutOfStockDetailsV1Activity activity = this.activity;
        // The reference is set to null on the first unbind, so a second call throws instead of
        // running again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.feScrollTableView = null;
        activity.tvFilter = null;
    }
}
