/*
 * Page visit payload for UMEventManager.page, filled at construction with the current user's name
 * and sfCode when a user exists.
 */
package com.quabetra.star.observatory.tools.um;

import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;

import app.observatory.config.UserManager;

public class UMEventPageEntity {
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
     * 例：公共，看 FEModule
     */
    public String module;
    /**
     * 例：首页
     */
    public String page;
    /**
     * 预留
     */
    public String extension1;
    /**
     * 预留
     */
    public String extension2;
    /**
     * 预留
     */
    public String extension3;

    /**
     * 模块名称
     */
    public String moduleName;

    /**
     * 页面名称
     */
    public String pageName;

    /**
     * extension1 to extension3 start as strings equal to their own field names, not null, until a
     * caller overwrites them. Without a user, name and sfCode stay null, and page fills them in
     * later if a user exists by then.
     */
    public UMEventPageEntity() {
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            name = userInfoEntity.realName;
            sfCode = userInfoEntity.sfCode;
        }
        extension1 = "extension1";
        extension2 = "extension2";
        extension3 = "extension3";
    }
}
