/*
 * Plain int counts for the BD summary: applications, pending, audit-passed and activated, most
 * paired with a same-period comparison value.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEBDContentEntity {

    /**
     * 申请数
     */
    public int applyNum;
    /**
     * 申请数同期值
     */
    public int applyNumCompare;
    /**
     * 待激活数
     */
    public int toActivateNum;
    /**
     * 审核通过激活数
     */
    public int auditPassNum;
    /**
     * 审核通过激活数同期值
     */
    public int auditPassNumCompare;
    /**
     * 激活数
     */
    public int activateNum;
    /**
     * 激活数同期值
     */
    public int activateNumCompare;
}
