/*
 * Sends analytics events through MobclickAgent.onEventObject, each as an event id plus a map of
 * attributes. Most methods read the current user from UserManager, add name and sfCode, then add
 * their own fields. Others turn a filled entity into a map with ReflectMapUtil, and some
 * JSON-encode an entity with the shared Gson. The login exception and login history methods also
 * post the entity's text to a webhook on a background scheduler. Event ids are the names of
 * UMEventType constants, except in the String overload of sendEvent, which takes the id as given.
 */
package com.quabetra.star.observatory.tools.um;

import android.content.Context;
import android.os.Build;

import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.comm.entity.FEWeChatBotEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import app.util.ReflectMapUtil;
import app.observatory.config.UserManager;
import app.core.observatory.main.base.env.AppSession;
import app.network.ApiServices;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton; besides the static instance, its only state is the shared Gson.
 */
public class UMEventManager {

    /**
     * Shared by the JSON encoding in loginException, loginHistory and screenShot and by the
     * parsing in the String sendEvent; Gson instances are thread-safe for this use.
     */
    private final Gson gson = new Gson();

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile UMEventManager instance;

    public static UMEventManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, taken under
        // the class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (UMEventManager.class) {
                if (instance == null) instance = new UMEventManager();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private UMEventManager() {

    }

    /**
     * 商机事件
     */
    public void bd(Context context, UMEventType moduleType, String dateType) {
        // name, sfCode and type are all added only when user info exists, so with no user the
        // event still goes out with an empty map. The event id is the name of moduleType's
        // constant, for example BD_TREND.
        Map<String, Object> map = new HashMap<>();
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            map.put("name", userInfoEntity.realName);
            map.put("sfCode", userInfoEntity.sfCode);
            map.put("type", dateType);
        }
        MobclickAgent.onEventObject(context, moduleType.name(), map);
    }

    /**
     * 点击消息提醒
     */
    public void clickMsg(Context context, String msgType) {
        // As in bd, msgType is put only inside the user check, so without a user
        // CLICK_NOTIFICATION is sent with an empty map.
        Map<String, Object> map = new HashMap<>();
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            map.put("name", userInfoEntity.realName);
            map.put("sfCode", userInfoEntity.sfCode);
            map.put("msgType", msgType);
        }
        MobclickAgent.onEventObject(context, UMEventType.CLICK_NOTIFICATION.name(), map);
    }

    /**
     * 客户 tab 点击
     */
    public void customerTab(Context context, String type) {
        // Same shape as clickMsg: with no user info the type is dropped as well, and CUSTOMER_TAB
        // is sent with an empty map.
        Map<String, Object> map = new HashMap<>();
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            map.put("name", userInfoEntity.realName);
            map.put("sfCode", userInfoEntity.sfCode);
            map.put("type", type);
        }
        MobclickAgent.onEventObject(context, UMEventType.CUSTOMER_TAB.name(), map);
    }

    /**
     * 日期筛选
     */
    public void dateFilter(Context context, UMDateFilterEventEntity umEventEntity) {
        // Sends whatever fields the caller set, converted by ReflectMapUtil.toMap; nothing is
        // filled in here, so the caller must supply name and sfCode.
        MobclickAgent.onEventObject(context, UMEventType.DATE_FILTER.name(), ReflectMapUtil.toMap(umEventEntity));
    }

    /**
     * 设备信息
     */
    public void device(Context context) {
        // The entity is built only to test for a current user, and nothing is sent when sfCode is
        // null. The map holds a single device string of manufacturer, model and version info
        // joined by spaces; name and sfCode are not added.
        UMEventEntity umEventEntity = new UMEventEntity();
        if (umEventEntity.sfCode == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("device", String.format("%s %s %s", Build.MANUFACTURER, Build.MODEL, AppSession.getVersionInfo()));
        MobclickAgent.onEventObject(context, UMEventType.DEVICE.name(), map);
    }

    public void disableNotification(Context context) {
        // Has no sfCode check, unlike device: a fresh UMEventEntity is converted, so name and
        // sfCode are the current user's values, or null when there is no user.
        MobclickAgent.onEventObject(context, UMEventType.E_DISABLE_NOTIFICATION.name(), ReflectMapUtil.toMap(new UMEventEntity()));
    }

    /**
     * 设备登陆多账号异常
     */
    public void loginException(Context context, UMLoginExceptionEntity umLoginExceptionEntity) {
        // name and sfCode come from the current user when there is one; the whole entity goes in
        // as one JSON string under loginException.
        Map<String, Object> map = new HashMap<>();
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            map.put("name", userInfoEntity.realName);
            map.put("sfCode", userInfoEntity.sfCode);
        }
        map.put("loginException", gson.toJson(umLoginExceptionEntity));
        MobclickAgent.onEventObject(context, UMEventType.E_LOGIN_EXCEPTION.name(), map);
        // After the analytics event, the entity's toString text is posted to this webhook as a bot
        // message. subscribeOn moves the request to the io scheduler, success is ignored, and an
        // error only prints its stack trace, so the caller is never told of a failure.
        String webhookKey = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY";
        ApiServices.orderApi.postToUrl(webhookKey, new FEWeChatBotEntity(new FEWeChatBotEntity.FEWeChatBotContent(umLoginExceptionEntity.toString()))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(result -> { }, Throwable::printStackTrace);
    }

    /**
     * 上传设备登陆历史
     */
    public void loginHistory(Context context, UMLoginHistoryEntity umLoginHistoryEntity) {
        // Mirrors loginException: the entity goes to analytics as JSON under loginHistory, and its
        // toString text goes to the same webhook without waiting for the result.
        Map<String, Object> map = new HashMap<>();
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            map.put("name", userInfoEntity.realName);
            map.put("sfCode", userInfoEntity.sfCode);
        }
        map.put("loginHistory", gson.toJson(umLoginHistoryEntity));
        MobclickAgent.onEventObject(context, UMEventType.E_LOGIN_HISTORY.name(), map);
        String webhookKey = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY";
        ApiServices.orderApi.postToUrl(webhookKey, new FEWeChatBotEntity(new FEWeChatBotEntity.FEWeChatBotContent(umLoginHistoryEntity.toString()))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(result -> { }, Throwable::printStackTrace);
    }

    /**
     * 打开筛选
     */
    public void openFilter(Context context, UMOpenFilterEventEntity umEventEntity) {
        MobclickAgent.onEventObject(context, UMEventType.OPEN_FILTER.name(), ReflectMapUtil.toMap(umEventEntity));
    }

    /**
     * 模块页面进入统计
     */
    public void page(Context context, UMEventPageEntity umEventPageEntity) {
        // Fills name and sfCode from the current user only when the caller left sfCode null, for
        // example an entity built before login. A non-null sfCode keeps both fields as given.
        if (umEventPageEntity.sfCode == null && UserManager.getInstance().getUserInfo() != null) {
            umEventPageEntity.sfCode = UserManager.getInstance().getUserInfo().sfCode;
            umEventPageEntity.name = UserManager.getInstance().getUserInfo().realName;
        }
        MobclickAgent.onEventObject(context, UMEventType.USER_PAGE.name(), ReflectMapUtil.toMap(umEventPageEntity));
    }

    /**
     * 设备截屏事件
     */
    public void screenShot(Context context, UMScreenShotEntity umScreenShotEntity) {
        // Uses the same user fields as loginException, with the entity JSON-encoded under
        // screenShot; no webhook post is made.
        Map<String, Object> map = new HashMap<>();
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            map.put("name", userInfoEntity.realName);
            map.put("sfCode", userInfoEntity.sfCode);
        }
        map.put("screenShot", gson.toJson(umScreenShotEntity));
        MobclickAgent.onEventObject(context, UMEventType.E_SCREEN_SHOT.name(), map);
    }

    public void sendEvent(Context context, String eventId, String params) {
        // Returns without sending when the id or params is null. params must be the text of a JSON
        // object; Gson parses it into a Map that is used directly as the attributes, and malformed
        // JSON makes Gson throw.
        if (params == null || eventId == null) return;
        MobclickAgent.onEventObject(context,
                eventId, gson.fromJson(params, new TypeToken<Map<String, Object>>() {
                }.getType()));
    }

    public void uploadJPushId(Context context, String registrationID) {
        // Unlike bd, sends nothing at all when no user is signed in, so the registration id is
        // never reported without name and sfCode.
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (userInfoEntity == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("name", userInfoEntity.realName);
        map.put("sfCode", userInfoEntity.sfCode);
        map.put("jPushId", registrationID);
        MobclickAgent.onEventObject(context, UMEventType.JPUSH_REGISTRATIONID.name(), map);
    }

    public void sendEvent(Context context, UMEventType eventType, UMEventEntity umEventEntity) {
        // Drops the event when sfCode is null, which is the case when UMEventEntity found no user.
        // duration is divided by 1000 with Long division, so 2500 becomes 2; a null duration
        // leaves the key out.
        if (umEventEntity.sfCode == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("name", umEventEntity.name);
        map.put("sfCode", umEventEntity.sfCode);
        Long duration = umEventEntity.duration;
        if (duration != null) map.put("duration", duration / 1000);
        MobclickAgent.onEventObject(context, eventType.name(), map);
    }

    public void sendEvent(Context context, UMEventType eventType) {
        // Builds a fresh entity, so name and sfCode come from the current user and duration stays
        // null; with no user, no event is sent.
        sendEvent(context, eventType, new UMEventEntity());
    }

}
