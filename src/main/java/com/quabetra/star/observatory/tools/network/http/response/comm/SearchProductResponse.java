/*
 * Holds product search results as the list of entities in productSimpleInfoList.
 */
package com.quabetra.star.observatory.tools.network.http.response.comm;

import com.quabetra.star.observatory.module.comm.entity.search.FESearchProductEntity;

import java.util.List;

public class SearchProductResponse {

    public List<FESearchProductEntity> productSimpleInfoList;
}
