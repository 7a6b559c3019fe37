/*
 * Binds the five @BindView fields of FEMessageCenterActivity to views under the given root, and
 * clears them again. The constructor looks up each id, casts the view to the field's type and
 * assigns it; findRequiredViewAsType throws if a view is absent or of another type. unbind nulls
 * the target and every field and may run only once.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;

public class FEMessageCenterActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and so serves as the flag that the bindings were cleared.
     */
    public FEMessageCenterActivity target;

    @UiThread
    public FEMessageCenterActivity_ViewBinding(FEMessageCenterActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.pager_tab_layout, "field 'tabLayout'", FESlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.popMenu = Utils.findRequiredViewAsType(source, R.id.pop_menu, "field 'popMenu'", PopMenu.class);
        target.filterRv = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'filterRv'", RecyclerView.class);
        target.feFilterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'feFilterTabLayout'", FEFilterTabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FEMessageCenterActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.popMenu = null;
        target.filterRv = null;
        target.feFilterTabLayout = null;
    }
}
