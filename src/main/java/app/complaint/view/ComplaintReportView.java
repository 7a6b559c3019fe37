/*
 * View contract with three separate result callbacks, each pairing a success flag and tip with a
 * whole-report list, a single category entity or a list of complaint entities.
 */
package app.complaint.view;

import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsEntity;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsWholeReportEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface ComplaintReportView extends BaseView {

    void responseDataToReport(boolean success, List<FECustomerComplaintsWholeReportEntity> report, String tip);

    void responseDataToCategoryReport(boolean success, FECustomerComplaintsEntity complaintsEntity, String tip);

    /**
     * Takes a list of entities, unlike the single-entity category callback above.
     */
    void responseDataToTop3(boolean success, List<FECustomerComplaintsEntity> complaintsEntity, String tip);

}
