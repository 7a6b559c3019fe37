/*
 * Holds one labelled row: its name, value, arrow flag and icon resource id.
 */
package com.quabetra.star.observatory.module.mine.entity;

/**
 * @Description : 我的-数据实体类
 */
public class FEMineItemEntity {
    public String name;
    public String value;
    public boolean isShowArrow = false;
    public int icResourceId = -1;
}
