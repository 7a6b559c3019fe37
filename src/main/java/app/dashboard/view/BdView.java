/*
 * View contract with three independent callbacks for trend, detail and rank data, each carrying a
 * has-data flag and a tip string.
 */
package app.dashboard.view;

import com.quabetra.star.observatory.module.main.entity.bd.FEBDContentEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDRankEntity;
import com.quabetra.star.observatory.tools.network.http.response.bd.FEBDTrendResponse;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface BdView extends BaseView {

    void responseDataToApplyTrend(boolean hasData, FEBDTrendResponse data, String tip);

    void responseDataToApplyDetail(boolean hasData, FEBDContentEntity data, String tip);

    /**
     * Only this callback takes a list; the other two take a single object.
     */
    void responseDataToRankList(boolean hasData, List<FEBDRankEntity> data, String tip);

}
