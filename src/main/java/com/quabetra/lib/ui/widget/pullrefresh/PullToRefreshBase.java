package com.quabetra.lib.ui.widget.pullrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ScrollViewStyleable;

import com.core.app.PtrAttrs;

import ui.pullrefresh.indicator.BaseIndicatorLayout;
import ui.pullrefresh.indicator.RotateIndicatorLayout;

/**
 * 下拉刷新基类
 *
 * A header indicator above the view that createRefreshableView returns. While
 * isReadyForPullStart() holds, a downward drag pulls the header into view; released past the
 * header height it refreshes: the header stays, turns, and the OnRefreshListener is called until
 * onRefreshComplete. Pulling from the end (load more) is left to RefreshViewHelper.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The header follows the finger at half speed.
     */
    private static final float FRICTION = 2.0f;

    private static final int SMOOTH_SCROLL_DURATION = 200;

    private static final int HEADER_HEIGHT_DP = 60;

    public T refreshableView;

    private final Mode mode;

    private final BaseIndicatorLayout headerLayout;

    private final int headerHeight;

    private final int touchSlop;

    private boolean refreshing;

    private boolean beingDragged;

    private float initialMotionY;

    private float lastMotionX;

    private float lastMotionY;

    private OnRefreshListener<T> onRefreshListener;

    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = Math.round(HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

        TypedArray a = context.obtainStyledAttributes(attrs, ScrollViewStyleable.PullToRefresh);
        mode = Mode.fromValue(a.getInt(PtrAttrs.mode, Mode.PULL_FROM_START.value));
        headerLayout = new RotateIndicatorLayout(context, mode, Style.ROTATE, a);
        a.recycle();

        refreshableView = createRefreshableView(context, attrs);

        // The header sits above the top edge: the negative top padding hides it, and scrolling
        // the whole layout up by the pull distance shows it.
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPadding(0, -headerHeight, 0, 0);
    }

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract boolean isReadyForPullEnd();

    public abstract boolean isReadyForPullStart();

    public abstract Orientation getPullToRefreshScrollDirection();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Starts a refresh as if the user had pulled: the listener is called at once. doScroll shows
     * the header with a short scroll; otherwise it jumps into view. Ignored while refreshing.
     */
    public void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        if (doScroll) {
            smoothScrollTo(-headerHeight, null);
        } else {
            scrollTo(0, -headerHeight);
        }
        startRefresh();
    }

    /**
     * Ends the refresh: the header scrolls back up and returns to its idle state.
     */
    public void onRefreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerLayout.stop();
        smoothScrollTo(0, headerLayout::reset);
    }

    private void startRefresh() {
        refreshing = true;
        headerLayout.refreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private boolean canPull() {
        return mode != Mode.DISABLED && !refreshing && isReadyForPullStart();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionY = lastMotionY = ev.getY();
            lastMotionX = ev.getX();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && canPull()) {
            float dy = ev.getY() - lastMotionY;
            float dx = ev.getX() - lastMotionX;
            // Only a mainly vertical, downward move past the touch slop starts a pull.
            if (dy > touchSlop && dy > Math.abs(dx)) {
                lastMotionY = ev.getY();
                beingDragged = true;
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (canPull()) {
                    initialMotionY = lastMotionY = ev.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastMotionY = ev.getY();
                    int pull = Math.round(Math.max(0f, lastMotionY - initialMotionY) / FRICTION);
                    scrollTo(0, -pull);
                    headerLayout.onPull(pull / (float) headerHeight);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Released past the header height it refreshes, otherwise it springs back.
                    if (-getScrollY() >= headerHeight) {
                        smoothScrollTo(-headerHeight, null);
                        startRefresh();
                    } else {
                        smoothScrollTo(0, headerLayout::reset);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void smoothScrollTo(int y, Runnable endAction) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION);
        scrollAnimator.addUpdateListener(animation -> scrollTo(0, (int) animation.getAnimatedValue()));
        if (endAction != null) {
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        endAction.run();
                    }
                }
            });
        }
        scrollAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Where a pull may start. The default is PULL_FROM_START.
     */
    public enum Mode {
        DISABLED(0),
        PULL_FROM_START(1);

        private final int value;

        Mode(int value) {
            this.value = value;
        }

        static Mode fromValue(int value) {
            for (Mode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return PULL_FROM_START;
        }
    }

    public enum Orientation {
        VERTICAL
    }

    /**
     * Header animation style: the header image turns with the pull and spins while refreshing.
     */
    public enum Style {
        ROTATE
    }
}
