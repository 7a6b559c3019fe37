/*
 * Captures a screenshot alert: the image URL, the device name and, if a user is logged in, their
 * name, work code and phone. toString renders these as markdown text.
 */
package com.quabetra.star.observatory.module.comm.entity;

import android.os.Build;

import androidx.annotation.NonNull;

import app.observatory.config.UserManager;

/**
 * 截屏实体
 */
public class ScreenShotEntity {

    public String name; // 用户名

    public String workCode; // 工号

    public String phone; // 手机号

    public String screenImageUrl; // 截图url

    public String pageName; // 页面名称

    public String deviceName; // 设备名

    public ScreenShotEntity(String screenImageUrl) {
        this.screenImageUrl = screenImageUrl;
        // Manufacturer and model are joined by a single space.
        this.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        // With no user info the three user fields stay null, and toString prints them as "null".
        if (UserManager.getInstance().getUserInfo() != null) {
            this.name = UserManager.getInstance().getUserInfo().realName;
            this.workCode = UserManager.getInstance().getUserInfo().sfCode;
            this.phone = UserManager.getInstance().getUserInfo().mobilePhone;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Each line after the heading starts with '>' as a markdown quote, and the URL becomes a
        // [text](url) link.
        return "截屏预警" + '\n' +
                ">设备名:" + deviceName + '\n' +
                ">用户名:" + name + '\n' +
                ">工号:" + workCode + '\n' +
                ">手机号:" + phone + '\n' +
                '>' + "[截屏图片](" + screenImageUrl + ')';
    }
}
