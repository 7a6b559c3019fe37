/*
 * Plain data holder pairing a numeric id with a name for a business feature.
 */
package com.quabetra.star.observatory.module.comm.entity;

/**
 * 业务特性实体
 */
public class FEBusinessFeatureEntity {

    public int id; // id
    public String name; // 名称

}
