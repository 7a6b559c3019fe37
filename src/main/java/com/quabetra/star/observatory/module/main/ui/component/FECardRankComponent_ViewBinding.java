/*
 * Binds the four @BindView fields of FECardRankComponent: the constructor looks each view up in
 * source by id and assigns it to the target's public field, and unbind sets them back to null.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;

public class FECardRankComponent_ViewBinding implements Unbinder {
  public FECardRankComponent target;

  @UiThread
  public FECardRankComponent_ViewBinding(FECardRankComponent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has a different type.
    target.llReachRank = Utils.findRequiredViewAsType(source, R.id.ll_reach_rank, "field 'llReachRank'", LinearLayoutCompat.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvReachRank = Utils.findRequiredViewAsType(source, R.id.tv_reach_rank, "field 'tvReachRank'", TextView.class);
    target.feCardTabLayout = Utils.findRequiredViewAsType(source, R.id.card_tab_layout, "field 'feCardTabLayout'", FECardTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardRankComponent target = this.target;
    // Binding can be cleared only once; the target is dropped before the fields are nulled, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReachRank = null;
    target.tvTip = null;
    target.tvReachRank = null;
    target.feCardTabLayout = null;
  }
}
