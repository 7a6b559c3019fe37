/*
 * Frame that builds a RecyclerView in code, picks its layout manager from the layoutType,
 * orientation and spanCount XML attributes, and overlays an optional EmptyView that shows while
 * the adapter has no items. setAdapter hands the current header and footer views to the
 * FEBaseAdapter. It also registers an observer whose change, insert and remove callbacks go
 * through onDataChanged to updateEmptyView. Header and footer must be set before setAdapter, since
 * it reads them only at that moment. A scroll listener pauses ImageLoader requests while the list
 * moves and resumes them when it is idle.
 */
package com.quabetra.lib.ui.widget.recyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quabetra.lib.R;
import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.lib.ui.widget.pullrefresh.loadmore.GIFLoadingView;
import app.util.ImageLoader;

/**
 * 支持线性布局，网络布局，瀑布流布局, 横向和纵向支持
 */

public class FERecyclerView extends FrameLayout {
    public EmptyView emptyView;
    public View footerView;
    public View headerView;

    public RecyclerView recyclerView;
    public LayoutType layoutType = LayoutType.COLUMN;//默认线性显示
    public Orientation orientation = Orientation.VERTICAL;//默认为纵向
    /**
     * Used only by the ROW and FLOW layouts; COLUMN ignores it.
     */
    public int spanCount = 3;//主要是网络布局用到，以及瀑布流布局

    public FERecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {

        // Without attributes the field defaults stay: a vertical linear layout with span 3.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FERecyclerView);
            int type = typedArray.getInt(R.styleable.FERecyclerView_layoutType, LayoutType.COLUMN.type);
            // fromType maps 0 to COLUMN, 3 to FLOW and every other value to ROW.
            layoutType = LayoutType.fromType(type);

            // The default passed is 0, which fromType maps back to VERTICAL; any nonzero value
            // gives HORIZONTAL.
            int orientationType = typedArray.getInt(R.styleable.FERecyclerView_orientation, Orientation.toType(Orientation.VERTICAL));
            orientation = Orientation.fromType(orientationType);

            spanCount = typedArray.getInt(R.styleable.FERecyclerView_spanCount, 3);
            typedArray.recycle();
        }

        recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The manager is chosen once, here, from the fields just read, so changing layoutType,
        // orientation or spanCount later has no effect on the list.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips the ImageLoader calls when the context is an Activity that is finishing or
                // destroyed; any other non-null context always reaches them.
                if (null == getContext()) {
                    return;
                }
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeRequests(getContext());
                } else {
                    ImageLoader.pauseRequests(getContext());
                }
            }
        });
    }

    /**
     * Only stores the footer; it reaches the list when setAdapter is called afterwards. The
     * no-more tip flag is set true so the footer's onShow shows the load-more row again.
     */
    public void initDefaultFooter() {
        GIFLoadingView gifLoadingView = new GIFLoadingView(getContext());
        gifLoadingView.setNeedDisplayNoMoreTip(true);
        footerView = gifLoadingView;
    }

    public static void onDataChanged(FERecyclerView recyclerView) {
        recyclerView.updateEmptyView();
    }

    public final void updateEmptyView() {
        if (emptyView != null) {
            // Hides the overlay when the adapter has at least one item and shows it at zero. The
            // adapter must be non-null, which holds for calls from the observer registered in
            // setAdapter.
            emptyView.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
        }
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager = null;
        switch (layoutType) {
            case COLUMN:
                layoutManager = new LinearLayoutManager(getContext());
                ((LinearLayoutManager) layoutManager).setOrientation(orientation == Orientation.VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                break;
            case ROW:
                layoutManager = new GridLayoutManager(getContext(), spanCount);
                ((GridLayoutManager) layoutManager).setOrientation(orientation == Orientation.VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                break;
            case FLOW:
                layoutManager = new StaggeredGridLayoutManager(spanCount, orientation == Orientation.VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                break;
        }
        return layoutManager;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public View getFooterView() {
        return footerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(FEBaseAdapter adapter) {
        if (adapter != null) {
            adapter.addHeaderView(headerView);
            adapter.addFooterView(footerView);
            // Only hides the overlay here. With zero items the overlay keeps whatever visibility
            // it had until the observer first fires.
            if (adapter.getItemCount() > 0) {
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
            }
            // Other observer callbacks, such as onItemRangeChanged or onItemRangeMoved, are not
            // overridden, so they leave the overlay alone.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    onDataChanged(FERecyclerView.this);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onDataChanged(FERecyclerView.this);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onDataChanged(FERecyclerView.this);
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        // Added after the RecyclerView, so the FrameLayout draws it on top. Each call adds another
        // child, and the earlier view stays.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public static enum LayoutType {
        //线性 网络 瀑布流
        COLUMN(0), ROW(1), FLOW(3);

        /**
         * Holds the integer used by the layoutType XML attribute; in this file only COLUMN's value
         * is read, as the attribute default.
         */
        public final int type;//类型

        LayoutType(int type) {
            this.type = type;
        }

        public static LayoutType fromType(int type) {
            switch (type) {
                case 0:
                    return COLUMN;
                case 3:
                    return FLOW;
                default:
                    return ROW;
            }
        }
    }

    public static enum Orientation {
        VERTICAL(0), HORIZONTAL(1);
        private int type;

        Orientation(int type) {
            this.type = type;
        }

        public static int toType(Orientation orientation) {
            return orientation.type;
        }

        public static Orientation fromType(int type) {
            switch (type) {
                case 0:
                    return VERTICAL;
                default:
                    return HORIZONTAL;
            }
        }
    }


}
