/*
 * Looks up the activity's seven views by id and assigns them to its fields, then hooks the
 * horizontal-rotate button to the activity's rotate method through a debouncing click listener.
 * unbind clears those fields, removes the listener and drops the stored activity, so a second call
 * throws.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;

public class FEGmvDataDetailsActivity_ViewBinding implements Unbinder {
    public FEGmvDataDetailsActivity target;

    /**
     * Kept so unbind can detach the click listener that was set in the constructor.
     */
    public View rotateHorizontalView;

    @UiThread
    public FEGmvDataDetailsActivity_ViewBinding(final FEGmvDataDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.feScrollTableView = Utils.findRequiredViewAsType(source, R.id.scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
        target.feFilterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'feFilterTabLayout'", FEFilterTabLayout.class);
        target.popMenu = Utils.findRequiredViewAsType(source, R.id.pop_menu, "field 'popMenu'", PopMenu.class);
        target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", FERecyclerView.class);
        target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.btnRotate = Utils.findRequiredViewAsType(source, R.id.btn_rotate, "field 'btnRotate'", ImageButton.class);
        // This button has no field of its own and is found only so that a click listener can be
        // attached to it.
        view = Utils.findRequiredView(source, R.id.btn_rotate_horizontal, "method 'rotate'");
        rotateHorizontalView = view;
        // The debouncing listener ignores a click that follows another too closely, so rotate runs
        // once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rotate(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FEGmvDataDetailsActivity target = this.target;
        // Throws if the bindings were already cleared, because target is set to null on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feScrollTableView = null;
        target.feFilterTabLayout = null;
        target.popMenu = null;
        target.rvFilter = null;
        target.flEmpty = null;
        target.rlFilter = null;
        target.btnRotate = null;

        // Removing the listener drops its reference to the activity before the stored view is
        // cleared.
        rotateHorizontalView.setOnClickListener(null);
        rotateHorizontalView = null;
    }
}
