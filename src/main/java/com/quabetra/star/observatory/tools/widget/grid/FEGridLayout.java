/*
 * Lays out adapter-built child views in a grid with a fixed number of columns, gives every cell an
 * equal share of the width, and reports taps by child index. configLayout registers a one-shot
 * global layout listener. Once the view has a width, the listener computes itemWidth and rebuilds
 * the children through refreshLayout, which re-runs setAdater with the stored adapter. setAdater
 * removes every child, then creates, binds and sizes one view per item, with this layout as each
 * view's click listener. notifyDataChange only rebinds the existing children in place. Once
 * itemWidth is nonzero it is reused, so later width changes do not resize cells unless
 * setItemWidth is called.
 */
package com.quabetra.star.observatory.tools.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.gridlayout.widget.GridLayout;

import app.util.EmptyChecker;

import java.util.List;

public class FEGridLayout extends GridLayout implements View.OnClickListener {

    /**
     * Cell width in pixels. Zero means not yet computed; both the layout listener and setAdater
     * compute it only while it is still zero.
     */
    private int itemWidth = 0;
    private FEGridAdapter<?> feGridLayoutAdapter;
    private OnItemClickListener onItemClickListener;

    public FEGridLayout(Context context) {
        super(context);
        configLayout();
    }

    public FEGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        configLayout();
    }

    private void configLayout() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The column check avoids dividing by zero. Example: width 1000 with 20 px padding
                // on each side and 4 columns gives (1000 - 40) / 4 = 240 px per cell.
                if (getColumnCount() > 0 && itemWidth == 0) {
                    itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / getColumnCount();
                    refreshLayout();
                }
                // Removed after the first callback whether or not a width was computed, so later
                // layout passes never recompute the cell width.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public FEGridAdapter<?> getFeGridLayoutAdapter() {
        return feGridLayoutAdapter;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    @SuppressWarnings({"unchecked"})
    public void notifyDataChange() {
        // Child i is rebound to item i. This relies on setAdater having added the children in item
        // order, and it does not add or remove views when the item count changes.
        for (int i = 0; i < this.getChildCount(); i++) {
            View childView = this.getChildAt(i);
            ((FEGridAdapter) feGridLayoutAdapter).bindView(i, childView);
        }
    }

    @Override
    public void onClick(View v) {
        // The child index equals the item position because setAdater adds one view per item in
        // order.
        int position = indexOfChild(v);
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(position);
    }

    public void refreshLayout() {
        setAdater(feGridLayoutAdapter);
    }

    /**
     * If itemWidth is still zero it falls back to the full width divided by the column count,
     * without subtracting padding. If that is also zero, as before the first layout, it stores the
     * adapter and stops with the grid empty; the layout listener rebuilds it later.
     */
    public <T> void setAdater(FEGridAdapter<T> adapter) {
        removeAllViews();
        feGridLayoutAdapter = adapter;
        if (itemWidth == 0)
            itemWidth = getWidth() / getColumnCount();
        if (itemWidth == 0)
            return;

        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.createView(i);
                adapter.bindView(i, view);
                // Each cell is itemWidth wide and wraps its content in height. The GridLayout
                // params are built from plain ViewGroup params.
                view.setLayoutParams(new LayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)));
                view.setOnClickListener(this);
                addView(view);
            }
            // Passes a callback with no methods; the base setCallback has an empty body.
            adapter.setCallback(new FEGridAdapter.AdapterCallback() {
            });
        }
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @SuppressWarnings("unused")
    public abstract static class FEGridAdapter<T> {

        /**
         * Held by reference, so the caller's later edits show up in getCount and need
         * notifyDataChange or refreshLayout to reach the views.
         */
        public final List<T> items;

        public FEGridAdapter(List<T> list) {
            items = list;
        }

        public List<T> getItems() {
            return items;
        }

        public int getCount() {
            // Counts as zero whenever EmptyChecker.isNotEmptyList rejects the list, so size is
            // never read from a rejected list.
            return EmptyChecker.isNotEmptyList(items) ? items.size() : 0;
        }


        /**
         * Called once per item by setAdater, just before bindView for the same position.
         */
        public abstract View createView(int position);

        /**
         * Also called by notifyDataChange on a view already used, so it must overwrite all state
         * shown for an earlier item.
         */
        public abstract void bindView(int position, View view);

        public void setCallback(AdapterCallback callback) {
        }

        public interface AdapterCallback {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
