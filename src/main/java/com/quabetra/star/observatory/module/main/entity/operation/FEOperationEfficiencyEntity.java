/*
 * Holds the store efficiency section of an area tab: request params, summary content, area ranking
 * and trend.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import com.quabetra.star.observatory.module.main.entity.comm.FEAreaTabEntity;
import com.quabetra.star.observatory.tools.network.http.request.operation.FEEfficiencyParams;

import java.util.List;

/**
 * description: FEOperationEfficiencyEntity
 */

public class FEOperationEfficiencyEntity extends FEAreaTabEntity {

    public FEEfficiencyParams feEfficiencyParams;

    public FEOperationEfficiencyContentEntity content;

    public List<FEEfficiencyRankEntity> rankList;

    public FEEfficiencyTrendEntity trendEntity;

    /**
     * Starts true, so a fresh instance shows as loading until cleared.
     */
    public boolean isLoading = true;
}
