/*
 * Connects the table view and the rotate button of the landscape table page to its public fields
 * by id. Each lookup is required and typed. unbind clears them and works only once.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;

public class FEFloatHorizontalActivity_ViewBinding implements Unbinder {
  public FEFloatHorizontalActivity target;

  @UiThread
  public FEFloatHorizontalActivity_ViewBinding(FEFloatHorizontalActivity target, View source) {
    this.target = target;

    target.feScrollTableView = Utils.findRequiredViewAsType(source, R.id.scroll_table_view, "field 'feScrollTableView'", FEScrollTableView.class);
    target.btnRotate = Utils.findRequiredViewAsType(source, R.id.btn_rotate, "field 'btnRotate'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEFloatHorizontalActivity target = this.target;
    // Clearing the target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feScrollTableView = null;
    target.btnRotate = null;
  }
}
