/*
 * One rank row with area, person, rate and remark text plus an isFloat flag.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FECardComponentRankEntity {
    public String areaName;
    public String personName;
    public String rate;
    public String reamrk;
    public boolean isFloat;
}
