/*
 * Holds offline-network figures for one time scope: hard-offline shares for low-sales and other
 * points as strings, and soft-offline trend series. isCurrentTime reports whether the scope is
 * real time.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

/**
 * description: FEOperationOfflineContentEntity
 */

public class FEOperationOfflineContentEntity {

    public TimeScope timeScope;

    /**
     * 【硬断】低销点位断网占比(当前断网天数>0认为在断网状态)/（低销点位个数*当前天数）
     */
    public String lowSalesRate;

    /**
     * 【硬断】非低销点位断网占比(当前断网天数>0认为在断网状态)/（非低销点位个数*当前天数）
     */
    public String notLowSalesRate;

    /**
     * 【硬断】低销点位断网占比同比上周
     */
    public String lowSalesLastWeekSameCompareRate;

    /**
     * 【硬断】非低销点位断网占比同比上周
     */
    public String notLowSalesLastWeekSameCompareRate;

    /**
     * 【软断】断网数列表
     */
    public List<FEOperationOfflineTrendEntity> cutOffNetTrendVoList;

    /**
     * 是否是实时
     */
    public boolean isCurrentTime() {
        // A null scope or a null enum string gives false before valueOf runs.
        if (timeScope != null && timeScope.timeLimitEnum != null) {
            // valueOf throws IllegalArgumentException if timeLimitEnum matches no FETimeLimit
            // name.
            if (FETimeLimit.valueOf(timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME) {
                return true;
            }
        }
        return false;
    }
}
