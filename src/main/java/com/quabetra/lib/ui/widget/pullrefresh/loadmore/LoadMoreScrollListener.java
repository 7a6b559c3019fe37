/*
 * RecyclerView scroll listener that calls ViewWrapper.refresh on its wrapper whenever the last
 * item is on screen.
 */
package com.quabetra.lib.ui.widget.pullrefresh.loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.pullrefresh.footer.ViewWrapper;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public ViewWrapper wrapper;

    public LoadMoreScrollListener(ViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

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
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 10 items, a last visible position of 9 passes. This runs on every scroll
        // callback, so refresh can be called many times while the end stays in view. Requires a
        // LinearLayoutManager or a subclass of it.
        if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1) {
            ViewWrapper.refresh(this.wrapper);
        }
    }
}
