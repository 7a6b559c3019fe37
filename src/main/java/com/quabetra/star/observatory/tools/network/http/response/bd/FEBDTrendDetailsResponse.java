/*
 * Holds a list of time label strings together with a list of lists of BD trend detail entities.
 */
package com.quabetra.star.observatory.tools.network.http.response.bd;

import com.quabetra.star.observatory.module.bd.entity.FEBDTrendDetailsEntity;

import java.util.List;

public class FEBDTrendDetailsResponse {

    public List<String> timeTextList;
    public List<List<FEBDTrendDetailsEntity>> applyTrendDetailList;
}
