/*
 * Looks up each child view of one contract list row by its layout id and stores it in the matching
 * field of a FEContractListVH, then clears those fields again on unbind. The constructor fills the
 * holder and keeps it in target. unbind reads target, nulls it and nulls every bound field, so
 * each of the two can run once, in that order.
 */
package com.quabetra.star.observatory.module.customer.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.textview.FESafeTextView;

public class FEContractListAdapter$FEContractListVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null after unbind, which is how a second unbind
   * call is detected.
   */
  public FEContractListAdapter.FEContractListVH target;

  /**
   * FEContractListVH's constructor calls methods on tvCostDetails and tvContractTitle right after
   * super returns, so these assignments have to have run by then.
   */
  @UiThread
  public FEContractListAdapter$FEContractListVH_ViewBinding(
      FEContractListAdapter.FEContractListVH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the requested class, so a layout without any one of these ids cannot be bound.
    target.tvContractTitle = Utils.findRequiredViewAsType(source, R.id.tv_contract_title, "field 'tvContractTitle'", FESafeTextView.class);
    target.tvContractCustomerId = Utils.findRequiredViewAsType(source, R.id.tv_contract_customer_id, "field 'tvContractCustomerId'", FESafeTextView.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", FESafeTextView.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", FESafeTextView.class);
    target.tvCostType = Utils.findRequiredViewAsType(source, R.id.tv_cost_type, "field 'tvCostType'", FESafeTextView.class);
    target.tvCostDetails = Utils.findRequiredViewAsType(source, R.id.tv_cost_details, "field 'tvCostDetails'", FESafeTextView.class);
    target.tvGetDetails = Utils.findRequiredViewAsType(source, R.id.tv_get_details, "field 'tvGetDetails'", FESafeTextView.class);
    target.tvPostponeCount = Utils.findRequiredViewAsType(source, R.id.tv_postpone_count, "field 'tvPostponeCount'", FESafeTextView.class);
    target.tvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'tvContractType'", FESafeTextView.class);
    target.tvApplyShelfCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_shelf_count, "field 'tvApplyShelfCount'", FESafeTextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", FESafeTextView.class);
    target.tvContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tvContractStatus'", FESafeTextView.class);
    target.ivContractDeadline = Utils.findRequiredViewAsType(source, R.id.iv_contract_deadline, "field 'ivContractDeadline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEContractListAdapter.FEContractListVH target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to the row's views.
    target.tvContractTitle = null;
    target.tvContractCustomerId = null;
    target.tvContractNo = null;
    target.tvSignType = null;
    target.tvCostType = null;
    target.tvCostDetails = null;
    target.tvGetDetails = null;
    target.tvPostponeCount = null;
    target.tvContractType = null;
    target.tvApplyShelfCount = null;
    target.tvExpiryDate = null;
    target.tvContractStatus = null;
    target.ivContractDeadline = null;
  }
}
