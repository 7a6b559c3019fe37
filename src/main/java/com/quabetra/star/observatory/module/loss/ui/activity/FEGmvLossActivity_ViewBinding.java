/*
 * Connects the activity's layout to its fields and click handlers, and takes that connection apart
 * again. The constructor looks up each view by id in source; Butter Knife's required-view helpers
 * throw if a view is missing or of the wrong type. The filter tab and rotate button get listeners
 * that call openFilter and rotate. Both views are kept in fields so unbind can remove those
 * listeners. unbind nulls every field it set and may run only once.
 */
package com.quabetra.star.observatory.module.loss.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;

public class FEGmvLossActivity_ViewBinding implements Unbinder {
    public FEGmvLossActivity target;

    public View viewFilterTab;

    public View viewRotate;

    @UiThread
    public FEGmvLossActivity_ViewBinding(final FEGmvLossActivity target, View source) {
        this.target = target;

        View view;
        // The filter tab is both a bound field and a click source, so one lookup serves both. The
        // view is kept in viewFilterTab for unbinding.
        view = Utils.findRequiredView(source, R.id.filter_tab_view, "field 'filterTabView' and method 'openFilter'");
        target.filterTabView = Utils.castView(view, R.id.filter_tab_view, "field 'filterTabView'", FEFilterTabView.class);
        viewFilterTab = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one is
        // handled, so a double tap opens the drawer only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openFilter();
            }
        });
        target.feScrollTableView = Utils.findRequiredViewAsType(source, R.id.fe_scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.flFilter = Utils.findRequiredViewAsType(source, R.id.fl_filter, "field 'flFilter'", FrameLayout.class);
        target.rlNav = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'rlNav'", RelativeLayout.class);
        target.btnNavBack = Utils.findRequiredViewAsType(source, R.id.btn_nav_back, "field 'btnNavBack'", ImageButton.class);
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
        // btn_rotate has no field on the activity; the view is kept only so its listener can be
        // detached later.
        view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'rotate'");
        viewRotate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rotate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FEGmvLossActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterTabView = null;
        target.feScrollTableView = null;
        target.drawerLayout = null;
        target.flFilter = null;
        target.rlNav = null;
        target.btnNavBack = null;
        target.tvNavTitle = null;
        target.flEmpty = null;

        // Removing the listeners releases their references to the activity.
        viewFilterTab.setOnClickListener(null);
        viewFilterTab = null;
        viewRotate.setOnClickListener(null);
        viewRotate = null;
    }
}
