/*
 * Finds the city name view of a search-result row by id and stores it in the holder, and sets it
 * back to null on unbind. A second unbind throws because the target is already null.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

public class FESearchCityAdapter$VH_ViewBinding implements Unbinder {
  public FESearchCityAdapter.VH target;

  @UiThread
  public FESearchCityAdapter$VH_ViewBinding(FESearchCityAdapter.VH target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FESearchCityAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
