/*
 * Category GMV card state: category rows, a loading flag that is false by default, and request
 * params.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCateogryParams;

import java.util.List;

public class FEGMVCategoryEntity {

    public List<FEGMVCateogryContentEntity> list;
    public boolean isLoading;
    public GMVCateogryParams gmvCateogryParams;

}
