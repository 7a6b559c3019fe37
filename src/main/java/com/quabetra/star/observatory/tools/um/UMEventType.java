package com.quabetra.star.observatory.tools.um;

/**
 * Constant names go out as event IDs through name(), so renaming a constant changes its ID.
 */
public enum UMEventType {
    OPEN_APP,//打开app
    OPEN_FILTER,//打开筛选
    DATE_FILTER,//日期筛选
    CLICK_NOTIFICATION,//点击通知
    E_LOGIN_EXCEPTION,//登录异常
    E_LOGIN_HISTORY,//登录历史
    E_SCREEN_SHOT,//截屏事件
    E_DISABLE_NOTIFICATION,//关闭通知
    E_OPEN_SCREEN_SHOT,//开启截屏事件
    BD_NUM,//首页BD-商机数量
    BD_TREND,//首页BD-趋势
    BD_TREND_DETAILS,//首页BD-趋势-明细信息
    BD_RANK,//商机排名
    USER_PAGE,//用户界面停留
    OPEN_NOTICE,//打开通知
    PROFIT_CAL,//利润测算
    COMPARE_INDEX,//指标-查看对比页
    CUSTOMER_TAB,//客户 tab 点击
    MULTI_DEVICE_LOGIN,//多端登录
    DEVICE,//设备信息
    JPUSH_REGISTRATIONID,
    ;

    /**
     * Returns null for an unknown name. A null argument also yields null, since the
     * NullPointerException thrown by valueOf is caught.
     */
    public static UMEventType getType(String type) {
        UMEventType msgTypeEnum = null;
        try {
            msgTypeEnum = UMEventType.valueOf(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgTypeEnum;
    }
}
