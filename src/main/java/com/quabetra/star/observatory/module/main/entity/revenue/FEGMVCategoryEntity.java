/*
 * Pairs the GMV category request parameters with a loading flag and the category rows that come
 * back.
 */
package com.quabetra.star.observatory.module.main.entity.revenue;

import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCateogryParams;

import java.util.List;

public class FEGMVCategoryEntity {

    public GMVCateogryParams gmvCateogryParams ;
    public boolean isLoading;
    public List<FEGMVCategoryContentEntity> list ;
}
