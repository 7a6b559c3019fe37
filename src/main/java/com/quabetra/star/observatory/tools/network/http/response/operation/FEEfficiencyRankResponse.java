/*
 * Holds efficiency rank entities, supplied in the field storeEffectRankList.
 */
package com.quabetra.star.observatory.tools.network.http.response.operation;

import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;

import java.util.List;

public class FEEfficiencyRankResponse {

    public List<FEEfficiencyRankEntity> storeEffectRankList;
}
