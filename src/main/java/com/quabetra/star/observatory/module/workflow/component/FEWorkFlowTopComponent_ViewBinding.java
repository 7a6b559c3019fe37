/*
 * Looks up the top component's four views in the given root view and stores them in the target's
 * fields, then clears them again on unbind. Each lookup is required, so Butter Knife fails at bind
 * time if an id is missing from the layout or the view is of another type.
 */
package com.quabetra.star.observatory.module.workflow.component;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.grid.FEGridLayout;
import com.quabetra.star.observatory.tools.widget.viewpager.FEBannerViewPager;
import com.quabetra.star.observatory.tools.widget.viewpager.FEPagerIndicator;

public class FEWorkFlowTopComponent_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null; a null value is how a second unbind is detected.
     */
    public FEWorkFlowTopComponent target;

    @UiThread
    public FEWorkFlowTopComponent_ViewBinding(FEWorkFlowTopComponent target, View view) {
        this.target = target;
        target.flBanner = Utils.findRequiredViewAsType(view, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
        target.feBannerViewPager = Utils.findRequiredViewAsType(view, R.id.vp_banner, "field 'feBannerViewPager'", FEBannerViewPager.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(view, R.id.pager_indicator, "field 'pagerIndicator'", FEPagerIndicator.class);
        target.glMenu = Utils.findRequiredViewAsType(view, R.id.gl_menu, "field 'glMenu'", FEGridLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FEWorkFlowTopComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields means a repeated call throws instead of nulling
        // the fields a second time.
        this.target = null;
        target.flBanner = null;
        target.feBannerViewPager = null;
        target.pagerIndicator = null;
        target.glMenu = null;
    }
}
