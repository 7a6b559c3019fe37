/*
 * Builds a RecyclerView holder whose item view is the shimmer layout with the real item layout
 * inflated inside it, so a placeholder row wraps the same content as a loaded row.
 */
package com.quabetra.star.observatory.tools.widget.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;

/**
 * @description 骨架屏外的view
 */

public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerViewHolder(LayoutInflater inflater, final ViewGroup container, final int viewResId) {
        super(inflater.inflate(R.layout.layout_shimmer, container, false));

        final ViewGroup viewGroup = (ViewGroup) itemView;

        // inflate
        final View actualView = inflater.inflate(viewResId, viewGroup, false);

        // apply the inflated view's layout parameters to the shimmer container
        final ViewGroup.LayoutParams lp = actualView.getLayoutParams();
        // Copying the inner view's params lets the shimmer wrapper take the item's size; when the
        // item layout's root has none, the wrapper keeps its own.
        if (lp != null) {
            viewGroup.setLayoutParams(lp);
        }

        viewGroup.addView(actualView);
    }
}
