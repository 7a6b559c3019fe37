/*
 * Holds the search point results, which arrive in the field shelfList.
 */
package com.quabetra.star.observatory.tools.network.http.response.comm;

import com.quabetra.star.observatory.module.comm.entity.search.FESearchPointEntity;

import java.util.List;

public class SearchPointResponse {

    public List<FESearchPointEntity> shelfList;
}
