/*
 * A pull-to-refresh wrapper whose refreshable view is a CoordinatorLayout, inflated from a layout
 * resource named in XML attributes. The constructor fails if that resource is missing, if its root
 * is not a CoordinatorLayout, or if no AppBarLayout is found inside it. The first AppBarLayout
 * found by a depth-first search reports its offset into verticalOffset. Pulling from the start is
 * allowed only when the coordinator is unscrolled and that offset is 0. Pulling from the end is
 * never allowed.
 */
package com.quabetra.star.observatory.tools.widget.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.ScrollViewStyleable;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.google.android.material.appbar.AppBarLayout;

public class FEPullRefreshCoordinatorLayout extends PullToRefreshBase<CoordinatorLayout> {

    /**
     * Latest offset reported by the AppBarLayout. It is 0 when fully expanded and grows more
     * negative as the bar collapses. setVerticalOffset can also overwrite it.
     */
    public int verticalOffset;

    public FEPullRefreshCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isReadyForPullEnd() {
        // Always false, so pull-from-end never triggers.
        return false;
    }

    @Override
    public boolean isReadyForPullStart() {
        return refreshableView.getScrollY() == 0 && verticalOffset == 0;
    }


    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    public CoordinatorLayout createRefreshableView(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ScrollViewStyleable.PullToRefresh);
        // 14: 需要加载的刷新布局资源
        int resid = array.getResourceId(14, -1);
        // Recycled before the possible throw, so the TypedArray is returned in both outcomes.
        array.recycle();
        if (-1 == resid) {
            throw new RuntimeException("need a refresh layout");
        }
        // Inflated with no parent, so layout_ params on the resource's root are not applied here.
        View view = LayoutInflater.from(context).inflate(resid, null);
        if (!(view instanceof CoordinatorLayout)) {
            throw new RuntimeException("refresh layout need be CoordinatorLayout");
        }
        AppBarLayout appBarLayout = findChildOfType(AppBarLayout.class, (ViewGroup) view);
        if (appBarLayout == null) {
            throw new RuntimeException("need have a appBarLayout");
        }
        // Keeps verticalOffset in step with the bar, so isReadyForPullStart and isAtTop see its
        // current position.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout1, verticalOffset);
        });
        return (CoordinatorLayout) view;
    }

    /**
     * Depth-first search in child order that returns the first view whose class equals cls
     * exactly, or null. A subclass of cls does not match.
     */
    public final <V extends View> V findChildOfType(Class<V> cls, ViewGroup parent) {
        if (parent.getChildCount() == 0) {
            return null;
        }
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            if (child.getClass() == cls) {
                return (V) child;
            }
            if (child instanceof ViewGroup) {
                V t = findChildOfType(cls, (ViewGroup) child);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }



    /**
     * Uses the same test as isReadyForPullStart: no scroll and a fully expanded app bar.
     */
    public boolean isAtTop() {
        return ((CoordinatorLayout) refreshableView).getScrollY() == 0 && verticalOffset == 0;
    }

    /**
     * A manual value lasts only until the next offset callback overwrites it.
     */
    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }
}
