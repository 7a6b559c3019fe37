/*
 * GMV detail row that adds GMV figures to the inherited comparison rates. achievingGmv is a
 * primitive that defaults to 0, while the boxed Double fields stay null when unset.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEGMVDetailsEntity extends FEFloatDataEntity {

    /**
     * 业务特性名称
     */
    public String businessCharacteristicsName;
    /**
     * 达成GMV
     */
    public double achievingGmv;
    /**
     * 达成率
     */
    public Double achievingRate;
    /**
     * 目标GMV
     */
    public Double targetGmv;
    /**
     * GMV
     */
    public Double gmv;

    /**
     * 贡献率
     */
    public Double contributionRate;



}
