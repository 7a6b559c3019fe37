/*
 * Finds FEMainActivity's drawerLayout and flMainFilter in the given root view by id and stores
 * them in its public fields; unbind sets those fields back to null.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEMainActivity_ViewBinding implements Unbinder {
    public FEMainActivity activity;

    @UiThread
    public FEMainActivity_ViewBinding(FEMainActivity activity, View source) {
        this.activity = activity;
        activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        activity.flMainFilter = Utils.findRequiredViewAsType(source, R.id.fl_main_filter, "field 'flMainFilter'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FEMainActivity activity =  this.activity;
        // Unbinding can happen only once: the first call nulls the activity reference, so a second
        // call throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.drawerLayout = null;
        activity.flMainFilter = null;

    }
}
