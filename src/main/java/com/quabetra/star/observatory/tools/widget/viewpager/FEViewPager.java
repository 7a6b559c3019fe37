/*
 * Pager whose touch handling is switched off by one flag, so while it is off the pager neither
 * claims a drag from its children nor scrolls.
 */
package com.quabetra.star.observatory.tools.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe paging can be turned off; setCurrentItem still works while it is off.
 */
public class FEViewPager extends ViewPager {

    private boolean canScroll = true;

    public FEViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off this returns false, so touches go on to the page's child views.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
