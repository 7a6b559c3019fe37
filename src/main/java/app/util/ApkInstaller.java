/*
 * Opens the package installer for an APK file path by starting a VIEW intent with the APK MIME
 * type in a new task.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装apk
 *
 */
public class ApkInstaller {
    /**
     * 安装app
     */
    public static void install(String url, Context context) {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(url));
        } else {
            data = Uri.fromFile(new File(url));
        }
        localIntent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(localIntent);
    }
}
