/*
 * One category row: name, id and contribution rate.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEGMVCateogryContentEntity {
    public String categoryName;
    public double contributionRate;
    public int categoryId;
}
