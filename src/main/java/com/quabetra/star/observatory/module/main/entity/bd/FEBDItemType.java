/*
 * Item kinds in a BD card, each tied to one permission code that decides whether the row gets an
 * arrow.
 */
package com.quabetra.star.observatory.module.main.entity.bd;

import app.observatory.config.PermissionManager;
import app.util.EmptyChecker;

/**
 * BD条目的跳转类型
 **/
public enum FEBDItemType {

    /**
     * 申请量
     */
    APPLY,
    /**
     * 审核通过量
     */
    AUDIT,
    /**
     * 激活量
     */
    ACTIVE,
    /**
     * 待激活量
     */
    WAIT_ACTIVE;

    /**
     * 判断权限
     */
    public boolean isHavePermission() {
        // Each case returns true only when the PermissionManager singleton's permission list is
        // non-empty and contains the matching code name; for example, APPLY needs HOME_BD_APPLY
        // and AUDIT needs HOME_BD_AUDIT. The list is fetched anew on each call, so the result
        // follows the current permissions. The default branch cannot be reached by the four
        // constants, but the compiler needs it for the method to return on every path.
        switch (this) {
            case APPLY:
                if (EmptyChecker.isNotEmptyList(PermissionManager.getInstance().getPermissions()) && PermissionManager.getInstance().getPermissions().contains(PermissionManager.PermissionCode.HOME_BD_APPLY.name())) {
                    return true;
                }
                return false;
            case AUDIT:
                if (EmptyChecker.isNotEmptyList(PermissionManager.getInstance().getPermissions()) && PermissionManager.getInstance().getPermissions().contains(PermissionManager.PermissionCode.HOME_BD_AUDIT.name())) {
                    return true;
                }
                return false;
            case ACTIVE:
                if (EmptyChecker.isNotEmptyList(PermissionManager.getInstance().getPermissions()) && PermissionManager.getInstance().getPermissions().contains(PermissionManager.PermissionCode.HOME_BD_ACTIVE.name())) {
                    return true;
                }
                return false;
            case WAIT_ACTIVE:
                if (EmptyChecker.isNotEmptyList(PermissionManager.getInstance().getPermissions()) && PermissionManager.getInstance().getPermissions().contains(PermissionManager.PermissionCode.HOME_BD_WAIT_ACTIVE.name())) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
