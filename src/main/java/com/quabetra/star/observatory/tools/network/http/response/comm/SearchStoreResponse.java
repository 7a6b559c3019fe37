/*
 * Holds store search results as filter store entities in shelfAreaInfoList.
 */
package com.quabetra.star.observatory.tools.network.http.response.comm;

import com.quabetra.star.observatory.module.comm.entity.search.FEFilterStoreEntity;

import java.util.List;

public class SearchStoreResponse {

    public List<FEFilterStoreEntity> shelfAreaInfoList;
}
