/*
 * Connects FEMineFragment's fields to views in its inflated layout and routes clicks on
 * rl_to_user_info to toUserInfo. It keeps that view so unbind can detach the listener. unbind
 * nulls each field and the listener, so the views are not held after the fragment's view is gone.
 */
package com.quabetra.star.observatory.module.mine.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEMineFragment_ViewBinding implements Unbinder {
  public FEMineFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  public View userInfoView;

  @UiThread
  public FEMineFragment_ViewBinding(final FEMineFragment target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tv_user_no, "field 'tvUserNo'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageButton.class);
    View view = Utils.findRequiredView(source, R.id.rl_to_user_info, "method 'toUserInfo'");
    this.userInfoView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another one too closely,
    // so a fast double tap calls toUserInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FEMineFragment target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvUserNo = null;
    target.tvUserName = null;
    target.rv = null;
    target.rlTop = null;
    target.btnSetting = null;

    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
