/*
 * Static helpers that start system screens from a context. One opens the phone dialer with a
 * number filled in; the other shows a confirm dialog and then opens the settings page where the
 * user lets this package install apps from unknown sources.
 */
package app.observatory.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quabetra.star.observatory.tools.widget.dialog.ConfirmDialog;

public class PageNavigator {

    public static void dialPhone(String phoneNumber, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        // NEW_TASK lets a non-activity context start the dialer; the number is only filled in, and
        // no call is placed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showUnknownSourcesDialog(Context context, int requestCode) {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setTitle("提示");
        builder.setContent("您手机当前不允许安装未知来源应用,是否开启?开启后可以正常更新");
        builder.setSureButton("去开启", null);
        ConfirmDialog dialog = builder.build();
        dialog.show();
        // The listener is attached after show and replaces the null given to the builder. The
        // context must be an Activity, whose onActivityResult later receives requestCode.
        dialog.setSureListener(v -> {
            Uri packageUri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            ((Activity) context).startActivityForResult(intent, requestCode);
        });
    }
}
