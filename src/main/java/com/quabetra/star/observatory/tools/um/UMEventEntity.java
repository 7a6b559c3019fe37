/*
 * Payload for analytics events that takes name and sfCode from the current user when it is built,
 * leaving duration for the caller.
 */
package com.quabetra.star.observatory.tools.um;

import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;

import app.observatory.config.UserManager;

public class UMEventEntity {
    /**
     * 用户姓名
     */
    public String name;
    /**
     * 工号
     */
    public String sfCode;
    /**
     * 时长
     */
    public Long duration;

    /**
     * Leaves name and sfCode null when no user info exists; UMEventManager.sendEvent and device
     * then send nothing, because sfCode is null.
     */
    public UMEventEntity() {
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            name = userInfoEntity.realName;
            sfCode = userInfoEntity.sfCode;
        }
    }
}
