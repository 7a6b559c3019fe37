/*
 * Holds the GMV loss entities, returned as the single field list.
 */
package com.quabetra.star.observatory.tools.network.http.response.gmvloss;

import com.quabetra.star.observatory.module.loss.entity.GmvLossEntity;

import java.util.List;

public class FEGmvLossResponse {

    public List<GmvLossEntity> list;
}
