/*
 * Holds a list of GMV detail entities in the field gmvContributionBusinessFeatureRateList.
 */
package com.quabetra.star.observatory.tools.network.http.response.gmv;

import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVDetailsEntity;

import java.util.List;

public class GMVCategoryDetailsResponse {

    public List<FEGMVDetailsEntity> gmvContributionBusinessFeatureRateList;
}
