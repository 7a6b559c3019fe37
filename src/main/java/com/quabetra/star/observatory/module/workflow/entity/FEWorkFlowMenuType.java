/*
 * Lists the work-flow menu entries, each with a label and a normal icon and a disabled icon, and
 * picks the icon by permission.
 */
package com.quabetra.star.observatory.module.workflow.entity;

import com.quabetra.star.observatory.R;

import app.observatory.config.PermissionManager;

public enum FEWorkFlowMenuType {
    /**
     * INDEX_COMPARE passes the same icon twice, so it has no separate disabled look.
     */
    INDEX_COMPARE("指标对比", R.mipmap.ic_work_flow_menu_compare, R.mipmap.ic_work_flow_menu_compare),
    PROFIT_CAL("利润测算", R.mipmap.ic_work_flow_menu_cal, R.mipmap.ic_work_flow_menu_cal_disable);
    
    public final String remark;
    public final int icResId;
    public final int disableIcResId;

    FEWorkFlowMenuType(String remark, int icResId, int disableIcResId) {
        this.remark = remark;
        this.icResId = icResId;
        this.disableIcResId = disableIcResId;
    }

    /**
     * INDEX_COMPARE always gets its normal icon. PROFIT_CAL gets its normal icon only when
     * canViewProfitCal is true, and otherwise its disabled icon.
     */
    public int getIcResId() {
        if (this == INDEX_COMPARE || PermissionManager.getInstance().canViewProfitCal()) {
            return this.icResId;
        }
        return this.disableIcResId;
    }

    public String getRemark() {
        return this.remark;
    }
}
