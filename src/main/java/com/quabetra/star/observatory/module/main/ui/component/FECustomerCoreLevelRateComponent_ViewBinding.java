/*
 * Fills the level-rate card's row container, donut and two texts by id and type from the inflated
 * layout, failing when one is missing. unbind clears them so the card no longer holds those views.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.progress.DonutProgress;

public class FECustomerCoreLevelRateComponent_ViewBinding implements Unbinder {
    public FECustomerCoreLevelRateComponent component;

    /**
     * setDataToView and setRemark read these fields, so they must not be called before this
     * constructor runs or after unbind.
     */
    @UiThread
    public FECustomerCoreLevelRateComponent_ViewBinding(FECustomerCoreLevelRateComponent component, View source) {
        this.component = component;

        component.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayoutCompat.class);
        component.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DonutProgress.class);
        component.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        component.tvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'tvProgressValue'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FECustomerCoreLevelRateComponent levelRateComponent = this.component;
        if (levelRateComponent == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind fails at the check instead of clearing
        // again.
        this.component = null;
        levelRateComponent.llLevel = null;
        levelRateComponent.progress = null;
        levelRateComponent.tvProgress = null;
        levelRateComponent.tvProgressValue = null;
    }
}
