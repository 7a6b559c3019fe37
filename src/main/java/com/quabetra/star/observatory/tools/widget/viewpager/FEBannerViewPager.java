package com.quabetra.star.observatory.tools.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager. With auto scroll on, it moves to the next page every duration ms between
 * startAutoScroll and stopAutoScroll, pausing while a finger is down; without loop the last page
 * is followed by the first. An adapter that is also an OnPageChangeListener (FEBannerAdapter)
 * is registered as one. In loop mode the adapter keeps three slots (previous, current, next)
 * and refills them around the new page, so the pager always comes back to the middle slot.
 */
public class FEBannerViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = this::scrollToNext;

    private int duration = 3000;

    private boolean autoScroll;

    private boolean loop;

    /**
     * Between startAutoScroll and stopAutoScroll.
     */
    private boolean started;

    private OnPageChangeListener adapterListener;

    /**
     * Registered after the adapter's listener, so the slots are refilled before the jump back.
     */
    private final OnPageChangeListener loopListener = new SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (loop && state == SCROLL_STATE_IDLE && getCurrentItem() != 1 && hasPages()) {
                setCurrentItem(1, false);
            }
        }
    };

    public FEBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        schedule();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void startAutoScroll() {
        started = true;
        schedule();
    }

    public void stopAutoScroll() {
        started = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapterListener != null) {
            removeOnPageChangeListener(adapterListener);
        }
        removeOnPageChangeListener(loopListener);
        super.setAdapter(adapter);
        adapterListener = adapter instanceof OnPageChangeListener ? (OnPageChangeListener) adapter : null;
        if (adapterListener != null) {
            addOnPageChangeListener(adapterListener);
        }
        addOnPageChangeListener(loopListener);
        if (loop && hasPages()) {
            setCurrentItem(1, false);
        }
        schedule();
    }

    private boolean hasPages() {
        PagerAdapter adapter = getAdapter();
        return adapter != null && adapter.getCount() > 1;
    }

    private void schedule() {
        handler.removeCallbacks(scrollTask);
        if (started && autoScroll) {
            handler.postDelayed(scrollTask, duration);
        }
    }

    private void scrollToNext() {
        if (hasPages()) {
            int next = getCurrentItem() + 1;
            setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
        }
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
