/*
 * Butter Knife binding for FEH5Activity: the constructor looks up fe_placeholder_view in source
 * and assigns it to the activity's field, failing if it is missing or of another type.
 */
package com.quabetra.star.observatory.module.web.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

public class FEH5Activity_ViewBinding implements Unbinder {
    public FEH5Activity target;

    @UiThread
    public FEH5Activity_ViewBinding(FEH5Activity target, View source) {
      this.target = target;


      target.fePlaceholderView = Utils.findRequiredViewAsType(source, R.id.fe_placeholder_view, "field 'fePlaceholderView'", FEPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      FEH5Activity target = this.target;
      // target is nulled on the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;


      target.fePlaceholderView = null;
    }
}
