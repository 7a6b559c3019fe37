/*
 * Defines the message subtypes, each with a display label and an icon resource id. getLogicType
 * maps subtype strings from messages onto these constants and sends unknown strings to
 * ZERO_ONLINE. isWarn and isCustomerComplaint group specific constants into categories.
 */
package com.quabetra.star.observatory.module.messagecenter.entity;

import com.quabetra.star.observatory.R;

/**
 * 功能描述：消息类别类型
 *
 */
public enum FEMessageLogicType {
    /**
     * Each constant pairs a Chinese label with a mipmap icon. The three LV34 types share the same
     * warning icon.
     */
    STOCK_OUT("缺货预警", R.mipmap.ic_message_stock_out),
    OFF_LINE("断网预警", R.mipmap.ic_message_network_offline),
    ZERO_ONLINE("0联网预警", R.mipmap.ic_message_zero_network),
    MAJOR_DOWN("甲级下滑预警", R.mipmap.ic_message_a_shelf_down),
    FOOD_SAFETY("食品安全问题客诉", R.mipmap.ic_message_product_safe_question),
    FOOD_PROBLEM("商品问题客诉", R.mipmap.ic_message_product_question),
    SHELF_LEAVE("撤柜客诉", R.mipmap.ic_message_remove_shelf),
    LV34_CUSTOMER("价值客户工单提醒", R.mipmap.ic_msg_warn),
    LV34_MAJOR_OFF_LINE("价值客户甲乙级断网提醒", R.mipmap.ic_msg_warn),
    LV34_CONTRACT_DEAD_LINE("价值客户合同临期提醒",R.mipmap.ic_msg_warn);

    FEMessageLogicType(String remark, int icResId) {
        this.remark = remark;
        this.icResId = icResId;
    }

    public final String remark;
    public final int icResId;

    public int getIcResId() {
        return icResId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns null only for null input. Exact name matches return their constant, and every other
     * string returns ZERO_ONLINE: for example, "UNKNOWN" yields ZERO_ONLINE and therefore opens
     * the zero-network page in toDetails.
     */
    public static FEMessageLogicType getLogicType(String logicType) {
        if (null == logicType) {
            return null;
        }

        if (logicType.equals(STOCK_OUT.name())) {
            return STOCK_OUT;
        }

        if (logicType.equals(OFF_LINE.name())) {
            return OFF_LINE;
        }

        if (logicType.equals(MAJOR_DOWN.name())) {
            return MAJOR_DOWN;
        }

        if (logicType.equals(FOOD_SAFETY.name())) {
            return FOOD_SAFETY;
        }

        if (logicType.equals(SHELF_LEAVE.name())) {
            return SHELF_LEAVE;
        }

        if (logicType.equals(FOOD_PROBLEM.name())) {
            return FOOD_PROBLEM;
        }

        if (logicType.equals(LV34_CUSTOMER.name())) {
            return LV34_CUSTOMER;
        }

        if (logicType.equals(LV34_MAJOR_OFF_LINE.name())) {
            return LV34_MAJOR_OFF_LINE;
        }
        if (logicType.equals(LV34_CONTRACT_DEAD_LINE.name())){
            return LV34_CONTRACT_DEAD_LINE;
        }

        return ZERO_ONLINE;
    }

    /**
     * True only for LV34_CUSTOMER and LV34_MAJOR_OFF_LINE; LV34_CONTRACT_DEAD_LINE is not
     * included.
     */
    public boolean isWarn(){
        return this == LV34_CUSTOMER || this == LV34_MAJOR_OFF_LINE;
    }

    /**
     * True for the three complaint subtypes only; LV34_CUSTOMER returns false even though
     * toDetails opens the same work-order page for it.
     */
    public boolean isCustomerComplaint(){
        return this == FOOD_SAFETY || this == SHELF_LEAVE || this == FOOD_PROBLEM;
    }


}
