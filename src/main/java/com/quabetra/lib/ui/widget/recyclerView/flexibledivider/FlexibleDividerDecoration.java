package com.quabetra.lib.ui.widget.recyclerView.flexibledivider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawn between the items of a RecyclerView, in one colour and size. No divider follows
 * the last item.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;

    /**
     * Thickness in px.
     */
    public final int size;

    public FlexibleDividerDecoration(Builder<?> builder) {
        paint = new Paint();
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
    }

    /**
     * True when a divider follows this child, that is for every item but the last.
     */
    public boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    /**
     * Defaults: a light gray line of 1 px.
     */
    public static class Builder<T extends Builder<T>> {

        public final Context context;

        public int color = Color.LTGRAY;

        public int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A colour value (not a resource id).
         */
        @SuppressWarnings("unchecked")
        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        /**
         * Thickness in px.
         */
        @SuppressWarnings("unchecked")
        public T size(int size) {
            this.size = size;
            return (T) this;
        }
    }
}
