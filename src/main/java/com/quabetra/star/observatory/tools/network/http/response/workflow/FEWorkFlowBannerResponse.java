/*
 * Holds banner entities, delivered in the list gmvAchievingTopList.
 */
package com.quabetra.star.observatory.tools.network.http.response.workflow;

import com.quabetra.star.observatory.module.workflow.entity.FEBannerEntity;

import java.util.List;

public class FEWorkFlowBannerResponse {

    public List<FEBannerEntity> gmvAchievingTopList;
}
