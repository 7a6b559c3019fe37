package com.core.app;

/**
 * Indices into the PullToRefresh styleable (app.res.ScrollViewStyleable.PullToRefresh, 19 attrs
 * with fixed ids 0x7f04011c + index). Index 14 is the refresh layout (a layout reference) that
 * FEPullRefreshCoordinatorLayout inflates.
 */
public final class PtrAttrs {

    /**
     * Header drawable (reference); without it the indicator's default drawable is used.
     */
    public static final int drawable = 0;

    /**
     * Pull mode (enum: 0 disabled, 1 pull from start); pull from start when absent.
     */
    public static final int mode = 1;

    /**
     * Whether the header drawable turns with the pull (boolean); true when absent.
     */
    public static final int rotate = 15;
}
