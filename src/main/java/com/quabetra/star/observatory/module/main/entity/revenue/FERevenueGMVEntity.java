/*
 * Holds the state of one GMV tab. This covers its request parameters, its city filter, whether it
 * is the selected tab, the achievement-rate ranking, the content shown, and a loading flag.
 */
package com.quabetra.star.observatory.module.main.entity.revenue;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FEAreaTabEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;

import java.util.List;

/**
 * desc   : 业绩-GMV-实体
 *
 */
public class FERevenueGMVEntity extends FEAreaTabEntity {
    /**
     * GMV请求参数对象
     */
    public GMVParams gmvParams;

    /**
     * 筛选数据
     */
    public FEFilterCityEntity feFilterCityEntity;

    /**
     * Tab 是否为当前对象
     */
    public boolean isCurrent;

    /**
     * GMV达成率排名数据列表
     */
    public List<FEGMVReachRankEntity> reachRankList;

    /**
     * 当前Tab所显示的数据内容
     */
    public FERevenueGMVContentEntity content;

    /**
     * Starts as true, so a newly built tab counts as loading until code sets the flag to false.
     */
    public boolean isLoading = true;

    /**
     * @return 获取 TimeScope 数据
     */
    public TimeScope getTimeScope() {
        // Returns null when gmvParams is unset, so callers must handle a null scope.
        return gmvParams != null ? gmvParams.timeScope : null;
    }
}
