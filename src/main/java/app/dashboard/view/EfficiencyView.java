/*
 * View contract with eight callbacks, each delivering one operations dataset plus a has-data flag
 * and a tip. The offline and out-of-stock sections each pair a content or index callback with a
 * rank list built from the same rate-rank entity, and out-of-stock also has a trend list.
 * Efficiency has index, rank and trend callbacks with their own entity types. Because the two rank
 * lists share a type, the method, not the type, identifies the section.
 */
package app.dashboard.view;

import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyTrendEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationRateRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockIndexItemEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockTrendEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface EfficiencyView extends BaseView {

    void responseDataToOffline(boolean hasData, FEOperationOfflineContentEntity data, String tip);
    void responseDataToOfflineRankList(boolean hasData, List<FEOperationRateRankEntity> data, String tip);
    void responseDataToOutOfStock(boolean hasData, List<FEOutOfStockIndexItemEntity> data, String tip);
    void responseDataToOutOfStockRankList(boolean hasData, List<FEOperationRateRankEntity> data, String tip);
    void responseDataToOutOfStockTrend(boolean hasData, List<FEOutOfStockTrendEntity> data, String tip);
    void responseDataToEfficiencyIndex(boolean hasData, FEOperationEfficiencyContentEntity data, String tip);
    void responseDataToEfficiencyRank(boolean hasData, List<FEEfficiencyRankEntity> data, String tip);
    /**
     * Efficiency trend arrives as one entity, whereas out-of-stock trend arrives as a list.
     */
    void responseDataToEfficiencyTrend(boolean hasData, FEEfficiencyTrendEntity data, String tip);
}
