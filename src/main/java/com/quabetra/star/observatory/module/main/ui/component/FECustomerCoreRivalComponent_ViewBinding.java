/*
 * Connects FECustomerCoreRivalComponent to its inflated layout. The constructor looks up each of
 * the five bound views by id in source and assigns it to the matching target field, and unbind
 * later clears those fields. Each lookup checks both presence and type, so a missing id or a view
 * of another class fails at binding time with a message naming the field. The component's
 * configView dereferences these fields, so it relies on this binding having run.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;

public class FECustomerCoreRivalComponent_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a non-null value means the views are still
     * bound.
     */
    public FECustomerCoreRivalComponent target;

    @UiThread
    public FECustomerCoreRivalComponent_ViewBinding(FECustomerCoreRivalComponent target, View source) {
        this.target = target;

        target.flPieChart = Utils.findRequiredViewAsType(source, R.id.fl_pie_chart, "field 'flPieChart'", FrameLayout.class);
        target.feScrollTableView = Utils.findRequiredViewAsType(source, R.id.scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
        target.llCustomerCoreRival = Utils.findRequiredViewAsType(source, R.id.ll_customer_core_rival, "field 'llCustomerCoreRival'", LinearLayout.class);
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        target.btnRivalTip = Utils.findRequiredViewAsType(source, R.id.btn_rival_tip, "field 'btnRivalTip'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerCoreRivalComponent target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flPieChart = null;
        target.feScrollTableView = null;
        target.llCustomerCoreRival = null;
        target.tvExpand = null;
        target.btnRivalTip = null;
    }
}
