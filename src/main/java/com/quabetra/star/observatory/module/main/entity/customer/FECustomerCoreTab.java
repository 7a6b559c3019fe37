/*
 * Lists the tabs of the key-customer section, each with a display label, and builds the tabs the
 * current user may see from PermissionManager. getTabs checks each tab against the permission code
 * of the same topic by name, so the result keeps enum order and leaves out tabs the user lacks.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import app.observatory.config.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 客户经营-大客户tab
 */
public enum FECustomerCoreTab {

    GMV("GMV"),
    WORK_ORDER("工单"),
    OUT_OF_STOCK("缺货率"),
    OFFLINE_NETWORK("断网率"),
    RIVAL("竞对");

    public final String remark;

    FECustomerCoreTab(String remark) {
        this.remark = remark;
    }

    /**
     * A super user gets all five tabs. Otherwise a tab is added only if the permission list
     * contains its code's name. For example, a list holding just the GMV and RIVAL codes yields
     * [GMV, RIVAL], and an empty list yields an empty result.
     */
    public static List<FECustomerCoreTab> getTabs() {
        List<FECustomerCoreTab> list = new ArrayList<>();
        List<String> list1 = PermissionManager.getInstance().getPermissions();
        if (PermissionManager.getInstance().superUser || list1.contains(PermissionManager.PermissionCode.HOME_CUSTOMER_CORE_GMV.name())) {
            list.add(GMV);
        }
        if (PermissionManager.getInstance().superUser || list1.contains(PermissionManager.PermissionCode.HOME_CUSTOMER_CORE_WORK_ORDER.name())) {
            list.add(WORK_ORDER);
        }
        if (PermissionManager.getInstance().superUser || list1.contains(PermissionManager.PermissionCode.HOME_CUSTOMER_CORE_OUT_OF_STOCK.name())) {
            list.add(OUT_OF_STOCK);
        }
        if (PermissionManager.getInstance().superUser || list1.contains(PermissionManager.PermissionCode.HOME_CUSTOMER_CORE_OFFLINE_NETWORK.name())) {
            list.add(OFFLINE_NETWORK);
        }
        if (PermissionManager.getInstance().superUser || list1.contains(PermissionManager.PermissionCode.HOME_CUSTOMER_CORE_RIVAL.name())) {
            list.add(RIVAL);
        }
        return list;
    }

    public String getRemark() {
        return remark;
    }
}
