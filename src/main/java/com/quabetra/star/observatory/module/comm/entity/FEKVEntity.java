package com.quabetra.star.observatory.module.comm.entity;

/**
 * 键值实体
 */
public class FEKVEntity {

    public String name; // 字段名

    public Integer id; // id

    /**
     * Each instance nests at most one child, forming a chain rather than a list.
     */
    public FEKVEntity child; // 子级
}
