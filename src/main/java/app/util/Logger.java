package app.util;

import android.content.Context;

import app.observatory.config.DebugLog;

/**
 * One place for the messages pages show or log. The show/showMessage/showToast/toast names are
 * the same toast (ToastUtils.showToast: nothing for a null context, an empty message or a
 * finishing activity); log only writes to DebugLog and shows nothing.
 */
public class Logger {

    public static void show(Context context, String message) {
        ToastUtils.showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        ToastUtils.showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastUtils.showToast(context, message);
    }

    public static void toast(Context context, String message) {
        ToastUtils.showToast(context, message);
    }

    public static void log(Context context, String message) {
        DebugLog.log(message);
    }

    public static void log(String message) {
        DebugLog.log(message);
    }
}
