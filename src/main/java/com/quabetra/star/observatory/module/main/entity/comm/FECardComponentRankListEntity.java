package com.quabetra.star.observatory.module.main.entity.comm;

/**
 * 排行列表组件
 **/
public class FECardComponentRankListEntity {
    //比率
    public String rate;
    //负责人名称
    public String personName;
    //区域名称
    public String areaName;
    //是否是浮点数，默认整数
    public boolean isFloat;
    //备注
    public String reamrk;
}
