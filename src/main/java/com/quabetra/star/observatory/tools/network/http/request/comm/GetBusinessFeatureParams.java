/*
 * Request for business features by feature id and level, both plain ints.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

public class GetBusinessFeatureParams {

    public int businessFeatureFid;
    public int level;

    public GetBusinessFeatureParams(int businessFeatureFid, int level) {
        this.businessFeatureFid = businessFeatureFid;
        this.level = level;
    }
}
