/*
 * Product category tree node decoded by Gson, with child categories read from the
 * categoryTreeVoChildList key.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 筛选-商品类别实体
 */
public class FEFilterProductCateogryEntity {

    public long categoryFid;

    public long categoryId;

    public String categoryName;

    @SerializedName(value = "categoryTreeVoChildList")
    public List<FEFilterProductCateogryEntity> children; // 二级类别列表
}
