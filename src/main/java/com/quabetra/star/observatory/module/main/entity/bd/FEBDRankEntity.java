package com.quabetra.star.observatory.module.main.entity.bd;

/**
 * BD排行
 **/
public class FEBDRankEntity {
    //工作区域
    public String areaName;
    //区域负责人
    public String areaResponsibleName;
    //BD个数
    public int bdCount;
    //激活量
    public int activateCount;
}
