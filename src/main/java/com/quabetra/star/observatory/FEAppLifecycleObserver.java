/*
 * Reacts to the whole app moving between foreground and background. On each return to the
 * foreground it clears the push badge if the stored uminit flag is true. For a user with a valid
 * token it also reloads the image domain, refreshes caches once the stored lastUpdateTime is over
 * an hour old, sends an open-app analytics event and schedules a push alias lookup. The event
 * report at the end runs whenever the reporter is enabled. The create, stop and destroy handlers
 * only log.
 */
package com.quabetra.star.observatory;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.jpush.android.api.JPushInterface;

import com.quabetra.star.observatory.tools.um.UMEventEntity;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;

import app.observatory.config.CacheManager;
import app.observatory.config.EventReporter;
import app.observatory.config.ImageDomain;
import app.observatory.config.PreferenceStore;
import app.observatory.config.UserManager;

import framework.common.app.main.data.event.OpenAppEvent;

/**
 * 应用生命周期管理
 */
public class FEAppLifecycleObserver implements LifecycleObserver {

    private String TAG = getClass().getName();

    /**
     * Must be an FEStarObservatoryApplication, because onStart casts it to read isDebug.
     */
    private final Application application;
    /**
     * Created on the constructing thread's looper; it runs the delayed alias lookup.
     */
    private final Handler handler = new Handler();


    public FEAppLifecycleObserver(Application application) {
        this.application = application;
    }

    private void loadAlias() {
        // 999 is passed as the request sequence number for the push SDK's alias query.
        JPushInterface.getAlias(application, 999);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.e("TAG", "application -----> onCreate");
    }

    /**
     * 用于处理监听应用程序回到前台的场景
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("TAG", "application -----> frontBackground");
        if (PreferenceStore.getInstance(application).get("uminit", boolean.class)) {
            JPushInterface.setBadgeNumber(application, 0);
        }
        if (UserManager.getInstance().hasValidToken()) {
            ImageDomain.getInstance().loadDomain();
            // 3600000 ms is one hour. If lastUpdateTime was stored 61 minutes ago, the difference
            // exceeds it, so all caches and the authorized cities for the user's managerId are
            // fetched again.
            if (System.currentTimeMillis() - PreferenceStore.getInstance(application).get("lastUpdateTime", long.class) > 3600000) {
                CacheManager.getInstance().refreshAll();
                CacheManager.getInstance().fetchAuthCities(UserManager.getInstance().getUserInfo().managerId, null);
            }

            UMEventManager.getInstance().sendEvent(application, UMEventType.OPEN_APP, new UMEventEntity());
            handler.postDelayed(() -> {
                // The delay is 0 ms in debug mode and 5000 ms otherwise; debug starts out false.
                loadAlias();
            }, ((FEStarObservatoryApplication) application).isDebug() ? 0 : 5 * 1000);
        }
        // Runs whether or not a valid token exists, unlike the block above.
        if (EventReporter.getInstance().isEnabled()) {
            EventReporter.getInstance().report(new OpenAppEvent());
        }
    }

    /**
     * 用于监听应用程序退出后台的场景
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.e("TAG", "application -----> background");

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.e("TAG", "application -----> onDestroy");
    }
}
