/*
 * Holds the product category filter entities in the field categoryTreeVoList.
 */
package com.quabetra.star.observatory.tools.network.http.response.comm;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterProductCateogryEntity;

import java.util.List;

public class ProductCateogryResponse {

    public List<FEFilterProductCateogryEntity> categoryTreeVoList;
}
