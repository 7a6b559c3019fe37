/*
 * View contract that receives a list of filter store entities as a search response.
 */
package app.search.view;

import com.quabetra.star.observatory.module.comm.entity.search.FEFilterStoreEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface SearchStoreView extends BaseView {

    void searchResponseToView(List<FEFilterStoreEntity> data);

}
