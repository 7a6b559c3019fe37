/*
 * Fills the card header's five view fields from an inflated view hierarchy and clears them again.
 * The constructor looks each view up by id and fails if one is missing or, for typed lookups, is
 * of the wrong class. unbind nulls the fields so the header holds no view references afterwards.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;

public class FECardTopComponent_ViewBinding implements Unbinder {
    public FECardTopComponent component;

    @UiThread
    public FECardTopComponent_ViewBinding(FECardTopComponent component, View source) {
        this.component = component;

        component.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        component.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", FEDetailsTextView.class);
        component.btnTip = Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'btnTip'", ImageButton.class);
        component.btnException = Utils.findRequiredViewAsType(source, R.id.btn_exception, "field 'btnException'", ImageButton.class);
        // Looked up without a type check because the field is a plain View.
        component.viewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FECardTopComponent cardTopComponent = this.component;
        if (cardTopComponent == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second unbind hits the null check above and throws instead of
        // clearing twice.
        this.component = null;
        cardTopComponent.tvTitle = null;
        cardTopComponent.tvMore = null;
        cardTopComponent.btnTip = null;
        cardTopComponent.btnException = null;
        cardTopComponent.viewIndicator = null;
    }
}
