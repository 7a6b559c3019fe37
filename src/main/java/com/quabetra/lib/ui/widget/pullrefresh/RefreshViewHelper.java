/*
 * Adds pull-up-to-load-more to a ListView, ScrollView or FERecyclerView held by a
 * PullToRefreshBase. The constructor picks a scroll hook for the view's type, and each hook calls
 * notifyBottomReached when the bottom is reached, which runs tryLoadMore. tryLoadMore starts a
 * load only when canLoadMore passes, then tells the footer and the OnLoadMoreListener. Callers
 * drive the flags afterwards through markAtEnd, finishLoad, enableLoad and resetNoMoreTip, which
 * also update the footer. The footer must be set before any of these calls and before a load runs.
 */
package com.quabetra.lib.ui.widget.pullrefresh;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.pullrefresh.footer.LoadMoreListener;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;

/**
 * 支持ListView，ScrollView，FERecyclerView
 * 处理上拉加载更多
 */
public class RefreshViewHelper<T extends View> {

    public T refreshableView;
    public PullToRefreshBase<T> pullToRefresh;

    public boolean loading = false;// 是否在底部加载数据中


    /**
     * Must be true for canLoadMore to pass. In this class only markAtEnd sets it, and finishLoad
     * and resetNoMoreTip clear it, so no load starts before markAtEnd has been called.
     */
    public boolean atEnd = false;

    public boolean ready = true;

    public boolean enabled = true;// 是否开启底部拉动加载的功能

    public OnLoadMoreListener loadMoreListener;

    public LoadMoreListener footer;


    public boolean paused = false;// 是否暂停加载数据的功能(进制上拉加载)

    public RefreshViewHelper(PullToRefreshBase<T> refreshView) {
        this.pullToRefresh = refreshView;
        this.refreshableView = this.pullToRefresh.getRefreshableView();

        attachListener();
    }

    public LoadMoreListener getFooter() {
        return footer;
    }

    public void markAtEnd() {
        atEnd = true;
        footer.onHide();
    }

    public static void notifyBottomReached(RefreshViewHelper helper) {
        helper.tryLoadMore();
    }

    public final void attachListView() {
        final ListView listView = (ListView) refreshableView;

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is AbsListView.SCROLL_STATE_IDLE, so the check runs once the list stops, not
                // on every scroll frame.
                if (scrollState == 0) {
                    if (listView.getAdapter() == null) {
                        return;
                    }
                    int maxVisible = listView.getCount() - 1;
                    int lastVisible = listView.getLastVisiblePosition();

                    // Example: 20 items give maxVisible 19, and a last visible position of 18 or
                    // 19 gives a diff of at most 1, which triggers a load.
                    final int diff = Math.abs(lastVisible - maxVisible);
                    if (diff <= 1) {// 当拖动到最后一个或者倒数第二个的时候，拉到最下面
                        notifyBottomReached(RefreshViewHelper.this);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public final void attachRecyclerView() {
        final RecyclerView recyclerView = ((FERecyclerView) refreshableView).getRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                // The cast holds for LinearLayoutManager and GridLayoutManager; any other manager
                // type would throw here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 2) {
                    // Example: with 10 items, a last visible position of 8 passes the check above.
                    // If position 5 is the first visible, the item is child 3, since child indexes
                    // count from the first visible item.
                    View itemView = recyclerView.getChildAt(lastVisibleItemPosition - layoutManager.findFirstVisibleItemPosition());
                    if (itemView == null) {
                        return;
                    }
                    int bottom = itemView.getBottom();
                    int measuredHeight = recyclerView.getHeight();
                    // Fires only when the item's bottom sits exactly on the list's bottom edge, so
                    // a partly shown last item does not trigger a load.
                    if (bottom == measuredHeight) {
                        notifyBottomReached(RefreshViewHelper.this);
                    }
                }
            }
        });
    }


    public final void attachScrollView() {
        final ScrollView scrollView = (ScrollView) refreshableView;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getChildCount() == 0) {
                    return;
                }
                if (scrollView.getScrollY() <= 0) {// 下拉刷新
                    return;
                }
                // The height of the contents of the ScrollView.
                int scrollViewContentHeight = scrollView
                        .getChildAt(0).getHeight();

                // Example: content 1500 px tall in a 1000 px view gives 500, so a scrollY of 500
                // or more means the bottom is reached.
                int scrollDiff = scrollViewContentHeight
                        - scrollView.getHeight();

                if (scrollDiff == 0 || scrollDiff <= scrollView.getScrollY()) {
                    notifyBottomReached(RefreshViewHelper.this);
                }
            }
        });
    }

    /**
     * Called from the constructor. A view of any other type gets no hook and never reaches
     * tryLoadMore on its own.
     */
    public final void attachListener() {
        if (refreshableView instanceof ListView) {
            attachListView();
        } else if (refreshableView instanceof ScrollView) {
            attachScrollView();
        } else if (refreshableView instanceof FERecyclerView) {
            attachRecyclerView();
        }
    }

    public final boolean canLoadMore() {
        return !(pullToRefresh.isRefreshing()) && enabled && !loading && atEnd && ready
                && !paused;
    }

    public void finishLoad() {
        loading = false;
        atEnd = false;
        footer.onShow();
    }


    /**
     * loading is set before the listener runs, so a scroll event raised while the listener works
     * is refused by canLoadMore instead of starting a second load. Nothing happens when no
     * loadMoreListener is set.
     */
    public final void tryLoadMore() {
        if (canLoadMore()) {
            if (loadMoreListener != null) {
                footer.onLoadMore();
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void enableLoad() {
        paused = false;
        loading = false;
        footer.onEmpty();
    }

    /**
     * footer.onShow runs before the no-more tip flag is cleared, so it still uses the previous
     * flag; the false value takes effect on the next onShow.
     */
    public void resetNoMoreTip() {
        atEnd = false;
        loading = false;
        footer.onHide();
        footer.onShow();
        footer.setNeedDisplayNoMoreTip(false);
    }

    public void setFooter(LoadMoreListener footer) {
        this.footer = footer;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * *** 上拉加载更多的接口
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多
         */
        void onLoadMore();
    }

}
