/*
 * Keeps the horizontal scrolling of several RecyclerViews in step. bindRecyclerView adds a view to
 * the shared list, moves it to the last saved place, and attaches the shared touch and scroll
 * listeners. When one view scrolls sideways, its first visible position and that item's right edge
 * are saved. The other views are detached from the scroll listener and moved to match, so their
 * programmatic scrolls do not start further syncing. Listeners are reattached only once the
 * scrolling view is idle, and the callback reports every saved place.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FEScrollHelper {

    /**
     * Adapter position of the first visible item in the view that last scrolled sideways.
     */
    public int scrollFirstPosition;
    /**
     * Right edge in pixels of that first visible item, which is where the next item starts.
     */
    public int scrollOffset;

    /**
     * Created by the first bindRecyclerView call, so scroll and touch events assume at least one
     * view was bound.
     */
    public List<RecyclerView> recyclerViews;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //同步其他视图
            syncScrollListener(recyclerView);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Movement with no horizontal part is ignored.
            if (dx == 0) {
                return;
            }

            // Events from views that were never bound are ignored.
            if (!recyclerViews.contains(recyclerView)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // getChildAt(0) is the first attached child, and its right edge is used as the offset.
            View firstVisibleItem = layoutManager.getChildAt(0);

            if (firstVisibleItem != null) {
                int itemRight = layoutManager.getDecoratedRight(firstVisibleItem);

                scrollFirstPosition = firstVisibleItemPosition;
                scrollOffset = itemRight;

                // The other views are detached first, so the scrolls below do not call this
                // listener again and loop back.
                for (RecyclerView rv : recyclerViews) {
                    if (recyclerView != rv) {
                        rv.setOnScrollListener(null);
                    }
                }

                for (RecyclerView rv : recyclerViews) {
                    if (rv == recyclerView) {
                        continue;
                    }

                    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                    if (lm != null) {
                        // Puts item position+1 at the source item's right edge. For example, if
                        // item 3 is first visible and ends at 40px, item 4 is placed to start at
                        // 40px in every other view.
                        lm.scrollToPositionWithOffset(scrollFirstPosition + 1, itemRight);
                    }

                }
            }

            if (callback != null) {
                // Called even when no child was found, in which case it reports the previously
                // saved values.
                callback.onScrollSync(scrollFirstPosition + 1, scrollOffset);
            }

            //同步其他视图
            syncScrollListener(recyclerView);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public void bindRecyclerView(RecyclerView recyclerView) {
        if (recyclerViews == null) {
            recyclerViews = new ArrayList<>();
        }
        // There is no duplicate check, so binding the same view twice adds it twice.
        recyclerViews.add(recyclerView);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A new view adopts the saved position only when the position is not negative and the
        // offset is positive; otherwise it stays at the start.
        if (lm != null && scrollFirstPosition >= 0 && scrollOffset > 0) {
            lm.scrollToPositionWithOffset(scrollFirstPosition + 1, scrollOffset);
        }
        // The touch listener only stops scrolling and always returns false, so the view still
        // handles the touch itself.
        recyclerView.setOnTouchListener((v, event) -> onTouch(v, event));
        recyclerView.setOnScrollListener(scrollListener);
    }

    private boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger on any bound view stops flings in all of them, so two views never
                // drive the sync at once.
                for (RecyclerView rv : recyclerViews) {
                    rv.stopScroll();
                }
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * Reattaches the shared listener to every bound view, but only if the given view is idle.
     * Otherwise the views stay detached until a later state change reaches idle.
     */
    public void syncScrollListener(RecyclerView self) {
        if (self.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            for (RecyclerView rv : recyclerViews) {
                rv.setOnScrollListener(scrollListener);
            }
        }
    }

    public void setCallback(ScrollSyncCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional; when null, scrolling still syncs the views but no place is reported.
     */
    public ScrollSyncCallback callback;

    public interface ScrollSyncCallback {
        void onScrollSync(int scrollFirstPosition, int scrollOffset);
    }
}
