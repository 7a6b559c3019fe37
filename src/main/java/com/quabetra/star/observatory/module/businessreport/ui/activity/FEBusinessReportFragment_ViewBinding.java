/*
 * Butter Knife binding for the home-screen fragment: the constructor finds its two bound views by
 * id and assigns them to the fragment's public fields. unbind clears the target first and then the
 * fields, and it throws if it is called a second time.
 */
package com.quabetra.star.observatory.module.businessreport.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollTableContentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEBusinessReportFragment_ViewBinding implements Unbinder {

    public FEBusinessReportFragment target;

    @UiThread
    public FEBusinessReportFragment_ViewBinding(FEBusinessReportFragment target, View view) {
        this.target = target;
        // Fails with the quoted field name when the id is missing from the layout or the view is
        // of another type.
        target.feScrollTableContentView = Utils.findRequiredViewAsType(view, R.id.scroll_content_table_view, "field 'feScrollTableContentView'", FEScrollTableContentView.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEBusinessReportFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.feScrollTableContentView = null;
        target.fePlaceholderView = null;
    }
}
