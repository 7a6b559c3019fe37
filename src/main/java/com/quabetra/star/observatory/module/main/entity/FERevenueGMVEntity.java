/*
 * Revenue GMV card state: city filter, content, request params, a current flag and attainment rank
 * rows; isLoading is true on construction.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;

import java.util.List;

public class FERevenueGMVEntity {
    public FEFilterCityEntity feFilterCityEntity;

    public boolean isLoading = true;

    public FERevenueGMVContentEntity content;

    public GMVParams gmvParams;

    public boolean isCurrent;
    //营收排名数据
    public List<FEGMVReachRankEntity> reachRankList;

    //获取gmv请求参数中的时间范围
    public TimeScope getTimeScope() {
        // Returns null when gmvParams is unset; this is the requested scope, kept apart from
        // content.timeScope.
        if (null != gmvParams) {
            return gmvParams.timeScope;
        }
        return null;
    }
}
