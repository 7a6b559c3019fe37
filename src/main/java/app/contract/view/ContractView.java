/*
 * View contract whose single callback keeps whether data exists apart from whether the request
 * succeeded, alongside contract entities and a tip.
 */
package app.contract.view;

import com.quabetra.star.observatory.module.messagecenter.entity.FEContractEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface ContractView extends BaseView {

    void responseDataToView(boolean hasData, boolean success, List<FEContractEntity> data,String tip);

}
