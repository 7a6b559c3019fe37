/*
 * Holds the fields of a contract list request, including paging.
 */
package com.quabetra.star.observatory.tools.network.http.request.message;

import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;

public class ContractListParams {

    public int id;
    public String condition;
    public PageRequestParams pageRequest;
    public String contractDeadLineEnum;

    /**
     * Creates pageRequest up front so callers can set page fields without a null check.
     */
    public ContractListParams() {
        pageRequest = new PageRequestParams();
    }
}
