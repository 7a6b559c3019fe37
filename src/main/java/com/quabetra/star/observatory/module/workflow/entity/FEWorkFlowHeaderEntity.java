/*
 * Carries the banner list and the message list that the work-flow header shows together.
 */
package com.quabetra.star.observatory.module.workflow.entity;

import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;

import java.util.List;

public class FEWorkFlowHeaderEntity {
    public List<FEBannerEntity> bannerEntities;
    public List<FEMessageEntity> messageEntities;
}
