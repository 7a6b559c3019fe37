/*
 * Handles JPush SDK callbacks for the app. Alias operations are chained by their sequence numbers:
 * a success tagged 1000 leads to getAlias(1001), whose result leads to deleteAlias(1002) or
 * straight to setAlias, and a successful delete leads to setAlias. On connect, a logged-in user's
 * alias is set and the registration ID is uploaded, each once while its preference flag is true. A
 * tapped notification's JSON extras become an FEPushMsgRequest, which is either passed to a fresh
 * splash screen or handled by the top activity. The shared Gson instance and the UserManager and
 * PreferenceStore singletons are the state these callbacks use.
 */
package com.quabetra.star.observatory.tools.jpush.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quabetra.star.observatory.FEStarObservatoryApplication;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageExtrasResponse;
import com.quabetra.star.observatory.module.splash.ui.activity.FESplashActivity;
import com.quabetra.star.observatory.tools.jpush.entity.FEPushMsgRequest;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.google.gson.Gson;

import app.observatory.config.DebugLog;
import app.observatory.config.PreferenceStore;
import app.observatory.config.UserManager;
import app.util.ActivityStack;
import app.util.EmptyChecker;
import app.util.PreferenceHelper;

/**
 * 自定义接收器
 */
public class JPushReceiver extends JPushMessageReceiver {

    /**
     * One Gson instance serves both directions: it parses the notification extras and it
     * serializes the wrapped message extras.
     */
    public final Gson gson = new Gson();

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Results with a nonzero error code fall through every branch, so a failed step ends the
        // chain with no retry.
        if (jPushMessage == null) return;
        if (jPushMessage.getErrorCode() == 0) {
            // The sequence number shows which request this result answers, and so which step of
            // the alias chain comes next.
            if (jPushMessage.getSequence() == 999) {
                //未获取到别名时，判断为登录时
                if (!EmptyChecker.isNotEmpty(jPushMessage.getAlias()) && UserManager.getInstance().hasValidToken()) {
                    // setAlias uses sequence 0, which matches no branch here, so its own result
                    // ends the chain.
                    JPushInterface.setAlias(context, 0, UserManager.getInstance().getUserInfo().managerId);
                }
            } else if (jPushMessage.getSequence() == 1000) {
                //1000=获取别名
                JPushInterface.getAlias(context, 1001);
            } else if (jPushMessage.getSequence() == 1001) {
                //1001=获取完别名走这里
                if (EmptyChecker.isNotEmpty(jPushMessage.getAlias())) {
                    //有别名，先删除旧的别名
                    JPushInterface.deleteAlias(context, 1002);
                } else {
                    //没有别名，直接设置
                    JPushInterface.setAlias(context, 0, UserManager.getInstance().getUserInfo().managerId);
                }
            } else if (jPushMessage.getSequence() == 1002) {
                //1002=删除旧别名后重新设置
                JPushInterface.setAlias(context, 0, UserManager.getInstance().getUserInfo().managerId);
            }
        }
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        //设置消息推送别名(uid)
        if (UserManager.getInstance().hasValidToken()) {
            PreferenceHelper prefer = PreferenceStore.getInstance(context);
            // The flag is written as soon as the request is issued, so later connections skip this
            // step whether or not the alias was accepted.
            if (!prefer.get("isSetPushTagV1", boolean.class)) {
                JPushInterface.setAlias(context, 0, UserManager.getInstance().getUserInfo().managerId);
                PreferenceStore.getInstance(context).put("isSetPushTagV1", true);
            }
            // 上报极光推送registrationId
            if (!PreferenceStore.getInstance(context).get("isUploadJPushId", boolean.class)) {
                // The registration ID is taken from the SDK at connect time and sent once, guarded
                // by its own flag.
                UMEventManager.getInstance().uploadJPushId(context, JPushInterface.getRegistrationID(context));
                PreferenceStore.getInstance(context).put("isUploadJPushId", true);
            }
        }
        if (context.getApplicationContext() instanceof FEStarObservatoryApplication) {
            FEStarObservatoryApplication app = (FEStarObservatoryApplication) context.getApplicationContext();
            // Debug mode comes from the FLAG_DEBUGGABLE bit of the installed app. It is refreshed
            // on every connect callback, logged in or not, but only when the application object is
            // FEStarObservatoryApplication.
            app.setDebug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        if (notificationMessage.notificationExtras != null) {
            // Logs the raw extras JSON string as it arrived.
            Log.e("TAG", notificationMessage.notificationExtras);
        }
        DebugLog.log("------------收到消息了-------------");
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);

        // Stays null when the extras are empty or fail to parse, and every later step checks for
        // that.
        FEPushMsgRequest pushMsgRequest = null;
        if (EmptyChecker.isNotEmpty(notificationMessage.notificationExtras)) {
            try {
                pushMsgRequest = gson.fromJson(notificationMessage.notificationExtras, FEPushMsgRequest.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // An empty activity stack means no screen is open, so the splash screen is started.
        // NEW_TASK is required because the start uses the application context rather than an
        // activity.
        if (ActivityStack.getInstance().top() == null) {
            Intent intent = new Intent();
            intent.setClass(context, FESplashActivity.class);
            // The message is forwarded only when both the entity and msgParam are present.
            // msgParam is wrapped in FEMessageExtrasResponse and stored as a JSON string in
            // msgExtras.
            if (pushMsgRequest != null && pushMsgRequest.fePushEntity != null && pushMsgRequest.msgParam != null) {
                FEMessageExtrasResponse messageExtrasResponse = new FEMessageExtrasResponse();
                messageExtrasResponse.msgParam = pushMsgRequest.msgParam;
                pushMsgRequest.fePushEntity.msgExtras = gson.toJson(messageExtrasResponse);
                intent.putExtra("pushMsg", pushMsgRequest.fePushEntity);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else {
            if (pushMsgRequest != null && pushMsgRequest.fePushEntity != null) {
                // With a screen open, the request is converted and handed to the current top
                // activity.
                pushMsgRequest.covert().toMessageContent(ActivityStack.getInstance().top());
            }
        }
        //消息推送统计
        if (pushMsgRequest != null && pushMsgRequest.fePushEntity != null) {
            // The click is counted by msgType in both branches, even when no screen shows the
            // message.
            UMEventManager.getInstance().clickMsg(context, pushMsgRequest.fePushEntity.msgType);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
    }
}
