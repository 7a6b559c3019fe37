/*
 * Function permission request. id holds the logged-in user's managerId, or stays null when no user
 * info exists.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

import app.observatory.config.UserManager;

//拉取功能列表
public class GetFunctionPermissionParams {
    //用户id
    public String id;

    public GetFunctionPermissionParams() {
        if (UserManager.getInstance().getUserInfo() != null) {
            this.id = UserManager.getInstance().getUserInfo().managerId;
        }
    }
}
