/*
 * BD card state holding params, counts and trends; isLoading is true on construction.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.tools.network.http.request.bd.BDParams;

public class FEBDEntity {
    public BDParams params;
    public boolean isLoading = true;
    public FEBDContentEntity content;
    public FEBDTrendSetEntity febdTrendSetEntity;
}
