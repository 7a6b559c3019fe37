/*
 * Holds five lists of GMV detail entities: one for the current data and four comparison series,
 * two period comparisons, one fixed comparison and one same comparison.
 */
package com.quabetra.star.observatory.tools.network.http.response.gmv;

import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVDetailsEntity;

import java.util.List;

public class GMVDetailsResponse {
    public List<FEGMVDetailsEntity> currGmvAchievingDetail;
    public List<FEGMVDetailsEntity> periodCompareOneGmvAchievingDetail;
    public List<FEGMVDetailsEntity> periodCompareTwoGmvAchievingDetail;
    public List<FEGMVDetailsEntity> fixedCompareGmvAchievingDetail;
    public List<FEGMVDetailsEntity> sameCompareGmvAchievingDetail;
}
