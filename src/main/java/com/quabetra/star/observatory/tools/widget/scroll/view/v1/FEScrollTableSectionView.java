/*
 * Inflates a title TextView and a horizontal RecyclerView from layout_scroll_table_section and
 * fills them from one Report. The header supplies the title text and its pixel size, and the
 * report's rows feed an FEScrollSectionAdapter. A click on a row reaches the listener's
 * sectionClick only when that row is indented. setFeScrollHelper binds the inner list to a helper
 * supplied by the caller.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;

import app.model.table.Size;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;

public class FEScrollTableSectionView extends FrameLayout {

    public TextView titleView;

    public RecyclerView recyclerView;

    public Report entity;

    public OnTableClickListener clickListener;

    public FEScrollTableSectionView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FEScrollTableSectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Non-indented rows are ignored; for an indented row the adapter position passes straight
     * through, so a click on cell 2 calls sectionClick(2).
     */
    private void onSectionItemClick(int position, Report.Row row, View v) {
        if (clickListener != null && row.indented) {
            clickListener.sectionClick(position);
        }
    }

    /**
     * Both constructors call this, so titleView and recyclerView are set before any setData; the
     * lookups return null if the layout lacks either id.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.layout_scroll_table_section, this);
        titleView = findViewById(R.id.tv_section_title);
        recyclerView = findViewById(R.id.rv_section);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public Report getFeScrollTableEntity() {
        return entity;
    }

    public void setData(Report entity) {
        this.entity = entity;
        // A null entity clears the title and the list instead of failing, and the field is still
        // set to null.
        if (entity == null) {
            titleView.setText(null);
            recyclerView.setAdapter(null);
            return;
        }

        // data
        FEScrollSectionAdapter adapter = new FEScrollSectionAdapter(getContext(), entity.rows);
        // A new adapter is built on each call, and its click listener is attached at the end of
        // this method after the adapter is already in place.
        recyclerView.setAdapter(adapter);
        // ui
        Size size = entity.header.size;
        // The title is sized from the header's Size in the same way each cell is sized from its
        // row.
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width = size.width;
        layoutParams.height = size.height;
        titleView.setLayoutParams(layoutParams);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setText(entity.header.label);

        // click
        adapter.setItemClickListener((position, data, view) -> onSectionItemClick(position, data, view));
    }

    /**
     * The listener is read at click time, so it can be set before or after setData.
     */
    public void setFeScrollClickListener(OnTableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFeScrollHelper(FEScrollHelper scrollHelper) {
        // scrollHelper must not be null; each call binds this section's inner list to the given
        // helper.
        scrollHelper.bindRecyclerView(recyclerView);
    }

}
