/*
 * Looks up the two views of FEBDPointRankVH by id and stores them in its public fields, then nulls
 * them again on unbind. The binding keeps the target until unbind, so a second unbind can be
 * detected.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

/**
 * @desc FEBDPointRankVH_ViewBinding
 */
public class FEBDPointRankVH_ViewBinding implements Unbinder {
    public FEBDPointRankVH target;

    @UiThread
    public FEBDPointRankVH_ViewBinding(FEBDPointRankVH target, View view) {
        this.target = target;
        // Each lookup throws when the id is missing or the view is not of the requested class.
        target.linearLayout = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'linearLayout'", LinearLayout.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEBDPointRankVH target = this.target;
        // A second unbind throws IllegalStateException because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.linearLayout = null;
        target.fePlaceholderView = null;
    }
}
