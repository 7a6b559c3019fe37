/*
 * Per-level and overall rates parsed by Gson; each field also accepts an alternate JSON key.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: FECustomerRateEntity
 */

public class FECustomerRateEntity {

    /**
     * Either levelRateList or cusLvCutoffNetRateList in the JSON fills this list.
     */
    @SerializedName(value = "levelRateList", alternate = {"cusLvCutoffNetRateList"})
    public List<FECustomerLevelRateEntity> cusLvCutoffNetRateList;

    @SerializedName(value = "wholeCompareRate", alternate = {"wholeRate"})
    public Double wholeCompareRate;
}
