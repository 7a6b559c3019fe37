/*
 * Binds the seven @BindView fields of FECardStatisticsComponent: the constructor looks each view
 * up in source by id and assigns it to the target's public field, and unbind sets them back to
 * null. Both layouts the component can choose must contain every one of these ids.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FECardStatisticsComponent_ViewBinding implements Unbinder {
  public FECardStatisticsComponent target;

  @UiThread
  public FECardStatisticsComponent_ViewBinding(FECardStatisticsComponent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has a different type.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCompareRemark = Utils.findRequiredViewAsType(source, R.id.tv_compare_remark, "field 'tvCompareRemark'", TextView.class);
    target.tvCompareValue = Utils.findRequiredViewAsType(source, R.id.tv_compare_value, "field 'tvCompareValue'", TextView.class);
    target.tvExtendCompareRemark = Utils.findRequiredViewAsType(source, R.id.tv_extend_compare_remark, "field 'tvExtendCompareRemark'", TextView.class);
    target.tvExtendCompareValue = Utils.findRequiredViewAsType(source, R.id.tv_extend_compare_value, "field 'tvExtendCompareValue'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FECardStatisticsComponent target = this.target;
    // Binding can be cleared only once; the target is dropped before the fields are nulled, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the component's view fields are null, so setDataToView or any setter touching
    // them must not run again.
    target.tvTip = null;
    target.tvRate = null;
    target.tvCompareRemark = null;
    target.tvCompareValue = null;
    target.tvExtendCompareRemark = null;
    target.tvExtendCompareValue = null;
    target.rlContent = null;
  }
}
