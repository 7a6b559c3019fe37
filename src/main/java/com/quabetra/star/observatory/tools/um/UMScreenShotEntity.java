/*
 * Builds one screenshot record. The caller gives the page, a remark and the H5 flag, and the
 * constructor stamps the current time, the device manufacturer and model, and the logged-in user's
 * phone and real name.
 */
package com.quabetra.star.observatory.tools.um;

import android.os.Build;

import app.util.DateUtil;
import app.observatory.config.UserManager;

import java.util.Date;

public class UMScreenShotEntity {

    public String page;
    public String remark;
    public String time;
    public String deviceName;//手机品牌和型号
    public boolean isH5;

    public String phone;
    public String name;


    public UMScreenShotEntity(String page, String remark, boolean isH5) {
        this.page = page;
        this.remark = remark;
        this.isH5 = isH5;

        time = DateUtil.dateTimeFormat.format(new Date());
        deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        // Without user info, phone and name stay null; the info is fetched again for each field.
        if (UserManager.getInstance().getUserInfo() != null) {
            phone = UserManager.getInstance().getUserInfo().mobilePhone;
            name = UserManager.getInstance().getUserInfo().realName;
        }
    }

}
