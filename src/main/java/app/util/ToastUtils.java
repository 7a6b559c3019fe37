/*
 * Shows short, centered toasts and silently skips null contexts, empty messages, and activities
 * that are finishing or destroyed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        if (context == null || !EmptyChecker.isNotEmpty(message)) {
            return;
        }
        // Non-activity contexts, such as the application, pass straight through.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        showToastWithGravity(context, message, Gravity.CENTER);
    }

    /**
     * Applies none of showToast's checks on the context or the message.
     */
    public static void showToastWithGravity(Context context, String message, int gravity) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
