/*
 * Describes a login by several accounts on one device. It stamps the time and device model when
 * built and renders all fields as the text that loginException posts to the webhook.
 */
package com.quabetra.star.observatory.tools.um;

import android.os.Build;

import androidx.annotation.NonNull;

import app.util.DateUtil;

import java.util.Date;

public class UMLoginExceptionEntity {
    public String exceptionLoginTime;//登录时间
    public String exceptionDeviceName;//设备型号
    public String currentUserName;//当前姓名
    public String currentPhone;//当前手机号
    public String exceptionUserName;//异常登录用户名
    public String exceptionPhone;//异常登录手机号

    /**
     * The time is formatted with DateUtil.dateTimeFormat at construction, and the device is the
     * manufacturer then the model, separated by a space; the user and phone fields are left for
     * the caller to set.
     */
    public UMLoginExceptionEntity() {
        exceptionLoginTime = DateUtil.dateTimeFormat.format(new Date());
        exceptionDeviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }

    @NonNull
    @Override
    public String toString() {
        // Each field starts a new line prefixed with >, and unset fields print as the text null.
        // The two abnormal-login values are wrapped in font tags with color warning.
        return "设备登录多账号异常" +
                "\n>登录时间:" + exceptionLoginTime +
                "\n>设备型号:" + exceptionDeviceName +
                "\n>当前用户名:" + currentUserName +
                "\n>当前用户手机号:" + currentPhone +
                "\n>异常用户名:<font color=\"warning\">" + exceptionUserName +
                "</font>\n>异常手机号:<font color=\"warning\">" + exceptionPhone + "</font>";
    }
}
