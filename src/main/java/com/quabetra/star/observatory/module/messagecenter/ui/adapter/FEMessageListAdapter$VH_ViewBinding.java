/*
 * Wires the six views of a message row holder to their layout ids and later releases them. The
 * constructor looks each id up under source and casts it, and findRequiredViewAsType throws if a
 * view is missing or has another type, naming the field in the error. unbind clears the holder's
 * view fields and forgets the holder, so it can run only once; a second call throws because target
 * is already null.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FEMessageListAdapter$VH_ViewBinding implements Unbinder {
  public FEMessageListAdapter.VH target;

  @UiThread
  public FEMessageListAdapter$VH_ViewBinding(FEMessageListAdapter.VH target, View source) {
    this.target = target;

    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.tvArrowType = Utils.findRequiredViewAsType(source, R.id.tv_arrow_type, "field 'tvArrowType'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayoutCompat.class);
    target.tvWorkOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_order_status, "field 'tvWorkOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEMessageListAdapter.VH target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the holder.
    this.target = null;

    target.tvMsgDate = null;
    target.tvMsgContent = null;
    target.tvMsgType = null;
    target.tvArrowType = null;
    target.llCard = null;
    target.tvWorkOrderStatus = null;
  }
}
