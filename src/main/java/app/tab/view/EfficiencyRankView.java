/*
 * View contract that receives efficiency rank entities with separate has-data and success flags
 * and a tip.
 */
package app.tab.view;

import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface EfficiencyRankView extends BaseView {

    void responseDataToView(boolean hasData, boolean success, List<FEEfficiencyRankEntity> data, String tip);

}
