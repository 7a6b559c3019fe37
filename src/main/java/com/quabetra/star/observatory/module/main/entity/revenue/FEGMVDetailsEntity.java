package com.quabetra.star.observatory.module.main.entity.revenue;

import com.quabetra.star.observatory.module.main.entity.comm.FEFloatDataEntity;

/**
 * desc   :业绩-GMV 4个板块实体
 *
 */
public class FEGMVDetailsEntity extends FEFloatDataEntity {
    /**
     * 业务特征名称
     */
    public String businessCharacteristicsName;
    /**
     * 占比 %
     */
    public Double contributionRate;
    /**
     * GMV
     */
    public Double gmv;
    /**
     * 目标GMV
     */
    public Double targetGmv;
    /**
     * 达成率 %
     */
    public Double achievingRate;
    /**
     * 达成GMV
     */
    public double achievingGmv;
}
