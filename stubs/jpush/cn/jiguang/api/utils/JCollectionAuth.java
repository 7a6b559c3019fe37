// Stand-in for the JPush Android SDK (cn.jiguang.api.utils.JCollectionAuth), written from the app's calls; no network.
package cn.jiguang.api.utils;

import android.content.Context;

/**
 * The user's consent for the push SDK. Without it JPushInterface.init starts nothing. The
 * consent lasts for the process; the app grants it again on each start before init.
 */
public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }

    /** Read by JPushInterface.init (the stand-in's own link, not an app call). */
    public static boolean isAuth() {
        return auth;
    }
}
