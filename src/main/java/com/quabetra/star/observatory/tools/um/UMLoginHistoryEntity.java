/*
 * Holds the current user, their phone and a login history string, and formats them as the text
 * that loginHistory posts to the webhook.
 */
package com.quabetra.star.observatory.tools.um;

import androidx.annotation.NonNull;

public class UMLoginHistoryEntity {
    public String currentUserName;//当前姓名
    public String currentPhone;//当前手机号
    public String historyPhoneStr;

    @NonNull
    @Override
    public String toString() {
        // Unset fields print as the text null; the history string is wrapped in a font tag with
        // color warning.
        return "设备登录历史" +
                "\n>当前用户名:" + currentUserName +
                "\n>当前手机号:" + currentPhone +
                "\n>登录历史:<font color=\"warning\">" + historyPhoneStr + "</font>";
    }
}
