/*
 * Shelf list request with relationType fixed to SHELF_TYPE.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

public class ShelfListParams {
    public String relationType = "SHELF_TYPE";
}
