/*
 * View contract that receives filter entities and can be asked to reload its data.
 */
package app.filter.view;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface FilterView extends BaseView {

    void responseDataToView(List<FEFilterEntity> data);

    void reloadData();
}
