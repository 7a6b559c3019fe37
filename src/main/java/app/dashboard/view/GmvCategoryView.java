/*
 * View contract that receives a list of category GMV content entities with a has-data flag and a
 * tip.
 */
package app.dashboard.view;

import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryContentEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface GmvCategoryView extends BaseView {

    void responseDataToCateogryGMV(boolean hasData, List<FEGMVCategoryContentEntity> data, String tip);
}
