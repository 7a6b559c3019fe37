/*
 * Extends CommFilterParams with a category id for a category detail request.
 */
package com.quabetra.star.observatory.tools.network.http.request.gmv;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;

// GMV品类明细
public class GMVCategoryDetaislParams extends CommFilterParams {
    /**
     * Primitive long, so it is 0 until set and can never be null.
     */
    public long categoryId;
}
