/*
 * Looks up the four views of FECustomerCoreVH by id, stores them in its public fields and nulls
 * them on unbind. Unbind may run only once, and a second call throws IllegalStateException.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.tab.FESegmentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

/**
 * @desc 重点客户
 */
public class FECustomerCoreVH_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards.
     */
    public FECustomerCoreVH target;

    @UiThread
    public FECustomerCoreVH_ViewBinding(FECustomerCoreVH target, View view) {
        this.target = target;
        // Each lookup throws when the id is missing from the layout or the view is not of the
        // requested class, so the layout must contain all four ids.
        target.flCustomerCoreContent = Utils.findRequiredViewAsType(view, R.id.fl_customer_core_content, "field 'flCustomerCoreContent'", FrameLayout.class);
        target.feSegmentView = Utils.findRequiredViewAsType(view, R.id.segment_view, "field 'feSegmentView'", FESegmentView.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
        target.rlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FECustomerCoreVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind detectable.
        this.target = null;

        target.flCustomerCoreContent = null;
        target.feSegmentView = null;
        target.fePlaceholderView = null;
        target.rlTitle = null;
    }
}
