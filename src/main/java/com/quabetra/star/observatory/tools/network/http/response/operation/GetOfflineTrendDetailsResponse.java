/*
 * Holds the offline rate detail entities, returned in cutOffNetTrendDetailVoList.
 */
package com.quabetra.star.observatory.tools.network.http.response.operation;

import com.quabetra.star.observatory.module.main.entity.operation.FEOfflineRateDetailEntity;

import java.util.List;

public class GetOfflineTrendDetailsResponse {

    public List<FEOfflineRateDetailEntity> cutOffNetTrendDetailVoList;
}
