/*
 * View contract that receives a list of product search entities, without a status flag or message.
 */
package app.search.view;

import com.quabetra.star.observatory.module.comm.entity.search.FESearchProductEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface SearchProductView extends BaseView {

    void responseDataToView(List<FESearchProductEntity> data);

}
