package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class ScreenAdapter {
    public static float density = 0;
    public static float scaledDensity = 0;

    public static float setScaledDensity(float value) {
        return scaledDensity = value;
    }

    // Scales the density so that the screen width is 375dp
    public static void adaptScreenWidth(Activity activity, Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the system density and registers the callback. Every call
        // rescales the application and the activity passed in.
        if (density == 0) {
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    // This stores the new system scaledDensity only. The DisplayMetrics rewritten
                    // below take it at the next call.
                    if (newConfig.fontScale > 0) {
                        setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }
                @Override
                public void onLowMemory() {
                }
            });
        }

        // For example, a screen 1080 px wide gives a density of 2.88 and a densityDpi of 460.
        float targetDensity = (float) (displayMetrics.widthPixels / 375.0);
        // This keeps the user's font scale, the ratio of scaledDensity to density, on top of
        // the new density.
        float targetScaledDensity = scaledDensity / density * targetDensity;
        int targetDensityDpi = (int) (160.0F * targetDensity);

        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaledDensity;
        displayMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
