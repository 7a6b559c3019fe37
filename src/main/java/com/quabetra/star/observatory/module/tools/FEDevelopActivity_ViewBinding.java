/*
 * Binds FEDevelopActivity's five view fields for ButterKnife: the constructor looks up each view
 * by id in source and assigns it to the activity's public field, throwing if a required view is
 * missing or has the wrong type. unbind nulls those fields and the target.
 */
package com.quabetra.star.observatory.module.tools;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

public class FEDevelopActivity_ViewBinding implements Unbinder {
  public FEDevelopActivity target;

  @UiThread
  public FEDevelopActivity_ViewBinding(FEDevelopActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", FERecyclerView.class);
    target.etApiUrl = Utils.findRequiredViewAsType(source, R.id.et_api_url, "field 'etApiUrl'", ClearEditView.class);
    target.etH5Url = Utils.findRequiredViewAsType(source, R.id.et_h5_url, "field 'etH5Url'", ClearEditView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
    target.switchToken = Utils.findRequiredViewAsType(source, R.id.switch_token, "field 'switchToken'", Switch.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FEDevelopActivity target = this.target;
    // unbind works only once: the target is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.rv = null;
    target.etApiUrl = null;
    target.etH5Url = null;
    target.tvNetwork = null;
    target.switchToken = null;
  }
}
