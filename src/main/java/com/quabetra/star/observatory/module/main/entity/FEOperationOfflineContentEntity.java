/*
 * Offline content: a filter time scope, a trend list, and low-sales and non-low-sales shares as
 * strings.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

public class FEOperationOfflineContentEntity {
    /**
     * 过滤的时间
     */
    public TimeScope timeScope;
    public List<FEOperationOfflineTrendEntity> cutOffNetTrendVoList;

    public String lowSalesRate;

    public String notLowSalesRate;

    /**
     * Returns false when the scope or its enum name is missing; a name matching no FETimeLimit
     * constant makes valueOf throw IllegalArgumentException instead of returning false.
     */
    public boolean isCurrentTime() {
        if (null != timeScope) {
            if (null != timeScope.timeLimitEnum) {
                FETimeLimit fetimeLimit = FETimeLimit.valueOf(timeScope.timeLimitEnum);
                return fetimeLimit == FETimeLimit.REAL_TIME;
            }
        }
        return false;
    }
}
