/*
 * A vertical LinearLayout that shows a report table as a header view stacked above a body list.
 * setData treats the first Report as the header and every later one as a body row. One
 * FEScrollHelper is shared by both child views, so any scroll state it keeps is common to header
 * and body. Its callback copies the latest first position and pixel offset into every body
 * Report's width and height. FEScrollContentAdapter then reads those two fields on each bind to
 * put a recycled row back at the same horizontal place.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.EmptyChecker;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;
import app.ui.table.listener.click.TableMeasurer;

import java.util.List;

/**
 * desc   : 数据表格控件
 */
public class FECombScrollTableView extends LinearLayout {

    /**
     * 表格表头视图
     */
    public FEScrollTableSectionView sectionView;

    /**
     * 表格内容视图
     */
    public FEScrollTableContentView contentView;

    /**
     * 表格数据
     */
    public List<Report> entities;

    public FECombScrollTableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Reuses Report.width as the saved first item position and Report.height as the saved pixel
     * offset. Every report in the adapter's list is overwritten, so rows bound later start at the
     * shared scroll place.
     */
    private void syncScrollOffset(int position, int offset) {
        List<Report> datas = ((FEScrollContentAdapter) contentView.getAdapter()).getDatas();
        for (Report report : datas) {
            report.width = position;
            report.height = offset;
        }
    }

    public final void initViews() {
        setOrientation(VERTICAL);
        FEScrollHelper scrollHelper = new FEScrollHelper();
        // The callback only records state in the data; scrolling the visible views is left to the
        // helper itself.
        scrollHelper.setCallback((position, offset) -> syncScrollOffset(position, offset));
        sectionView = new FEScrollTableSectionView(getContext());
        contentView = new FEScrollTableContentView(getContext());
        sectionView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Both children get the same helper instance, which is what ties header and body scrolling
        // together.
        sectionView.setFeScrollHelper(scrollHelper);
        contentView.setFeScrollHelper(scrollHelper);

        addView(sectionView);
        addView(contentView);
    }

    public List<Report> getFeScrollTableEntities() {
        return entities;
    }

    public void setData(List<Report> datas) {
        this.entities = datas;
        // A null or empty list, or a list of one, clears both views. For example, a list of 5 goes
        // past this check, giving 1 header and 4 body rows.
        if (!EmptyChecker.isNotEmptyList(datas) || datas.size() == 1) {
            sectionView.setData(null);
            contentView.setData(null);
            return;
        }

        // The measurer is given the whole list, header included, before it is split.
        TableMeasurer.applyLayout(getContext(), datas);

        Report sectionEntity = datas.get(0);
        sectionView.setData(sectionEntity);

        // subList is a view backed by the original list, so later changes to datas show through in
        // the body.
        List<Report> subList = datas.subList(1, datas.size());
        contentView.setData(subList);
    }

    public void setFeScrollClickListener(OnTableClickListener feScrollClickListener) {
        sectionView.setFeScrollClickListener(feScrollClickListener);
        contentView.setFeScrollClickListener(feScrollClickListener);
    }
}
