/*
 * Connects FEHomeFragment's view fields to the views in a given source view and later disconnects
 * them. The constructor finds each view by id with a type check and assigns it to the matching
 * field. unbind clears every field and the target reference, and may run only once per binding.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;
import com.quabetra.star.observatory.tools.widget.viewpager.FEViewPager;

public class FEHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  public FEHomeFragment target;

  @UiThread
  public FEHomeFragment_ViewBinding(FEHomeFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the stated type; otherwise it fails with an
    // exception whose message names the field.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_tab_layout, "field 'pagerSlidingTabStrip'", FESlidingTabStrip.class);
    target.filterTabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'filterTabLayout'", FEFilterTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FEViewPager.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", ImageButton.class);
    target.tvRefreshTip = Utils.findRequiredViewAsType(source, R.id.tv_refresh_tip, "field 'tvRefreshTip'", TextView.class);
    target.ivHomeAppName = Utils.findRequiredViewAsType(source, R.id.iv_home_app_name, "field 'ivHomeAppName'", ImageView.class);
    target.rlHomeTop = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rlHomeTop'", RelativeLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_home_filter, "field 'rlFilter'", RelativeLayout.class);
    target.flFilter = Utils.findRequiredViewAsType(source, R.id.fl_home_filter, "field 'flFilter'", FrameLayout.class);
    target.llNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'llNoPermission'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.btnNoticeClose = Utils.findRequiredViewAsType(source, R.id.btn_notice_close, "field 'btnNoticeClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEHomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from keeping references to the views after they are
    // released.
    target.pagerSlidingTabStrip = null;
    target.filterTabLayout = null;
    target.viewPager = null;
    target.btnFilter = null;
    target.tvRefreshTip = null;
    target.ivHomeAppName = null;
    target.rlHomeTop = null;
    target.rlFilter = null;
    target.flFilter = null;
    target.llNoPermission = null;
    target.rlNotice = null;
    target.tvNoticeContent = null;
    target.btnNoticeClose = null;
  }
}
