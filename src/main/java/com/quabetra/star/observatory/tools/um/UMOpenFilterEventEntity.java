/*
 * Data holder whose public string fields describe a filter-open event; it has no behaviour.
 */
package com.quabetra.star.observatory.tools.um;

public class UMOpenFilterEventEntity {


    public String sfCode;
    public String name;
    public String from;
    public String fromRemark;
    public String filterTypes;

}
