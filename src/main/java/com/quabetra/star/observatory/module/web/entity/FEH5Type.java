/*
 * Maps each H5 page the app can open to its route fragment, and opens those pages in FEH5Activity
 * by putting a URL under the bundle key "webUrl". toWeb builds the full address from getUrl,
 * optionally adding a URL-encoded params query, while toLocal passes routeUrl itself, which for
 * the two protocol pages is a bundled asset file and also sets a title. isCanScreenShot checks a
 * URL against BLACK_URL_LIST, a separate static list of route fragments, so a page is blocked only
 * if one of those strings appears in its URL.
 */
package com.quabetra.star.observatory.module.web.entity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;

import app.observatory.config.UrlConfig;
import app.util.ActivityNavigator;
import app.util.EmptyChecker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @PackAge: com.quabetra.star.observatory.module.web.entity
 * @Description: h5 类型
 **/
public enum FEH5Type {
    /**
     * GMV预警
     */
    GMV_WARN("r-ag-list"),

    /**
     * 收益数据
     */
    REVENUE_DATA("main/r-home"),
    /**
     * 收益达成率
     */
    REACH_RANK_RATE("r-grs-index"),
    /**
     * gmv进度分布
     */
    GMV_TIME_RANGE("r-grt-index"),
    /**
     * 实际收益进度分布
     */
    ACTUALLY_TIME_RANGE("r-rit-index"),
    /**
     * 实际收益预警
     */
    ACTUALLY_WARN("r-ria-list"),
    /**
     * 实际收益达成率
     */
    ACTUALLY_REACH_RANK("r-rir-list"),
    /**
     * 缺货趋势
     */
    OUT_OF_STOCK_TREND("o-oos-trend"),
    /**
     * 缺货详情
     */
    OUT_OF_STOCK_DETAILS("o-oos-details"),

    /**
     * 网点缺货top
     */
    OUT_OF_STOCK_RANK_LIST("o-oos-list"),

    /**
     * 掉网网点
     */
    OFFLINE_DETAILS("o-oon-details"),

    /**
     * 掉网时长分布
     */
    OFFLINE_TIME_RANGE(""),
    /**
     * 掉网网点top
     */
    OFFLINE_RANK_LIST("o-oon-list"),

    /**
     * bd人效
     */
    BD_TREND_DETAILS("bd-n-details"),

    /**
     * bd排名跳详情
     */
    BD_RANK_LIST("bd-p-ranking"),

    /**
     * 动销趋势
     */
    EFFICIENCY_DETAILS("o-e-detail"),

    /**
     * 待激活占比
     */
    BD_WAIT_ACTIVE_POINT("bd-w-a-point"),

    /**
     * 申请单占比
     */
    BD_APPLY_DETAIL_POINT("bd-a-d-point"),


    /**
     * 用户协议
     */
    USER_PROTOCOL("file:///android_asset/user_protocol.html"),
    /**
     * 隐私协议
     */
    PRIVACY_PROTOCOL("file:///android_asset/privacy_protocal.html"),


    /**
     * 同期比
     */
    INDICATOR_COMPARISON("wb-tc-index"),

    /**
     * 缺货连坏
     */
    OUT_OF_STOCK_CONTINUED_BAD("m-csos-index"),

    OFFLINE_CONTINUED_BAD("m-cols-index"),

    /**
     * 0网点
     */
    ZERO_NETWORK("m-ools-detail"),

    /**
     * 堵点
     */
    UNSALABLE("r-ug-shelf"),

    /**
     * 网点掉网货架
     */
    OFFLINE_NETWORK_SHELF("w-rs-offLine-detail"),

    /**
     * 缺货遗留货架
     */
    OUT_OF_STOCK_SHELF("w-rs-outOfStock-detail"),
    /**
     * 低周转货架
     */
    LOW_SALE_SHELF("w-rs-quality-detail"),

    /**
     * a类网点
     */
    A_SHELF_DOWN("m-gdos-index"),
    /**
     * 售后工单详情
     */
    WORK_ORDER_DETAILS("m-cc-details"),
    /**
     * 绩效计算
     */
    CAL_MONEY("wb-pb-index"),
    /**
     * 客户投诉详情
     */
    CUSTOMER_COMPLAINTS_LIST("m-cc-index"),

    /**
     * 活动审核详情
     */
    BD_AUDIT_DETAILS("bd-pd-details"),

    /**
     * 活动跳转详情, 包含待激活, 待审核总数
     */
    BD_ACTIVE_DETAILS("bd-a-list"),

    /**
     * 顾客 指标
     */
    CUSTOMER_INDEX("c-s-index"),

    /**
     * 顾客 对比
     */
    CUSTOMER_DIFF("c-s-diff"),

    CUSTOMER_WORK_ORDER("m-wo-list-total"),

    /**
     * 撤柜的网点顾客列表
     */
    REMOVE_SHELF_LIST("c-rs-list"),

    /**
     * 影响的网点顾客列表
     */
    REMOVE_IMPACT_SHELF_LIST("c-rsc-list"),

    /**
     * 网点掉网明细详情
     */
    NETWORK_OFFLINE_SHELF_DETAILS("m-ols-list"),

    /**
     * 店员直问缺货出清详情
     */
    SHOPPER_OUT_OF_STOCK_DETAILS("o-oos-shop-list"),

    /**
     * 货架缺货出清详情
     */
    SHELF_OUT_OF_STOCK_DETAILS("o-oos-shelf-list"),

    /**
     * 缺货归因详情
     */
    SHELF_ANALYSIS("o-oos-shelf-analysis"),

    /**
     * 没有顾客池权限
     */
    NO_AUTH("notAuth"),

    /**
     * 自定义url
     */
    CUSTOM("/");

    /**
     * 不能截屏的url
     */
    public static final List<String> BLACK_URL_LIST = new ArrayList<String>() {
        {
            // Matching in isCanScreenShot is by substring, so each entry blocks any URL containing
            // it; the CUSTOMER_INDEX and CUSTOMER_DIFF routes appear here, while the other entries
            // match no constant in this enum.
            add("c-s-index");
            add("c-s-diff");
            add("c-s-list");
            add("c-s-stock");
            add("c-s-gmv");
            add("c-s-stock-out-network");
        }
    };

    /**
     * 路由后的路径
     */
    public final String routeUrl;

    /**
     * Every constant passes a non-null route, so getUrl never appends "null" to the base.
     */
    FEH5Type(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    /**
     * 查看这个url是否能截屏
     *
     * @param url 获取到的路由
     */
    public static boolean isCanScreenShot(String url) {
        // A null or empty URL skips the loop and is treated as allowed to screenshot.
        boolean ret = true;
        if (EmptyChecker.isNotEmpty(url)) {
            for (String str : BLACK_URL_LIST) {
                // For example, a URL ending in "c-s-diff?params=x" contains "c-s-diff" and returns
                // false at that entry without checking the rest.
                if (url.contains(str)) {
                    return false;
                }
            }
        }
        return ret;
    }

    /**
     * 线上h5地址 + 路由
     */
    public String getUrl() {
        // The base is the h5Url setting, a hash route, so GMV_WARN gives ".../#/r-ag-list".
        // CUSTOM gives a trailing "#//", and an empty routeUrl leaves just "#/".
        return UrlConfig.getH5Url() + routeUrl;
    }

    /**
     * 本地跳转, 就是跳转h5类型的本地跳转
     *
     * @param context
     */
    public void toLocal(Context context) {
        Bundle bundle = new Bundle();
        // The raw routeUrl is passed, not getUrl(), so only the protocol constants, whose routes
        // are asset file URLs, yield a complete address; any other constant passes just its route
        // fragment and gets no "webTitle".
        bundle.putString("webUrl", routeUrl);
        //判断跳哪个
        if (this == USER_PROTOCOL) {
            bundle.putString("webTitle", "用户服务协议");
        } else if (this == PRIVACY_PROTOCOL) {
            bundle.putString("webTitle", "隐私协议");
        }
        // The context is cast to Activity, so callers must pass an Activity or this throws
        // ClassCastException.
        ActivityNavigator.startActivityWithBundle((Activity) context, FEH5Activity.class, bundle);
    }


    /**
     * Delegates with null params, so the bundle gets the bare getUrl() with no query.
     */
    public void toWeb(Context context) {
        this.toWeb(context, null);
    }

    public void toWeb(Context context, String params) {
        Bundle bundle = new Bundle();

        // An empty string is not null, so it still gets a "?params=" suffix; only null skips the
        // query.
        if (params != null) {
            // Params are URL-encoded with URLEncoder's default charset and appended as one
            // "params" query value; for example params {"a":1} gives getUrl() +
            // "?params=%7B%22a%22%3A1%7D".
            bundle.putString("webUrl", String.format("%s?params=%s", getUrl(), URLEncoder.encode(params)));
            Log.e("TAG", String.format("%s?params=%s", getUrl(), URLEncoder.encode(params)));
        } else {
            bundle.putString("webUrl", getUrl());
        }
        // The same Activity requirement as toLocal applies here.
        ActivityNavigator.startActivityWithBundle((Activity) context, FEH5Activity.class, bundle);
    }

}
