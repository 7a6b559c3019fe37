/*
 * Sets up one notification channel group and one high-importance channel in it, with lights and
 * vibration on, through a NotificationManager fetched once from the application context. The
 * single instance comes from a holder class, so it is built on the first getInstance call.
 */
package app.observatory.config;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.quabetra.lib.FEApplication;

/**
 * 推送通知工具类
 * 负责：通知渠道创建
 */
public class NotificationHelper {
    public static NotificationHelper getInstance() {
        return NotificationHelper.Holder.instance;
    }

    public final NotificationManager notificationManager;

    public void createNotificationChannels() {
        // Channel and group APIs exist only from Android 8.0 (API 26); on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup channelGroup = new NotificationChannelGroup(
                    "observatory_work_group",
                    "类型"
            );
            notificationManager.createNotificationChannelGroup(channelGroup);

            NotificationChannel alarmChannel = new NotificationChannel(
                    "114887",
                    "推送通知",
                    NotificationManager.IMPORTANCE_HIGH
            );
            // The channel joins the group by the same id string used to create the group above.
            alarmChannel.setGroup("observatory_work_group");
            alarmChannel.enableLights(true);
            alarmChannel.enableVibration(true);
            // Creating a channel again with an existing id does not reset the importance, lights
            // or vibration already stored for it, so repeated calls keep those settings.
            notificationManager.createNotificationChannel(alarmChannel);
        }
    }

    public NotificationHelper() {
        notificationManager = (NotificationManager)FEApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The JVM runs class initialization once, on the first access to Holder, which builds the
     * instance without any locking code here.
     */
    public static final class Holder {
        public static final NotificationHelper instance = new NotificationHelper();
    }
}
