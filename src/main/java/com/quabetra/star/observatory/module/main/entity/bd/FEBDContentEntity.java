/*
 * Holds the counts shown in a BD card: activation, audit-pass, application and to-activate totals,
 * the first three each with two comparison values.
 */
package com.quabetra.star.observatory.module.main.entity.bd;

/**
 * BD卡片中的内容详情
 **/
public class FEBDContentEntity {

    //激活量
    public int activateNum;
    //审核通过量
    public int auditPassNum;
    //申请量
    public int applyNum;

    //激活量对比
    public int activateNumCompare;
    public int activateNumCompare2;

    //审核通过量对比
    public int auditPassNumCompare;
    public int auditPassNumCompare2;

    //申请量对比
    public int applyNumCompare;
    public int applyNumCompare2;

    //待激活量
    public int toActivateNum;
}
