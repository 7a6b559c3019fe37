/*
 * Connects the filter row holder's single text view to the view with id tv in its item layout, and
 * clears it in unbind. findRequiredViewAsType throws if that id is missing or is not a TextView.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

/**
 * @desc FEGMVDataFilterAdapter$VH_ViewBinding
 */
public class FEGMVDataFilterAdapter$VH_ViewBinding implements Unbinder {
    public FEGMVDataFilterAdapter.VH vh;

    @UiThread
    public FEGMVDataFilterAdapter$VH_ViewBinding(FEGMVDataFilterAdapter.VH vh, View source) {
        this.vh = vh;
        vh.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEGMVDataFilterAdapter.VH vh = this.vh;
        // A second unbind fails here, because the first call already set the holder reference to
        // null.
        if (vh == null) throw new IllegalStateException("Bindings already cleared.");
        this.vh = null;
        vh.tv = null;
    }
}
