/*
 * Connects FEPushSettingActivity to its layout. The constructor finds the view with id switch_btn
 * in source, requires it to be a SwitchButton and stores it in the activity's switchButton field.
 * unbind clears both that field and its own target.
 */
package com.quabetra.star.observatory.module.setting.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.button.SwitchButton;

public class FEPushSettingActivity_ViewBinding implements Unbinder {
  public FEPushSettingActivity target;

  @UiThread
  public FEPushSettingActivity_ViewBinding(FEPushSettingActivity target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEPushSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
  }
}
