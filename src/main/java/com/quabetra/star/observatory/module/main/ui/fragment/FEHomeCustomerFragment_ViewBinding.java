/*
 * Butter Knife binding for the customer fragment. The constructor finds R.id.pull_refresh_rv in
 * the source view and stores it in the fragment's list field, failing if it is missing or of the
 * wrong type. unbind clears the field and target and throws if called a second time.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;

public class FEHomeCustomerFragment_ViewBinding implements Unbinder {

   public FEHomeCustomerFragment target;

   @UiThread
   public FEHomeCustomerFragment_ViewBinding(FEHomeCustomerFragment target, View source) {
      this.target = target;

      target.pullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_rv,
            "field 'pullRefreshRecyclerView'", PullRefreshRecyclerView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      FEHomeCustomerFragment target = this.target;
      if (target == null)
         throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.pullRefreshRecyclerView = null;
   }
}
