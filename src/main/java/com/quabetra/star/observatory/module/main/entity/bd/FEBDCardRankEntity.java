package com.quabetra.star.observatory.module.main.entity.bd;

import com.quabetra.star.observatory.module.main.entity.comm.FEAreaTabEntity;
import com.quabetra.star.observatory.tools.network.http.request.bd.BDRankRequestParams;

import java.util.List;

/**
 * BD排行
 **/
public class FEBDCardRankEntity extends FEAreaTabEntity {
    //排行列表
    public List<FEBDRankEntity> list;
    //是否加载中
    public boolean isLoading;
    //BD参数
    public BDRankRequestParams params;
}
