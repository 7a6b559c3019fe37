/*
 * Vertical RecyclerView that holds the scrollable body of a report table, one item per Report.
 * setData either removes the adapter for a null or empty list or builds an FEScrollContentAdapter
 * with the click listener. setEmptyType swaps in the one-item placeholder adapter instead. The
 * adapter's callback passes recycler views to attachScrollHelper, which binds them all to one
 * FEScrollHelper. The click listener must be set before setData, because setData reads it only at
 * that point.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.lib.ui.widget.empty.EmptyView;

import app.util.EmptyChecker;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;

import java.util.List;

public class FEScrollTableContentView extends RecyclerView {

    private List<Report> list;

    private OnTableClickListener feScrollClickListener;

    private FEScrollHelper feScrollHelper;

    public FEScrollTableContentView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FEScrollTableContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Creates a helper lazily if none was supplied through setFeScrollHelper, so every recycler
     * view reported here binds to the same helper instance.
     */
    private void attachScrollHelper(RecyclerView recyclerView) {
        if (feScrollHelper == null) {
            feScrollHelper = new FEScrollHelper();
        }
        feScrollHelper.bindRecyclerView(recyclerView);
    }

    private void initView() {
        // 触摸
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOverScrollMode(OVER_SCROLL_NEVER);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    public List<Report> getList() {
        return list;
    }

    /**
     * Tells whether the list sits at its very top. With no adapter or zero items it returns true.
     * Otherwise a child must exist, the first visible position must be 0 or below, and the first
     * child's top must be at or below the list's top edge, so a first row scrolled up by even 1 px
     * gives false.
     */
    public boolean isCanPullStart() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() != 0) {
            // The cast relies on the LinearLayoutManager that initView installs.
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            return getChildAt(0) != null && layoutManager.findFirstVisibleItemPosition() <= 0 && getChildAt(0).getTop() >= 0;
        } else {
            return true;
        }
    }

    public void setData(List<Report> list) {
        this.list = list;

        // For a null or empty list the adapter is removed, but the list is still stored, so
        // getList returns what was passed.
        if (!EmptyChecker.isNotEmptyList(list)) {
            setAdapter(null);
            return;
        }

        FEScrollContentAdapter adapter = new FEScrollContentAdapter(getContext(), list);
        if (feScrollClickListener != null) {
            adapter.setFeScrollClickListener(feScrollClickListener);
        } else {
            // With no listener set, a listener that does nothing is installed, so the adapter
            // built here always has one.
            adapter.setFeScrollClickListener(new OnTableClickListener() {
                @Override
                public void sectionClick(int position) {
                }

                @Override
                public void contentClick(int section, int index) {

                }

                @Override
                public void contentClick(int section, int row, int index) {

                }

                @Override
                public void columnClick(int position) {

                }

                @Override
                public void columnClick(int position, int index) {

                }
            });
        }
        setAdapter(adapter);

        // The callback is attached after setAdapter, and each recycler view it reports is bound to
        // the helper through attachScrollHelper.
        adapter.setCallBack(recyclerView -> attachScrollHelper(recyclerView));
    }

    public void setEmptyType(EmptyView.ViewState emptyType) {
        // This replaces any content adapter, but list keeps its earlier value, so getList can
        // still return data while the placeholder shows.
        setAdapter(new FEScrollTableContentEmptyAdapter(getContext(), emptyType));
    }

    public void setFeScrollClickListener(OnTableClickListener feScrollClickListener) {
        this.feScrollClickListener = feScrollClickListener;
    }

    public void setFeScrollHelper(FEScrollHelper feScrollHelper) {
        // Only recycler views reported after this call bind to the new helper; views already bound
        // are not rebound here.
        this.feScrollHelper = feScrollHelper;
    }
}
