/*
 * Wires the activity's search container and list fields to views looked up by id in the given root
 * view, and clears them again on unbind. findRequiredViewAsType requires each view to exist with
 * the stated type and uses the quoted field name in its error. unbind works only once: after the
 * activity reference is cleared, a second call throws IllegalStateException.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;

/**
 * 搜索商品页面
 *
 */
public class FESearchSkuActivity_ViewBinding implements Unbinder  {
    public FESearchSkuActivity activity;

    @UiThread
    public FESearchSkuActivity_ViewBinding(FESearchSkuActivity activity, View view) {
        this.activity = activity;
        activity.flSearch = Utils.findRequiredViewAsType(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        activity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", FERecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FESearchSkuActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.flSearch = null;
        activity.rv = null;
    }
}
