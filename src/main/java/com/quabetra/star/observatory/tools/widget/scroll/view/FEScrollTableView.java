/*
 * Table view in which the header row and each row's cells scroll sideways together while a first
 * column of fixed width stays in place. setData measures every column from its text, builds the
 * header and content adapters with those widths, and links the header list; rows link their own
 * lists through the content adapter's callback. All linked lists share one scroll listener: the
 * list the user scrolls records its first visible position and offset, and the other lists are
 * moved to match while their listeners are detached. Listeners are put back once the driving list
 * is idle, and a touch down on any list stops all of them.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;

import app.util.EmptyChecker;
import app.util.DensityUtils;
import app.model.table.TableSection;
import app.ui.table.listener.OnRangeSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动的行列表格
 */
public class FEScrollTableView extends FrameLayout {

    /** 表格头部的容器 **/
    public LinearLayoutCompat llSection;

    /** 表格头部标题 **/
    public TextView tvSectionTitle;

    /** 第一列 **/
    public RelativeLayout rvFirstSection;

    /** 表格头部 **/
    public RecyclerView rvSection;

    /** 表格内容 **/
    public RecyclerView rvContent;

    /** 无数据时显示的view */
    public TextView tvEmpty;

    /** 表格视图相对于 RecyclerView 的偏移位置 **/
    public int scrollOffset;

    /** 表格视图的第一个可见项的位置 **/
    public int scrollPosition;

    /** 每列宽度 **/
    public int[] sectionWidths;

    /** 关联在一起的表格视图集合 **/
    public List<RecyclerView> scrollViews;

    /** 当前绑定的数据 **/
    public List<TableSection> dataList;

    /** 第一列的固定宽度 **/
    public int firstColumnWidth;

    /**
     * Handed to each new content adapter in setData, so it must be set before setData to take
     * effect.
     */
    public OnRangeSelectListener clickListener;

    public FEScrollTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Stops every linked list when a touch starts, so a leftover fling cannot keep moving the
     * others; it returns false so the list still handles the touch itself.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        final int eventAction = event.getActionMasked();
        if (eventAction == MotionEvent.ACTION_DOWN || eventAction == MotionEvent.ACTION_POINTER_DOWN) {
            for (RecyclerView scrollView : scrollViews) {
                scrollView.stopScroll();
            }
        }
        return false;
    }

    /**
     * Links a row's list at most once, and does nothing while scrollViews is still null, that is,
     * before the first attachScrollView.
     */
    private void registerScrollView(RecyclerView recyclerView) {
        if (scrollViews != null && !scrollViews.contains(recyclerView)) {
            attachScrollView(recyclerView);
        }
    }

    /**
     * One shared instance is set on every linked list, so the source list is told apart only by
     * the recyclerView argument.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            restoreScrollListeners(recyclerView);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 水平滚动距离为0就不继续
            if (dx == 0) {
                return;
            }
            // 不是关联的view滚动就终止
            if (!scrollViews.contains(recyclerView)) {
                return;
            }
            LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The first visible position and the right edge of its view together describe how far
            // the source list is scrolled.
            int scrollPosition = recyclerViewLayoutManager.findFirstVisibleItemPosition();
            View startView = recyclerViewLayoutManager.getChildAt(0);
            if (startView != null) {
                int scrollOffset = recyclerViewLayoutManager.getDecoratedRight(startView);

                FEScrollTableView.this.scrollPosition = scrollPosition;
                FEScrollTableView.this.scrollOffset = scrollOffset;

                // The other lists lose the listener before they are moved, so their own onScrolled
                // calls cannot echo the scroll back to the source.
                for (RecyclerView view : scrollViews) {
                    if (recyclerView != view) {
                        view.setOnScrollListener(null);
                    }
                }
                for (RecyclerView otherView : scrollViews) {
                    if (otherView != recyclerView) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) otherView.getLayoutManager();
                        if (layoutManager != null) {
                            // Places the item after the first visible one at the source's right
                            // edge, matching the source's layout; for example, if item 2 ends at
                            // 40px, item 3 starts at 40px in every other list.
                            layoutManager.scrollToPositionWithOffset(FEScrollTableView.this.scrollPosition + 1, scrollOffset);
                        }
                    }
                }
            }
            // Listeners come back only when the source is idle; otherwise onScrollStateChanged
            // restores them once the source stops.
            restoreScrollListeners(recyclerView);
        }

    };

    public final void updateSectionWidths(List<TableSection> dataList) {
        // A throwaway TextView at 14sp with the bundled bold font supplies the paint for body
        // cells, while header cells are measured with the title's own paint.
        TextView contentPaintTv = new TextView(getContext());
        contentPaintTv.setTextSize(14);
        contentPaintTv.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "google_sans_display_bold.ttf"));
        TextPaint sectionPaint = tvSectionTitle.getPaint();
        TextPaint contentPaint = contentPaintTv.getPaint();
        // On a null or empty list the previous widths are kept unchanged.
        if (EmptyChecker.isNotEmptyList(dataList)) {
            // Each column gets 16dp of padding, converted to pixels for the current screen
            // density.
            int paddingWidth = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16,
                    getContext().getResources().getDisplayMetrics());
            sectionWidths = measureColumnWidths(dataList, sectionPaint, contentPaint, paddingWidth);
        }
    }

    /**
     * 关联表格视图
     *
     * @param recyclerView 表格视图
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attachScrollView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (recyclerViewLayoutManager != null) {
            // A saved position is reapplied only when the offset is above zero, so a list linked
            // after setData's reset starts at the left.
            if (scrollOffset > 0) {
                recyclerViewLayoutManager.scrollToPositionWithOffset(scrollPosition + 1, scrollOffset);
            }
        }
        // The list is created on the first link; setData only clears it afterwards, so
        // registerScrollView keeps working after that point.
        if (scrollViews == null) {
            scrollViews = new ArrayList<>();
        }
        // No duplicate check happens here; only registerScrollView guards against linking the same
        // list twice.
        scrollViews.add(recyclerView);
        recyclerView.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
        recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * 测量出每一列的宽度
     *
     * @param dataList 行列数据
     * @param sectionPaint 标题paint
     * @param contentPaint 表格内容paint
     * @param paddingWidth 表格内容的padding
     * @return 列的宽度集合
     */
    public final int[] measureColumnWidths(List<TableSection> dataList, Paint sectionPaint, Paint contentPaint, int paddingWidth) {
        // The column count comes from the first row, so every row needs at least that many
        // columns.
        int sectionSize = dataList.get(0).columns.size();
        int rowSize = dataList.size();
        int[] sectionWidths = new int[sectionSize];
        for (int column = 0; column < sectionSize; column++) {
            int sectionMaxWidth = 0;
            // 每列分开处理，挨个找出每列最大的
            for (int row = 0; row < rowSize; row++) {
                if (row == 0) {
                    // 第一行是表头，用表头的paint测量
                    sectionMaxWidth = (int) Math.max(sectionMaxWidth, sectionPaint.measureText(dataList.get(row).columns.get(column).text));
                } else {
                    sectionMaxWidth = (int) Math.max(sectionMaxWidth, contentPaint.measureText(dataList.get(row).columns.get(column).text));
                }
            }
            // The float widths are truncated by the int cast; for example, a 40.7px header and
            // cells of 55.2px and 30px give 55, and adding 48px of padding at density 3 gives 103.
            sectionWidths[column] = sectionMaxWidth + paddingWidth;
        }
        return sectionWidths;
    }

    public List<TableSection> getDataList() {
        return dataList;
    }

    public RecyclerView getRvContent() {
        return rvContent;
    }

    public RecyclerView getRvSection() {
        return rvSection;
    }

    public TextView getTvSection() {
        return tvSectionTitle;
    }

    public final void initViews() {
        // The first column defaults to 96dp until setFirstColumnWidth replaces it.
        firstColumnWidth = DensityUtils.dp2px(96, getContext());

        FrameLayout.inflate(getContext(), R.layout.layout_scroll_table_view, this);
        llSection = findViewById(R.id.ll_section);
        tvSectionTitle = findViewById(R.id.tv_section_title);
        rvFirstSection = findViewById(R.id.rv_first_section);
        rvSection = findViewById(R.id.rv_scroll_table_section);
        rvContent = findViewById(R.id.rv_scroll_table_content);
        tvEmpty = findViewById(R.id.scroll_table_empty_view);

        // Header cells are laid out left to right, and content rows are stacked top to bottom.
        LinearLayoutManager lmSection = new LinearLayoutManager(getContext());
        lmSection.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSection.setLayoutManager(lmSection);

        LinearLayoutManager lmContent = new LinearLayoutManager(getContext());
        lmContent.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(lmContent);
    }

    public boolean hasData() {
        return EmptyChecker.isNotEmptyList(dataList);
    }

    /**
     * 恢复滚动监听
     */
    public void restoreScrollListeners(RecyclerView recyclerView) {
        // Only an idle list restores the listeners, so while a list is still dragged or flung the
        // others stay detached.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            for (RecyclerView scrollView : scrollViews) {
                scrollView.setOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * 设置表格头部点击事件
     *
     * @param sectionClickListener 表格头部点击事件
     */
    public void setSectionClickListener(OnClickListener sectionClickListener) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_table_gray_tip);
        // setCompoundDrawables draws with the bounds exactly as given, so the bounds are first set
        // to the intrinsic size; the icon goes on the right of the title.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvSectionTitle.setCompoundDrawables(null, null, drawable, null);
        tvSectionTitle.setOnClickListener(sectionClickListener);
    }

    public void setData(List<TableSection> data) {
        // New data starts at the left, and the zero offset also stops attachScrollView from
        // reapplying an old position.
        scrollPosition = 0;
        scrollOffset = 0;
        dataList = data;
        if (scrollViews != null) {
            // Old row lists are dropped, and the new content adapter links its rows again through
            // its callback.
            scrollViews.clear();
        }
        // Widths are measured before either adapter receives them, and both adapters share the
        // same array.
        updateSectionWidths(data);
        if (EmptyChecker.isNotEmptyList(data)) {
            //显示recycleview
            tvEmpty.setVisibility(GONE);
            // Row 0 holds the header texts and the title, and the remaining rows are content rows.
            List<TableSection> rowItems = data.subList(1, data.size());
            TableSection sections = data.get(0);
            // 表格头部适配器
            FEScrollSectionAdapter sectionAdapter = new FEScrollSectionAdapter(getContext(), sections.columns);
            sectionAdapter.setSectionWidths(sectionWidths);
            rvSection.setAdapter(sectionAdapter);
            tvSectionTitle.setText(sections.title);
            // 表格内容适配器
            FEScrollContentAdapter contentAdapter = new FEScrollContentAdapter(getContext(), rowItems);
            // The first column width and the click listener are copied in here, so later setter
            // calls only affect the next setData.
            contentAdapter.setFirstColumnWidth(firstColumnWidth);
            contentAdapter.setFeScrollClickListener(clickListener);
            contentAdapter.setSectionWidths(sectionWidths);
            rvContent.setAdapter(contentAdapter);
            contentAdapter.setCallBack(view -> registerScrollView(view));
            // 关联表格头部，使其与内容同步滚动
            attachScrollView(rvSection);
        } else {
            // Empty data shows the empty text and clears both adapters and the title, while
            // sectionWidths keeps its previous values.
            tvEmpty.setVisibility(VISIBLE);
            rvSection.setAdapter(null);
            rvContent.setAdapter(null);
            tvSectionTitle.setText("");
        }
    }

    public void setFeScrollClickListener(OnRangeSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFirstColumnWidth(int width) {
        this.firstColumnWidth = width;
        // The cast requires the first column's parent to be a LinearLayoutCompat; setSectionHeight
        // makes the same assumption for llSection.
        LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams) rvFirstSection.getLayoutParams();
        lp.width = width;
        rvFirstSection.setLayoutParams(lp);
    }

    /**
     * 设置表格头部背景色
     *
     * @param drawable 背景
     */
    public void setSectionBg(Drawable drawable) {
        llSection.setBackground(drawable);
        // The header list's own background is cleared so that the container's background shows
        // through.
        rvSection.setBackground(null);
    }

    /**
     * 设置表格头部高度
     *
     * @param height 高度值
     */
    public void setSectionHeight(int height) {
        LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams) llSection.getLayoutParams();
        lp.height = height;
        llSection.setLayoutParams(lp);
    }

}
