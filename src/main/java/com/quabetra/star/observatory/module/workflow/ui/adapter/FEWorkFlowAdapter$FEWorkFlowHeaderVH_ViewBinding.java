/*
 * Looks up the header holder's rlContent view in the given source view, assigns it, and clears it
 * again on unbind.
 */
package com.quabetra.star.observatory.module.workflow.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEWorkFlowAdapter$FEWorkFlowHeaderVH_ViewBinding implements Unbinder {
    public FEWorkFlowAdapter.FEWorkFlowHeaderVH target;

    @UiThread
    public FEWorkFlowAdapter$FEWorkFlowHeaderVH_ViewBinding(FEWorkFlowAdapter.FEWorkFlowHeaderVH target, View source) {
        this.target = target;

        // Butter Knife throws if rl_content is missing from the source layout or is not a
        // RelativeLayout.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEWorkFlowAdapter.FEWorkFlowHeaderVH target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
    }
}
