package com.quabetra.star.observatory.module.comm.entity.search;

/**
 * 门店搜索实体
 */
public class FEFilterStoreEntity {
    /**
     * 区域id
     */
    public long areaId;
    /**
     * 区域名称
     */
    public String areaName;
}
