package com.quabetra.star.observatory.tools.um;

/**
 * Tags for the screen that raised an event.
 */
public enum UMEventFrom {
    HOME_REVENUE,//首页-营收
    HOME_OPERATION,//首页-运营
    HOME_PRODUCT,//首页-商品
    HOME_BD,//首页-BD
    GMV_LOSS,//GMV损失
}
