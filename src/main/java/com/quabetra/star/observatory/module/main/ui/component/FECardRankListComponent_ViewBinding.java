/*
 * Binds the four @BindView fields of FECardRankListComponent: the constructor looks each view up
 * in source by id and assigns it to the target's public field, and unbind sets them back to null.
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

public class FECardRankListComponent_ViewBinding implements Unbinder {
  public FECardRankListComponent target;

  @UiThread
  public FECardRankListComponent_ViewBinding(FECardRankListComponent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has a different type.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayoutCompat.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.cardTabLayout = Utils.findRequiredViewAsType(source, R.id.card_tab_layout, "field 'cardTabLayout'", FECardTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardRankListComponent target = this.target;
    // Binding can be cleared only once; the target is dropped before the fields are nulled, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.llList = null;
    target.tvMore = null;
    target.cardTabLayout = null;
  }
}
