/*
 * Shows a confirm dialog asking the user to enable notifications only when JPush's check returns
 * 0, which the code treats as disabled; the confirm button opens the app's notification settings.
 */
package app.widget.notification;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.quabetra.star.observatory.tools.widget.dialog.ConfirmDialog;

public class NotifyDialog {
    public static void showNotificationTip(Context context) {
        if (JPushInterface.isNotificationEnabled(context) == 0) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
            builder.setTitle("通知打开提醒");
            builder.setContent("开启通知提醒后将第一时间接收到所在地区异常信息提醒");
            builder.setSureButton("去开启", view -> JPushInterface.goToAppNotificationSettings(context));
            builder.build().show();
        }
    }
}
