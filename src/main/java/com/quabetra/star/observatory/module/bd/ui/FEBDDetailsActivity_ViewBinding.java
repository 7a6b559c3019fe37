/*
 * Butter Knife binding that fills the activity's three @BindView fields from the inflated view and
 * clears them on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time.
 */
package com.quabetra.star.observatory.module.bd.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;

public class FEBDDetailsActivity_ViewBinding implements Unbinder {
  public FEBDDetailsActivity activity;

  @UiThread
  public FEBDDetailsActivity_ViewBinding(FEBDDetailsActivity activity, View view) {
    this.activity = activity;
    activity.rlFilter = Utils.findRequiredViewAsType(view, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    activity.feFilterTabLayout = Utils.findRequiredViewAsType(view, R.id.filter_tab_layout, "field 'feFilterTabLayout'", FEFilterTabLayout.class);
    activity.feScrollTableView = Utils.findRequiredViewAsType(view, R.id.scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds activity null and throws, because the first call cleared it before
    // nulling the views.
    FEBDDetailsActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.rlFilter = null;
    target.feFilterTabLayout = null;
    target.feScrollTableView = null;
  }
}
