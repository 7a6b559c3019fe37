/*
 * Holds a customer trend list that Gson fills from either the key cutoffNetTrendList or the
 * alternate key stockoutTrendList, so replies using either key land in the same field.
 */
package com.quabetra.star.observatory.tools.network.http.response.customer;

import com.quabetra.star.observatory.module.main.entity.customer.FECustomerTrendEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FECustomerTrendResponse {

    @SerializedName(value = "cutoffNetTrendList", alternate = {"stockoutTrendList"})
    public List<FECustomerTrendEntity> cutoffNetTrendList;
}
