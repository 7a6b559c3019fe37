/*
 * Fuzzy product search by product name.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

//模糊查询商品
public class SearchProductParams {
    public String productName;

    public SearchProductParams(String productName) {
        this.productName = productName;
    }
}
