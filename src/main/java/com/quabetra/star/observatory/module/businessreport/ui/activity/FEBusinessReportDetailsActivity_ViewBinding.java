/*
 * Butter Knife binding for the details activity: the constructor finds the five bound views by id
 * in the inflated layout and assigns them to the activity's public fields. unbind nulls those
 * fields and its own target reference, and it may be called only once.
 */
package com.quabetra.star.observatory.module.businessreport.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEBusinessReportDetailsActivity_ViewBinding implements Unbinder {

    public FEBusinessReportDetailsActivity target;

    @UiThread
    public FEBusinessReportDetailsActivity_ViewBinding(FEBusinessReportDetailsActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into that failure message.
        target.feCombScrollTableView = Utils.findRequiredViewAsType(view, R.id.combine_scroll_table_view, "field 'feCombScrollTableView'", FECombScrollTableView.class);
        target.tvTimeProgress = Utils.findRequiredViewAsType(view, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
        target.timeProgressBar = Utils.findRequiredViewAsType(view, R.id.time_progressBar, "field 'timeProgressBar'", ProgressBar.class);
        target.feFilterTabView = Utils.findRequiredViewAsType(view, R.id.tab_date, "field 'feFilterTabView'", FEFilterTabView.class);
        target.fePlaceholderView = Utils.findRequiredViewAsType(view, R.id.placeholderView, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEBusinessReportDetailsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the null check above catches any repeat
        // call.
        this.target = null;
        target.feCombScrollTableView = null;
        target.tvTimeProgress = null;
        target.timeProgressBar = null;
        target.feFilterTabView = null;
        target.fePlaceholderView = null;
    }
}
