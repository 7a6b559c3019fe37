/*
 * Recursive node for the complaint board, holding second- and third-level category names, an order
 * count, two display flags and an area name, with child nodes in subNode.
 */
package com.quabetra.star.observatory.module.customercomplaints.entity;

import java.util.List;

/**
 * description 客诉看版分类
 */
public class FECustomerComplaintsEntity {
    public String category2;
    public String category3;
    public int totalOrders;//订单量
    public boolean isShowCategory2;
    public boolean isShowDetails;
    public String areaName;
    public List<FECustomerComplaintsEntity> subNode;
}
