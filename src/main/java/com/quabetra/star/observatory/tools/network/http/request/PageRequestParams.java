/*
 * Paging and sort settings. The defaults are 15 items from page 1, and reset restores only those
 * two fields, keeping the sort fields.
 */
package com.quabetra.star.observatory.tools.network.http.request;

/**
 * 分页请求参数
 */
public class PageRequestParams {
    public int limit = 15;
    public int page = 1;
    public String sortEnum;
    public String sortKey;
    public String sortType;

    public void reset() {
        this.limit = 15;
        this.page = 1;
    }
}
