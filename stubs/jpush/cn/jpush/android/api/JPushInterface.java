// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), written from the app's calls; no network.
package cn.jpush.android.api;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.io.Serializable;
import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * The push SDK's entry points, kept on the device: there is no push server here, so nothing
 * arrives from outside. It keeps a registration ID, the alias and the stopped flag in its own
 * preferences file. Results that the SDK reports asynchronously (alias operations, connection,
 * registration) are sent as a broadcast of ACTION_RECEIVE to the app's package, which the app's
 * JPushMessageReceiver subclass (declared in the manifest for that action) passes to its
 * callbacks. A notification event (EVENT_NOTIFICATION_* with a NotificationMessage as EXTRA_DATA)
 * sent the same way, for example by a test, reaches the receiver like a real push.
 */
public class JPushInterface {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_DATA = "cn.jpush.android.DATA";
    public static final String EVENT_ALIAS = "alias";
    public static final String EVENT_CONNECTED = "connected";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    public static final String EVENT_NOTIFICATION_DISMISSED = "notification_dismissed";

    /** errorCode of an alias operation made before init. */
    private static final int ERROR_NOT_INITIALISED = 1;
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";

    private static volatile boolean debug;
    private static volatile boolean initialised;

    /** Starts the push service if the user's consent (JCollectionAuth) is given. */
    public static void init(Context context) {
        if (!JCollectionAuth.isAuth()) {
            Log.w(TAG, "init skipped: JCollectionAuth not granted");
            return;
        }
        initialised = true;
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString("registrationId", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString("registrationId", registrationId).apply();
        }
        if (!isPushStopped(context)) {
            deliver(context, EVENT_REGISTER, registrationId);
            deliver(context, EVENT_CONNECTED, Boolean.TRUE);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** The registration ID made by the first init on this install, or "" before that. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    /** Kept only; the stand-in shows no launcher badge. */
    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badgeNumber", number).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (initialised) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        deliverAlias(context, sequence);
    }

    public static void getAlias(Context context, int sequence) {
        deliverAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (initialised) {
            prefs(context).edit().remove("alias").apply();
        }
        deliverAlias(context, sequence);
    }

    /** Stops delivery until resumePush; the flag outlives the process. */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        if (initialised) {
            deliver(context, EVENT_CONNECTED, Boolean.FALSE);
        }
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        if (initialised) {
            deliver(context, EVENT_CONNECTED, Boolean.TRUE);
        }
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** 1 when the system lets the app post notifications, otherwise 0. */
    public static int isNotificationEnabled(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }

    /** Opens the system's notification settings of this app. */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no notification settings screen", e);
        }
    }

    /** Reports the stored alias for sequence; before init the operation fails with ERROR_NOT_INITIALISED. */
    private static void deliverAlias(Context context, int sequence) {
        JPushMessage message = initialised
                ? new JPushMessage(prefs(context).getString("alias", null), sequence, 0)
                : new JPushMessage(null, sequence, ERROR_NOT_INITIALISED);
        deliver(context, EVENT_ALIAS, message);
    }

    private static void deliver(Context context, String event, Serializable data) {
        if (debug) {
            Log.d(TAG, event + ": " + data);
        }
        Intent intent = new Intent(ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_EVENT, event)
                .putExtra(EXTRA_DATA, data);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
