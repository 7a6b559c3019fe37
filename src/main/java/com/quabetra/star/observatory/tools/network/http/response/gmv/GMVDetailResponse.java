/*
 * Holds GMV detail entities as a list of lists in gmvAchievingDetailList.
 */
package com.quabetra.star.observatory.tools.network.http.response.gmv;

import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVDetailsEntity;

import java.util.List;

public class GMVDetailResponse {

    public List<List<FEGMVDetailsEntity>> gmvAchievingDetailList;
}
