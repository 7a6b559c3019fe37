/*
 * Carries the list of business report entities in the field operatingStatementVOList.
 */
package com.quabetra.star.observatory.tools.network.http.response.businessreport;

import com.quabetra.star.observatory.module.businessreport.entity.FEBusinessReportEntity;

import java.util.List;

public class BusinessReportResponse {

    public List<FEBusinessReportEntity> operatingStatementVOList;
}
