// Stand-in for the JPush Android SDK (cn.jpush.android.api.NotificationMessage), written from the app's calls; no network.
package cn.jpush.android.api;

import java.io.Serializable;

/** A push notification as the receiver gets it. notificationExtras is the sender's extras as a JSON string, or null. */
public class NotificationMessage implements Serializable {
    public String notificationExtras;
}
