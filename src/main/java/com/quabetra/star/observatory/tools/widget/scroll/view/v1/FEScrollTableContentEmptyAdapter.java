/*
 * Adapter that fills the table body with a single placeholder item. getItemCount always reports
 * one item. onCreateViewHolder builds an FEPlaceholderView that spans the parent's width at 150 dp
 * tall, and onBindViewHolder passes it the empty state fixed at construction.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.DensityUtils;

public class FEScrollTableContentEmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private final EmptyView.ViewState emptyType;

    public FEScrollTableContentEmptyAdapter(Context context, EmptyView.ViewState emptyType) {
        this.context = context;
        this.emptyType = emptyType;
    }

    /**
     * The cast holds because onCreateViewHolder only returns this VH; position is ignored because
     * there is just one item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).setEmptyType(emptyType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FEPlaceholderView placeholderView = new FEPlaceholderView(context);
        // The height is given as 150 dp through DensityUtils, while the width fills the parent
        // list.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(150, context));
        placeholderView.setLayoutParams(layoutParams);
        return new VH(placeholderView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The cast relies on this adapter building every holder around an FEPlaceholderView.
         */
        public void setEmptyType(EmptyView.ViewState emptyType) {
            ((FEPlaceholderView) itemView).setEmptyType(emptyType);
        }
    }
}
