/*
 * Lists the top-level message categories, each with a display label and icon resource id.
 * FEMessageEntity resolves msgType with valueOf, so the strings must match these names exactly.
 */
package com.quabetra.star.observatory.module.messagecenter.entity;

import com.quabetra.star.observatory.R;

/**
 * 功能描述：消息类型
 *
 */
public enum FEMessageType {
    RISK("重大风险", R.mipmap.ic_msg_impact),
    WARNING("异常预警", R.mipmap.ic_msg_exception),
    REMINDING("业务提醒", R.mipmap.ic_msg_warn);

    public final String remark;
    public final int icResId;

    FEMessageType(String remark, int icResId) {
        this.remark = remark;
        this.icResId = icResId;
    }
}
