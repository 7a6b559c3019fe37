/*
 * Binds llMsg and fePlaceholderView in the message component and routes clicks on tv_see_more to
 * toMsgCenter through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls
 * both fields and detaches the click listener from the saved view. A second unbind throws
 * IllegalStateException.
 */
package com.quabetra.star.observatory.module.workflow.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEWorkFlowMsgCenterComponent_ViewBinding implements Unbinder {
  public FEWorkFlowMsgCenterComponent target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  public View seeMoreView;

  @UiThread
  public FEWorkFlowMsgCenterComponent_ViewBinding(final FEWorkFlowMsgCenterComponent target,
      View source) {
    this.target = target;

    View view;
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayoutCompat.class);
    target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'toMsgCenter'");
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toMsgCenter(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FEWorkFlowMsgCenterComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMsg = null;
    target.fePlaceholderView = null;

    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
