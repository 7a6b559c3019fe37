/*
 * Holds the GMV category content entities in the list gmvContributionCategoryList.
 */
package com.quabetra.star.observatory.tools.network.http.response.gmv;

import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryContentEntity;

import java.util.List;

public class GMVCategoryResponse {

    public List<FEGMVCategoryContentEntity> gmvContributionCategoryList;
}
