/*
 * Version check body. managerId stays null when no user info is loaded, and version is a fixed
 * string.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

import app.observatory.config.UserManager;

//检查版本
public class CheckVersionParams {
    public String managerId;
    public String version;

    public CheckVersionParams() {
        if (UserManager.getInstance().getUserInfo() != null) {
            this.managerId = UserManager.getInstance().getUserInfo().managerId;
        }
        this.version = "2.3.1";
    }

}
