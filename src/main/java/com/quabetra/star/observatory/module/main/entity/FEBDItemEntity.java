/*
 * One labelled number with a comparison value; isShowCompare defaults to true.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEBDItemEntity {
    public int number;
    public String name;
    public String remark;
    public int compareNum;
    public boolean isShowCompare = true;
}
