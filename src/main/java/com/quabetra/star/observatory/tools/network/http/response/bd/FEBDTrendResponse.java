/*
 * Holds the BD trend set entities, returned in the single field list.
 */
package com.quabetra.star.observatory.tools.network.http.response.bd;

import com.quabetra.star.observatory.module.main.entity.bd.FEBDTrendSetEntity;

import java.util.List;

public class FEBDTrendResponse {

    public List<FEBDTrendSetEntity> list;
}
