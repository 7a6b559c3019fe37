/*
 * Holds one page of a paged result as the list records.
 */
package com.quabetra.star.observatory.tools.network.http.response;

import java.util.List;

public class PageResponse<T> {

    public List<T> records;
}
