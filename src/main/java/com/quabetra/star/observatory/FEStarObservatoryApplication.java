/*
 * Sets up the app, but only in the process named after the package. There it registers the
 * process-wide lifecycle observer and pre-initializes Umeng. If the stored uminit flag is true, it
 * also completes the Umeng configuration and JPush setup. When a valid login token already exists
 * at startup, it stores the first login phone and name, configures analytics, loads the image
 * domain and cache, sends an open-app event and starts a version check. Other processes get only
 * the base class setup. The debug flag is read by FEAppLifecycleObserver to pick the alias lookup
 * delay.
 */
package com.quabetra.star.observatory;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.quabetra.lib.FEApplication;
import com.quabetra.star.observatory.tools.network.http.request.comm.CheckVersionParams;
import com.quabetra.star.observatory.tools.um.UMEventEntity;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.um.UMManager;
import com.umeng.commonsdk.UMConfigure;

import app.util.EmptyChecker;
import app.observatory.config.CacheManager;
import framework.common.app.main.data.manager.ChannelHelper;
import app.observatory.config.DebugLog;
import app.observatory.config.NotificationHelper;
import app.observatory.config.ImageDomain;
import app.observatory.config.PreferenceStore;
import app.observatory.config.UserManager;

import app.network.ApiServices;
import app.network.ResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 项目主Application
 */
public class FEStarObservatoryApplication extends FEApplication {

    /**
     * Public and writable through setDebug; the lifecycle observer reads it through isDebug.
     */
    public boolean debug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.log(getApplicationInfo().processName);
        // Matching the running process name against the package name keeps the SDK setup and
        // observer registration to one process.
        if (getCurrentProcessName().equals("com.quabetra.star.observatory")) {
            // ProcessLifecycleOwner reports start and stop for the app as a whole, so the observer
            // sees foreground and background transitions rather than per-activity ones.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new FEAppLifecycleObserver(this));
            initUmeng();
            registerActivityCallbacks();
            if (UserManager.getInstance().hasValidToken()) {
                // Writes phone and name only while no firstLoginPhone is stored, so the first
                // values survive later launches.
                if (!EmptyChecker.isNotEmpty(PreferenceStore.getInstance(this).getString("firstLoginPhone"))) {
                    PreferenceStore.getInstance(this).put("firstLoginPhone", UserManager.getInstance().getUserInfo().mobilePhone);
                    PreferenceStore.getInstance(this).put("firstLoginName", UserManager.getInstance().getUserInfo().realName);
                }
                UMManager.config(this);
                ImageDomain.getInstance().loadDomain();
                CacheManager.getInstance().initCache();
                UMEventManager.getInstance().sendEvent(getApplicationContext(), UMEventType.OPEN_APP, new UMEventEntity());
                // The version check is subscribed on the io scheduler with an observer that
                // overrides nothing, so its response is handled only by ResponseObserver's default
                // behavior.
                ApiServices.orderApi.checkVersion(new CheckVersionParams())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ResponseObserver<Object>() {

                        });
            }
        }
    }

    /**
     * ApplicationInfo.processName is the package's default process name in every process, so the
     * running process is looked up by its pid.
     */
    private String getCurrentProcessName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        // Used when the process list is null or holds no entry with this pid.
        return getApplicationInfo().processName;
    }

    public void initUmeng() {
        // Pre-initialization always runs with the channel from ChannelHelper. Full configuration
        // and push setup follow only when uminit is stored as true.
        UMConfigure.preInit(getApplicationContext(), ChannelHelper.getChannel(FEStarObservatoryApplication.this), "Umeng");
        if (PreferenceStore.getInstance(this).get("uminit", boolean.class)) {
            UMManager.config(getApplicationContext());
            initJPush();
        }
    }

    public void initJPush() {
        // Collection is authorized before JPushInterface.init. Notification channels are created
        // after the push SDK is set up.
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        NotificationHelper.getInstance().createNotificationChannels();
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Every callback body is empty; the method is final so subclasses cannot override this
     * registration.
     */
    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

}
