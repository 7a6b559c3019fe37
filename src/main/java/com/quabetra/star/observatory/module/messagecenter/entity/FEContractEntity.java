/*
 * Holds one expiring-contract record as plain public fields, and getContractValue turns the
 * numeric contract status into a display label.
 */
package com.quabetra.star.observatory.module.messagecenter.entity;

/**
 * 功能描述：临期合同数据Bean对象
 */
public class FEContractEntity {
    /**
     * 合同ID
     */
    public int contractId;

    /**
     * 合同开始时间
     */
    public String contStartTime;

    /**
     * 合同结束时间
     */
    public String contEndTime;

    /**
     * 合同状态
     */
    public int contStatus;

    /**
     * 付费状态
     */
    public String paymentTypeVal;

    /**
     * 客户ID
     */
    public int cusId;

    /**
     * 客户名称
     */
    public String cusName;

    /**
     * 客户等级
     */
    public String cusLevel;

    /**
     * 付费方式
     */
    public int paymentType;

    /**
     * 合同临期文案
     */
    public String contractDeadLineEnum;

    /**
     * 付费对象
     */
    public String paymentObjTypeVal;

    /**
     * 机位数
     */
    public int machinesNum;

    /**
     * 合同形式
     */
    public int contractForm;

    /**
     * 延期次数
     */
    public int delayCount;

    /**
     * 门店可用率百分比
     */
    public double siteAvailablePercentage;

    /**
     * 付费方式占比
     */
    public double paymentTypePercentage;

    /**
     * 付费方式金额
     */
    public double paymentTypeSum;

    /**
     * 利润分成占比
     */
    public double premiumSharePercentage;

    /**
     * 是否睁眼
     */
    public boolean isOpenEye;

    /**
     * Maps the status code to a label: 40 gives "signed" (已签章), 50 gives "invalid" (已失效), and any
     * other value gives "awaiting signature" (待签章). That includes the default 0 of an unset field,
     * so a missing status shows as awaiting signature.
     */
    public String getContractValue(){
        if(contStatus == 40){
            return "已签章";
        }else if(contStatus == 50){
            return "已失效";
        }else{
            return "待签章";
        }
    }
}
