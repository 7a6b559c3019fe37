/*
 * Wraps a paged result so its list sits one level down, under pageResponse.
 */
package com.quabetra.star.observatory.tools.network.http.response;

public class PageBodyResponse<T> {

    public PageResponse<T> pageResponse;
}
