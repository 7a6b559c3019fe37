/*
 * Rank card state: rows, a loading flag and the BDRankRequestParams used to fetch them.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.tools.network.http.request.bd.BDRankRequestParams;

import java.util.List;

public class FEBDCardRankEntity {

    public List<FEBDRankEntity> list;

    public boolean isLoading;

    public BDRankRequestParams params;
}
