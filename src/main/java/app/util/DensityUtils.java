package app.util;

import android.content.Context;

/**
 * dp to px for the current display density, which ScreenAdapter rescales so the screen is 375dp
 * wide. The five names are the same conversion: 14 dp at density 3 gives 42 px.
 */
public class DensityUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int toPx(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dp(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dip2px(int dp, Context context) {
        return dpToPx(dp, context);
    }
}
