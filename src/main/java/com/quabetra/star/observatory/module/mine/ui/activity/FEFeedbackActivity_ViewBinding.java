/*
 * Butter Knife binding for FEFeedbackActivity. The constructor finds each bound view in source and
 * stores it in the activity's public field, and unbind clears those fields again.
 */
package com.quabetra.star.observatory.module.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.grid.FEUploadImageGridLayout;

public class FEFeedbackActivity_ViewBinding implements Unbinder {
  public FEFeedbackActivity target;

  @UiThread
  public FEFeedbackActivity_ViewBinding(FEFeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.tvIvCount = Utils.findRequiredViewAsType(source, R.id.tv_iv_count, "field 'tvIvCount'", TextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.upload_img_grid_layout, "field 'gridLayout'", FEUploadImageGridLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FEFeedbackActivity target = this.target;
    // unbind works once only. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.etFeedBack = null;
    target.tvIvCount = null;
    target.gridLayout = null;
    target.btnSubmit = null;
  }
}
