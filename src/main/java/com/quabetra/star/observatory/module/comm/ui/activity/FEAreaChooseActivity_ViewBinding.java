/*
 * Connects the area choose page's four views to its public fields by resource id when the page is
 * bound. Each lookup uses findRequiredViewAsType, so a missing view or one of the wrong type fails
 * at once. unbind clears the target and every field, and may run only once.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.page.FERelationChooseView;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;

public class FEAreaChooseActivity_ViewBinding implements Unbinder {
  public FEAreaChooseActivity target;

  @UiThread
  public FEAreaChooseActivity_ViewBinding(FEAreaChooseActivity target, View source) {
    this.target = target;

    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", FESlidingTabStrip.class);
    target.feRelationChooseView = Utils.findRequiredViewAsType(source, R.id.relation_choose_view, "field 'feRelationChooseView'", FERelationChooseView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.fe_rv, "field 'rv'", FERecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEAreaChooseActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSearch = null;
    target.tabStrip = null;
    target.feRelationChooseView = null;
    target.rv = null;
  }
}
