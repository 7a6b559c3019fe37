/*
 * Looks up the six child views of a filter row by id inside the given root view and stores each
 * one in the matching field of the holder, then sets them back to null on unbind. The holder's
 * fields stay null until the constructor has run.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.grid.FEGridLayout;

public class FEFilterAdapter$VH_ViewBinding implements Unbinder {
  public FEFilterAdapter.VH target;

  @UiThread
  public FEFilterAdapter$VH_ViewBinding(FEFilterAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class. The quoted field name is used in that error message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gl = Utils.findRequiredViewAsType(source, R.id.gl, "field 'gl'", FEGridLayout.class);
    target.glMore = Utils.findRequiredViewAsType(source, R.id.gl_more, "field 'glMore'", FEGridLayout.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.rlSingle = Utils.findRequiredViewAsType(source, R.id.rl_single, "field 'rlSingle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEFilterAdapter.VH target = this.target;
    // Unbinding works only once per binding. A second call finds target already null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.llContent = null;
    target.tvTitle = null;
    target.gl = null;
    target.glMore = null;
    target.tvSingle = null;
    target.rlSingle = null;
  }
}
