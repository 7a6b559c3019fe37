package com.quabetra.star.observatory.module.web.entity;

import com.quabetra.star.observatory.module.comm.entity.FEKVEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.google.gson.Gson;

/**
 * @PackAge: com.quabetra.star.observatory.module.web.entity
 */
public class FEH5QueryParams {

    /**
     * 区域范围 local 本部 not_local 管区 若不传,则获取所有
     */
    public String areaRange;
    /**
     * 城市
     */
    public FEFilterCityEntity city;
    /**
     * 顾客等级
     * 不传,则获取所有
     */
    public String cusLevel;
    /**
     * 顾客种类
     */
    public FEKVEntity customerCategory;
    /**
     * 时间维度绝对值
     */
    public TimeScope timeScope;
    /**
     * 工单编号
     */
    public String workOrderId;
    /**
     * 货架年限
     */
    public FEFilterEntity.FEValueEntity shelfAgeType;
    /**
     * 货架大小
     */
    public FEFilterEntity.FEValueEntity shelfType;
    /**
     * gmv波动等级 不传,则获取所有
     */
    public String gmvUndulateLevel;
    /**
     * 页面字段枚举  其中 ABNORMAL_MONTH月异常 ACTIVE_PROGRESS活动进度
     */
    public String pageEnum;
    /**
     * 下钻原因
     */
    public String existReason;
    /**
     * 缺货下钻指标 网点缺货、外卖渠道缺货 不传 默认为网点
     */
    public String outOfStockIndexType;
    /**
     * 继续坏类型 OFFLINE(掉网)、OUT_STOCK(缺货)
     */
    public String pageType;
    /**
     * 历史时间
     */
    public String historyTime;
    /**
     * 推送消息id
     */
    public String pushMsgId;

    /**
     * 序列化json
     *
     * @return json字符串
     */
    public String getQueryParamsStr() {
        // Gson skips null fields by default, so an unset filter is left out of the JSON. Per the
        // field docs, that means "get all". With only areaRange = "local" set, the output is
        // {"areaRange":"local"}. Each call builds a new Gson, and every non-transient field of
        // this object goes in.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
