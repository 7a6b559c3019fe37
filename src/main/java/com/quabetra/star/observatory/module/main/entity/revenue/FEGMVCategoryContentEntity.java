package com.quabetra.star.observatory.module.main.entity.revenue;

/**
 * desc   : GMV品类查询
 *
 */
public class FEGMVCategoryContentEntity {
    /**
     * 品类ID
     */
    public int categoryId;
    /**
     * 品类名称
     */
    public String categoryName;
    /**
     * 占比
     */
    public double contributionRate;
}
