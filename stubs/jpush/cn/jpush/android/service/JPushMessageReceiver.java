// Stand-in for the JPush Android SDK (cn.jpush.android.service.JPushMessageReceiver), written from the app's calls; no network.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Base of the app's push receiver. JPushInterface reports its results as broadcasts of
 * JPushInterface.ACTION_RECEIVE to the app's own package; the app's manifest declares its
 * subclass with an intent filter for that action. onReceive hands each one to the callback named
 * by JPushInterface.EXTRA_EVENT, on the main thread. The callbacks do nothing here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        String event = intent.getStringExtra(JPushInterface.EXTRA_EVENT);
        Serializable data = intent.getSerializableExtra(JPushInterface.EXTRA_DATA);
        if (JPushInterface.EVENT_ALIAS.equals(event)) {
            onAliasOperatorResult(context, (JPushMessage) data);
        } else if (JPushInterface.EVENT_CONNECTED.equals(event)) {
            onConnected(context, Boolean.TRUE.equals(data));
        } else if (JPushInterface.EVENT_REGISTER.equals(event)) {
            onRegister(context, (String) data);
        } else if (JPushInterface.EVENT_NOTIFICATION_ARRIVED.equals(event)) {
            onNotifyMessageArrived(context, (NotificationMessage) data);
        } else if (JPushInterface.EVENT_NOTIFICATION_OPENED.equals(event)) {
            onNotifyMessageOpened(context, (NotificationMessage) data);
        } else if (JPushInterface.EVENT_NOTIFICATION_DISMISSED.equals(event)) {
            onNotifyMessageDismiss(context, (NotificationMessage) data);
        }
    }

    /** The result of setAlias, getAlias or deleteAlias, with the sequence the call gave. */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /** The push connection came up (after init or resumePush) or went down (stopPush). */
    public void onConnected(Context context, boolean isConnected) {
    }

    /** This install's registration ID, reported once init has run. */
    public void onRegister(Context context, String registrationId) {
    }

    /** A notification was shown. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** The user tapped a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** The user cleared a notification. */
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
