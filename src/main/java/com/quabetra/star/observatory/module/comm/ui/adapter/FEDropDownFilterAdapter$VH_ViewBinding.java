/*
 * Attaches a drop-down filter row holder's title text and check icon to views found by id in the
 * row view, and detaches them on unbind. The lookups fail if a view is missing or has another
 * type. unbind works once; after the holder reference is cleared, a second call throws
 * IllegalStateException.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

/**
 * 下拉筛选adapter
 *
 */
public class FEDropDownFilterAdapter$VH_ViewBinding implements Unbinder {
    public FEDropDownFilterAdapter.VH holder;

    @UiThread
    public FEDropDownFilterAdapter$VH_ViewBinding(FEDropDownFilterAdapter.VH holder, View view) {
        this.holder = holder;
        holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.ivCheck = Utils.findRequiredViewAsType(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEDropDownFilterAdapter.VH holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvTitle = null;
        holder.ivCheck = null;
    }
}
