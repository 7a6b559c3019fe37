package com.quabetra.star.observatory.module.ashelfdown.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollTableContentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

/**
 * Binds views for FEAShelfDownFragment: the constructor looks up the two required views in source
 * by id, checks their types and assigns them to the fragment's fields, while unbind nulls those
 * fields and the stored target.
 */
public class FEAShelfDownFragment_ViewBinding implements Unbinder {
    public FEAShelfDownFragment target;

    @UiThread
    public FEAShelfDownFragment_ViewBinding(FEAShelfDownFragment target, View source) {
        this.target = target;

        target.feScrollTableContentView = Utils.findRequiredViewAsType(source, R.id.scroll_content_table_view, "field 'feScrollTableContentView'", FEScrollTableContentView.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FEAShelfDownFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the fragment's view references can be
        // released.
        this.target = null;

        target.feScrollTableContentView = null;
        target.fePlaceholderView = null;
    }
}
