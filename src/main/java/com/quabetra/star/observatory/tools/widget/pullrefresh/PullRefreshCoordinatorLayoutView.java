/*
 * Pull-to-refresh wrapper over a CoordinatorLayout that reports a vertical scroll direction. Its
 * three single-letter overrides return fixed values (null, false and false) and do no other work.
 */
package com.quabetra.star.observatory.tools.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;

public class PullRefreshCoordinatorLayoutView extends PullToRefreshBase<CoordinatorLayout> {
    public PullRefreshCoordinatorLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public j_2 getPullToRefreshScrollDirection() {
        return j_2.VERTICAL;
    }


    @Override
    public CoordinatorLayout i(Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public boolean o() {
        return false;
    }

    @Override
    public boolean p() {
        return false;
    }
}
