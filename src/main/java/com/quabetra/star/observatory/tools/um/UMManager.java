/*
 * Initialises the Umeng analytics SDK with logging off, the phone device type and the channel from
 * ChannelHelper, then turns on automatic page collection. The UMConfigure.isInit check makes
 * repeated calls do nothing once the SDK reports it is initialised.
 */
package com.quabetra.star.observatory.tools.um;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import framework.common.app.main.data.manager.ChannelHelper;

/**
 * 友盟配置类
 */

public class UMManager {

    public static void config(Context context) {
        if (!UMConfigure.isInit) {
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, ChannelHelper.getChannel(context));
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }
}
