/*
 * Connects FECustomerCoreWorkOrderComponent to its layout. The constructor finds the four bound
 * views by id in source, checking each for presence and type, and assigns them to the target's
 * fields; unbind nulls them again. A failed lookup names the field in its error.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FECustomerCoreWorkOrderComponent_ViewBinding implements Unbinder {
    /**
     * Non-null only while the views are bound; unbind clears it before nulling the fields.
     */
    public FECustomerCoreWorkOrderComponent target;

    @UiThread
    public FECustomerCoreWorkOrderComponent_ViewBinding(FECustomerCoreWorkOrderComponent target, View source) {
        this.target = target;

        target.flPieChart = Utils.findRequiredViewAsType(source, R.id.fl_pie_chart, "field 'flPieChart'", FrameLayout.class);
        target.flCustomerWorkOrderChart = Utils.findRequiredViewAsType(source, R.id.fl_customer_work_order_chart, "field 'flCustomerWorkOrderChart'", FrameLayout.class);
        target.flWorkOrderCategoryChart = Utils.findRequiredViewAsType(source, R.id.fl_work_order_category_chart, "field 'flWorkOrderCategoryChart'", FrameLayout.class);
        target.llCustomerCoreWorkOrder = Utils.findRequiredViewAsType(source, R.id.ll_customer_core_work_order, "field 'llCustomerCoreWorkOrder'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerCoreWorkOrderComponent target = this.target;
        // Calling unbind twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flPieChart = null;
        target.flCustomerWorkOrderChart = null;
        target.flWorkOrderCategoryChart = null;
        target.llCustomerCoreWorkOrder = null;
    }
}
