package com.quabetra.star.observatory.module.loss.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Desc GMV损失实体
 */
public class GmvLossEntity {
    /**
     * 业务特性
     */
    public String businessCharacteristicsName;
    /**
     * 下线损失
     */
    public Double offlineLoss;
    /**
     * 下线损失率
     */
    public Double offlineLossRate;
    /**
     * 库存损失
     */
    @SerializedName("stockutLoss")
    public Double stockOutLoss;
    /**
     * 库存损失率
     */
    @SerializedName("stockoutLossRate")
    public Double stockOutLossRate;
    /**
     * 竞争损失
     */
    public Double rivalLoss;
    /**
     * 竞争损失率
     */
    public Double rivalLossRate;
    /**
     * 撤单损失
     */
    public Double revokeLoss;
    /**
     * 撤单损失率
     */
    public Double revokeLossRate;
    /**
     * GMV
     */
    public Double gmv;
    /**
     * 总损失
     */
    public Double totalLoss;
    /**
     * 总损失率
     */
    public Double totalLossRate;
}
