/*
 * View contract with eleven independent callbacks, each delivering one customer dataset with a
 * has-data flag and a tip string. Entity types are shared across callbacks. The rate entity serves
 * both offline-network and stock-out. The trend list serves both of their trend callbacks. The
 * shelf-revoke entity list serves revoke time, shelf-revoke reason and visit number. Because of
 * this sharing, the method that is called, not the argument type, tells which panel the data
 * belongs to.
 */
package app.dashboard.view;

import com.quabetra.star.observatory.module.main.entity.customer.FECustomerGmvEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerOverviewEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRivalEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerShelfRevokeEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerTrendEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerWorkFlowEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface CustomerView extends BaseView {

    void responseDataToCustomerOverview(boolean hasData, FECustomerOverviewEntity data, String tip);
    void responseDataToCustomerRival(boolean hasData, FECustomerRivalEntity data, String tip);
    void responseDataToGmv(boolean hasData, FECustomerGmvEntity data, String tip);
    void responseDataToOfflineNetwork(boolean hasData, FECustomerRateEntity data, String tip);
    void responseDataToOfflineNetworkTrend(boolean hasData, List<FECustomerTrendEntity> data, String tip);
    void responseDataToRevokeTime(boolean hasData, List<FECustomerShelfRevokeEntity> data, String tip);
    void responseDataToShelfRevokeReason(boolean hasData, List<FECustomerShelfRevokeEntity> data, String tip);
    void responseDataToStockOut(boolean hasData, FECustomerRateEntity data, String tip);
    void responseDataToStockOutTrend(boolean hasData, List<FECustomerTrendEntity> data, String tip);
    void responseDataToWorkFlowOrder(boolean hasData, FECustomerWorkFlowEntity data, String tip);
    /**
     * Uses the shelf-revoke entity list type for visit counts as well.
     */
    void responseDataToVisitNum(boolean hasData, List<FECustomerShelfRevokeEntity> data, String tip);
}
