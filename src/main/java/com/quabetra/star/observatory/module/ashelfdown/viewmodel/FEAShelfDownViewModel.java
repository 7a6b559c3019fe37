/*
 * View model for a page built around a data table. It receives the table's taps through
 * OnTableClickListener, with separate entries for column header, content cell and section taps. It
 * also offers requestData for the page to call when it wants to load.
 */
package com.quabetra.star.observatory.module.ashelfdown.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;

import app.ui.table.listener.click.OnTableClickListener;

public class FEAShelfDownViewModel extends FEBaseViewModel<core.common.base.mvp.view.BaseView> implements OnTableClickListener {

    /********************** 分割线  构造函数,基础配置  ******************************/
    public FEAShelfDownViewModel(@NonNull Application application) {
        super(application);
    }

    /********************** 分割线  继承  ******************************/
    public void requestData() {

    }

    // 数据表格
    @Override
    public void columnClick(int section) {

    }

    @Override
    public void contentClick(int section, int row) {

    }

    /**
     * Overload of the one-argument column tap that also carries the row index.
     */
    @Override
    public void columnClick(int section, int row) {

    }

    @Override
    public void sectionClick(int position) {

    }

    @Override
    public void contentClick(int section, int row, int position) {

    }
}
