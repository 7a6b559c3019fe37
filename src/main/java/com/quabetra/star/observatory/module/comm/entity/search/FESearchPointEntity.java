package com.quabetra.star.observatory.module.comm.entity.search;

/**
 * 搜索网点实体
 */
public class FESearchPointEntity {
    /**
     * 店铺名称
     */
    public String shelfName;

    /**
     * 店铺id
     */
    public long shelfId;

    /**
     * 店铺code
     */
    public String shelfCode;
}
