/*
 * Binds FEFilterFragment to its inflated layout. The constructor finds the recycler list and the
 * sure and reset buttons, stores the list on the fragment, and wires both buttons to the
 * fragment's sure and reset methods. unbind undoes this and may be called only once.
 */
package com.quabetra.star.observatory.module.comm.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;

public class FEFilterFragment_ViewBinding implements Unbinder {

    public FEFilterFragment target;

    public View sureView;

    public View resetView;

    @UiThread
    public FEFilterFragment_ViewBinding(final FEFilterFragment target, View source) {
        this.target = target;
        // The findRequired lookups throw when the id is missing from the layout, naming the quoted
        // field or method in the message.
        target.feRecyclerView = Utils.findRequiredViewAsType(source, R.id.fe_rv,
              "field 'feRecyclerView'", FERecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
        this.sureView = view;
        // The debouncing listener ignores clicks that follow too quickly, so a rapid double tap
        // reaches sure only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sure();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
        this.resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reset();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final FEFilterFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;
        target.feRecyclerView = null;
        // Listeners are removed before the views are dropped, so the buttons no longer reach the
        // fragment.
        this.sureView.setOnClickListener(null);
        this.sureView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
    }
}
