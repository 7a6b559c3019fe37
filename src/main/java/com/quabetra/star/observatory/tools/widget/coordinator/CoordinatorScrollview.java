/*
 * A NestedScrollView that accepts every nested scroll from its children. When content scrolls
 * toward its end (dy > 0), it scrolls itself first and consumes the whole delta while its own
 * scrollY is below maxScroll. Once that cap is reached, or when dy is zero or negative, the delta
 * is left for the child.
 */
package com.quabetra.star.observatory.tools.widget.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.widget.NestedScrollView;

public class CoordinatorScrollview extends NestedScrollView implements NestedScrollingParent2 {

    /**
     * Pixel threshold checked before each self-scroll. The default is 1000.
     */
    private int maxScroll = 1000;

    public CoordinatorScrollview(@NonNull Context context) {
        super(context);
    }

    public CoordinatorScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts every axis and input type, so every nested pre-scroll is offered here.
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        Log.e("TAG", "~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        // The cap is checked before scrolling, so one step can pass it. Example: with scrollY 990
        // and dy 30, it scrolls by 30 (as far as the scroll range allows) and reports all 30
        // consumed.
        if (dy > 0 && getScrollY() < maxScroll) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    public void setMaxScroll(int maxScroll) {
        this.maxScroll = maxScroll;
    }
}
