/*
 * Drill-down chooser over a tree, shown as a horizontal ViewPager2 in which page i lists the nodes
 * at depth i along the current path. dataSource holds the pages and selectedIndexs holds one
 * choice per page, and the adapter shares both by reference. setDataSource must run first, to seed
 * both lists and install the adapter. On a tap, deeper pages are cut off, the tapped node's
 * children become a new page, and the pager scrolls to it. The PathListener hears every update,
 * and also a finish when the chosen node has no children and is not expanded.
 */
package com.quabetra.star.observatory.tools.widget.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.model.tree.TreeNode;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

public class FERelationChooseView extends FrameLayout {

    public ViewPager2 viewPager;
    public List<List<TreeNode>> dataSource;
    /**
     * Selection given to each new page. It must be set before setDataSource to affect the initial
     * pages.
     */
    public int defaultIndex = 0;
    public FERelationChooseAdapter adapter;
    public List<Integer> selectedIndexs;
    public PathListener callBack;

    public FERelationChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewPager();
    }

    /**
     * Run 100 ms after onSelectionChanged has given the adapter the new page.
     */
    private void scrollToLast() {
        viewPager.setCurrentItem(dataSource.size() - 1);
    }

    /**
     * Example: pages [A, B, C], tap on row 2 of page 0. The selection for page 0 becomes 2, both
     * lists are cut to page 0, and the node's children are appended as page 1 with the default
     * index, leaving two pages.
     */
    private void onSelectionChanged(int rootIndex, int childIndex, TreeNode treeNode) {
        selectedIndexs.set(rootIndex, childIndex);

        boolean isRefresh = false;
        // Nothing is cut when the tap is on the last page or when only one page exists.
        if (rootIndex != dataSource.size() - 1 && dataSource.size() > 1) {//选中的不是最后一个
                dataSource = dataSource.subList(0, rootIndex + 1);
            selectedIndexs = selectedIndexs.subList(0, rootIndex + 1);
            isRefresh = true;
        }

        if (EmptyChecker.isNotEmptyList(treeNode.children)) {
            dataSource.add(treeNode.children);
            selectedIndexs.add(defaultIndex);
            // replace is required because dataSource may now be a different list object than the
            // one the adapter holds.
            adapter.replace(dataSource);
            postDelayed(this::scrollToLast, 100);
        } else if (isRefresh) {
            adapter.replace(dataSource);
        }

        if (callBack != null) {
            callBack.onSelectionUpdated(selectedIndexs);
        }

        // Finish is reported only for a node that has no children list contents and is not
        // expanded, and only after the update callback.
        if (!EmptyChecker.isNotEmptyList(treeNode.children) && !treeNode.expanded) {
            if (callBack != null) {
                callBack.onSelectionFinished(selectedIndexs);
            }
        }
    }

    public final void initViewPager() {
        viewPager = new ViewPager2(getContext());
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps one page built on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setupAdapter() {
        adapter = new FERelationChooseAdapter(getContext(), dataSource);
        adapter.setSelectedIndexs(selectedIndexs);
        // The adapter reports the page as rootIndex and the tapped row as childIndex.
        adapter.setFeAreaChooseAdapterSelectListener((rootIndex, childIndex, treeNode) -> onSelectionChanged(rootIndex, childIndex, treeNode));
        viewPager.setAdapter(adapter);
    }

    public List<Integer> getSelectedIndexs() {
        return selectedIndexs;
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    public void setCallBack(PathListener callBack) {
        this.callBack = callBack;
    }

    public void setDataSource(List<List<TreeNode>> dataSource) {
        this.dataSource = dataSource;
        // One default selection is added per page. If selectedIndexs already exists, the entries
        // are appended to it, so calling this again grows the list past the page count.
        for (int i = 0; i < dataSource.size(); i++) {
            if (selectedIndexs == null) {
                selectedIndexs = new ArrayList<>();
            }
            selectedIndexs.add(defaultIndex);
        }
        setupAdapter();
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public interface PathListener {
        void onSelectionUpdated(List<Integer> selectedIndexs);

        void onSelectionFinished(List<Integer> selectedIndexs);
    }
}
