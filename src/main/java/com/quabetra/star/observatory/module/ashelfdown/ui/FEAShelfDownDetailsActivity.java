/*
 * Hosts the shelf-down details screen by binding FEAShelfDownViewModel and the
 * activity_a_shelf_down_details layout, while initView and setDataToView are empty, so it adds no
 * behaviour of its own.
 */
package com.quabetra.star.observatory.module.ashelfdown.ui;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.ashelfdown.viewmodel.FEAShelfDownViewModel;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;

public class FEAShelfDownDetailsActivity extends FEStarObservatoryBaseActivity<FEAShelfDownViewModel> {

    @Override
    public Class<FEAShelfDownViewModel> getViewModelClass() {
        return FEAShelfDownViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_a_shelf_down_details;
    }

    @Override
    public int getHeaderTitle() {
        // Returns -1 instead of a string resource id.
        return -1;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setDataToView() {

    }
}
