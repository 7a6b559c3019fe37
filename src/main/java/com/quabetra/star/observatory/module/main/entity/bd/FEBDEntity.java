/*
 * Groups one BD card's state: request params, time scope, trend series and content counts.
 * isLoading starts true, so a new card begins as loading.
 */
package com.quabetra.star.observatory.module.main.entity.bd;

import com.quabetra.star.observatory.tools.network.http.request.bd.BDParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

/**
 * BD卡片相关字段
 **/
public class FEBDEntity {
    //参数
    public BDParams params;
    //时间范围
    public TimeScope timeScope;
    //趋势数据
    public List<FEBDTrendSetEntity> febdTrendSetEntityList;
    //内容详情
    public FEBDContentEntity content;
    public boolean isLoading = true;
}
