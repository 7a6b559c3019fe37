/*
 * Binds the component's pager, indicator and placeholder fields to their views by id when it is
 * created. unbind clears those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.quabetra.star.observatory.module.customercomplaints.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;
import com.quabetra.star.observatory.tools.widget.viewpager.FEBannerViewPager;
import com.quabetra.star.observatory.tools.widget.viewpager.FEPagerIndicator;

public class FECustomerComplaintsHeaderComponent_ViewBinding implements Unbinder {
  public FECustomerComplaintsHeaderComponent target;

  @UiThread
  public FECustomerComplaintsHeaderComponent_ViewBinding(FECustomerComplaintsHeaderComponent target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of the wrong type; the
    // string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FEBannerViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", FEPagerIndicator.class);
    target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECustomerComplaintsHeaderComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerIndicator = null;
    target.fePlaceholderView = null;
  }
}
