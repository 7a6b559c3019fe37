/*
 * PullToRefreshBase subclass whose refreshable view is an FERecyclerView. It tells the base class
 * whether the list sits at its top or its bottom, and it can attach a RefreshViewHelper for
 * load-more. createRefreshableView caches the inner RecyclerView that isAtTop and
 * isReadyForPullEnd inspect, so those checks need it to have run.
 */
package com.quabetra.lib.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.pullrefresh.RefreshViewHelper;
import ui.pullrefresh.footer.LoadMoreListener;

public class PullRefreshRecyclerView extends PullToRefreshBase<FERecyclerView> {
    public RecyclerView recyclerView;
    public RefreshViewHelper<FERecyclerView> refreshHelper;

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FERecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        FERecyclerView recyclerView = new FERecyclerView(context, attrs);
        this.recyclerView = recyclerView.getRecyclerView();
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    public void setOnPullUpListener(RefreshViewHelper.OnLoadMoreListener listener) {
        // Each call builds a new helper, whose constructor adds another scroll listener to the
        // inner RecyclerView. The default footer is created and handed to the helper as its
        // LoadMoreListener, but it joins the adapter only if setAdapter is called afterwards.
        refreshHelper = new RefreshViewHelper<>(this);
        refreshHelper.setLoadMoreListener(listener);
        getRefreshableView().initDefaultFooter();
        refreshHelper.setFooter((LoadMoreListener) getRefreshableView().getFooterView());
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    public boolean isAtTop() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && 0 != adapter.getItemCount()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            // Example: a first visible position of 0 with its top at -5 means the first item is
            // partly scrolled off, so this returns false.
            if (null != recyclerView.getChildAt(0) && position <= 0 && recyclerView.getChildAt(0).getTop() >= 0) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // A mode that pulls only from the start never allows the end pull, while an empty or
        // missing adapter always allows it.
        if (getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && 0 != adapter.getItemCount()) {//如果不为空，判断最后一个可见item的底部是否已显示
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition >= adapter.getItemCount() - 2) {
                View itemView = recyclerView.getChildAt(lastVisibleItemPosition - layoutManager.findFirstVisibleItemPosition());
                if (itemView != null) {
                    int bottom = itemView.getBottom();
                    // Example: with 10 items, a last visible position of 8 or 9 reaches this
                    // check, which passes once that item's bottom is at or above
                    // recyclerView.getBottom().
                    int measuredHeight = recyclerView.getBottom();
                    return bottom <= measuredHeight;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean isReadyForPullStart() {
        return isAtTop();
    }
}
