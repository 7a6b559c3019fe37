/*
 * NestedScrollView that caps its own height at maxHeight, which is read from the first attribute
 * of the MAX_HEIGHT_SCROLL_VIEW styleable or set in code, where zero means no cap. onMeasure swaps
 * the parent's height spec for an AT_MOST spec of maxHeight whenever the offered size reaches the
 * cap.
 */
package com.quabetra.star.observatory.tools.widget.scrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.res.ScrollViewStyleable;

public class FEMaxHeightScrollView extends NestedScrollView {

    private int maxHeight;

    public FEMaxHeightScrollView(@NonNull Context context) {
        super(context);
    }

    public FEMaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ScrollViewStyleable.MAX_HEIGHT_SCROLL_VIEW);
        // Index 0 is the first attribute of the styleable array, and a missing attribute gives 0,
        // which means no cap.
        maxHeight = typedArray.getDimensionPixelOffset(0, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With maxHeight 300 px, a parent offering 500 gets a measure at AT_MOST 300, while
            // one offering 200 passes unchanged. An UNSPECIFIED spec whose size is below the cap
            // also passes unchanged.
            if (height < maxHeight) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * requestLayout makes the new cap apply on the next measure pass.
     */
    public void setMaxHeihgt(int height) {
        maxHeight = height;
        requestLayout();
    }

}
