/*
 * View contract with four callbacks, each carrying separate has-data and success flags, a tip, and
 * either a GMV content entity or a reach-rank list. The GMV and reach-rank pair is repeated for
 * actual figures, using the same entity types, so only the method name tells the two apart.
 */
package app.dashboard.view;

import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVReachRankEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVContentEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface RevenueView extends BaseView {

    void responseDataToGMV(boolean hasData, boolean success, FERevenueGMVContentEntity data, String tip);

    void responseDataToReachRank(boolean hasData, boolean success, List<FEGMVReachRankEntity> data, String tip);

    void responseDataToActuallyGMV(boolean hasData, boolean success, FERevenueGMVContentEntity data, String tip);

    void responseDataToActuallyReachRank(boolean hasData, boolean success, List<FEGMVReachRankEntity> data, String tip);
}
