/*
 * Fills the GMV card's table, pie-chart frame, body layout and tip button from the inflated
 * layout, and clears them on unbind. Each lookup is by id and type and fails when the view is
 * absent. The card header is not bound here because configView creates it.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;

public class FECustomerCoreGMVComponent_ViewBinding implements Unbinder {
    public FECustomerCoreGMVComponent component;

    @UiThread
    public FECustomerCoreGMVComponent_ViewBinding(FECustomerCoreGMVComponent component, View source) {
        this.component = component;

        component.feScrollTableView = Utils.findRequiredViewAsType(source, R.id.scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
        component.flPieChart = Utils.findRequiredViewAsType(source, R.id.fl_pie_chart, "field 'flPieChart'", FrameLayout.class);
        component.llCustomerCoreGmv = Utils.findRequiredViewAsType(source, R.id.ll_customer_core_gmv, "field 'llCustomerCoreGmv'", LinearLayout.class);
        component.btnTip = Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'btnTip'", ImageButton.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FECustomerCoreGMVComponent coreGmvComponent = this.component;
        if (coreGmvComponent == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the back reference first makes a repeated unbind throw at the check above.
        this.component = null;
        coreGmvComponent.feScrollTableView = null;
        coreGmvComponent.flPieChart = null;
        coreGmvComponent.llCustomerCoreGmv = null;
        coreGmvComponent.btnTip = null;
    }
}
