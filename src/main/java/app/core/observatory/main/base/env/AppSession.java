package app.core.observatory.main.base.env;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quabetra.lib.FEApplication;

import java.util.UUID;

import app.observatory.config.PreferenceStore;

/**
 * Static information about the installed app and this device.
 */
public class AppSession {

    /**
     * True only for a debuggable build.
     */
    public static boolean isDebugMode() {
        return (FEApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The device identifier sent at login: made once per install and then kept.
     */
    public static String getSession() {
        PreferenceStore prefs = PreferenceStore.getInstance(FEApplication.getInstance());
        String deviceId = prefs.getString("deviceId");
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.put("deviceId", deviceId);
        }
        return deviceId;
    }

    /**
     * The versionName and versionCode, e.g. "1.0(1)".
     */
    public static String getVersionInfo() {
        try {
            PackageInfo info = FEApplication.getInstance().getPackageManager().getPackageInfo(FEApplication.getInstance().getPackageName(), 0);
            return String.format("%s(%d)", info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
