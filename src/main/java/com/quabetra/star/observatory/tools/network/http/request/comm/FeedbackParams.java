/*
 * Feedback submission body. It carries the user's managerId when a user is loaded, the feedback
 * text and picture address, and device details filled in from android.os.Build.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

import android.os.Build;

import app.observatory.config.UserManager;

//提交问题反馈
public class FeedbackParams {
    public String managerId;
    //反馈内容
    public String suggestContent;
    //图片地址
    public String pictureAddress;
    //软件版本号
    public String appVersion = "2.3.1";
    //手机型号
    public String mobileModel;
    //手机系统版本号
    public String mobileSystem;


    public FeedbackParams() {
        if (UserManager.getInstance().getUserInfo() != null) {
            this.managerId = UserManager.getInstance().getUserInfo().managerId;
        }
        // Model and OS release are read once, when the object is created.
        this.mobileModel = Build.MODEL;
        this.mobileSystem = Build.VERSION.RELEASE;
    }
}
