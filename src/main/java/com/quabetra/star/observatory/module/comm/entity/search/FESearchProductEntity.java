package com.quabetra.star.observatory.module.comm.entity.search;

/**
 * 搜索产品实体
 */
public class FESearchProductEntity {
    /**
     * 产品名称
     */
    public String productName;

    /**
     * 产品id
     */
    public int productId;
}
