/*
 * Looks up FECategoryGMVVH's chart and placeholder views by id and wires two clickable views to
 * its handlers: tv_more_metrics calls toDetails and btn_tip calls showTip, each through Butter
 * Knife's debouncing click listener. The clicked views are kept in fields so unbind can detach
 * their listeners. Unbind clears the target's view fields and these references, and it may run
 * only once.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FECategoryGMVVH_ViewBinding implements Unbinder {
    public FECategoryGMVVH target;

    /**
     * Both views are kept only so unbind can remove their click listeners; they are null after
     * unbind.
     */
    public View moreMetricsView;
    public View tipView;

    @UiThread
    public FECategoryGMVVH_ViewBinding(final FECategoryGMVVH target, View source) {
        this.target = target;

        View view;
        target.feWebChartView = Utils.findRequiredViewAsType(source, R.id.web_chart, "field 'feWebChartView'", FEWebChartView.class);
        target.flPlaceholderView = Utils.findRequiredViewAsType(source, R.id.fl_placeholder, "field 'flPlaceholderView'", FEPlaceholderView.class);

        view = Utils.findRequiredView(source, R.id.tv_more_metrics, "method 'toDetails'");
        moreMetricsView = view;
        // The anonymous listener holds a reference to target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDetails();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_tip, "method 'showTip'");
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTip();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FECategoryGMVVH target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feWebChartView = null;
        target.flPlaceholderView = null;

        moreMetricsView.setOnClickListener(null);
        moreMetricsView = null;
        tipView.setOnClickListener(null);
        tipView = null;
    }
}
