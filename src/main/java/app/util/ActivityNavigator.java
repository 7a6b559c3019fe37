/*
 * Builds explicit intents for a target activity class, copies an optional bundle into their
 * extras, and starts them from an activity or a fragment, with or without a request code. The
 * variants without a bundle delegate with a null bundle, and each variant that takes a bundle
 * skips putExtras when it is null.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Activity导航类，负责Activity的打开
 *
 */
public class ActivityNavigator {
    /**
     * 打开Activity
     */
    public static void startActivity(Activity activity, Class<? extends Activity> className) {
        startActivityWithBundle(activity, className, null);
    }

    /**
     * 带参数的打开Activity
     */
    public static void startActivityWithBundle(Activity activity, Class<? extends Activity> className, Bundle bundle) {
        Intent intent = new Intent(activity, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 带参数的打开Activity，并设置requestCode，在onActivityResult获取返回结果
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> className, Bundle bundle, int requestCode) {
        final Intent intent = new Intent(activity, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 在Fragment中打开Activity，通过Fragment的onActivityResult获取返回结果
     */
    public static void startFragmentForResult(Fragment fragment, Class<? extends Activity> className, int requestCode) {
        startFragmentForResultWithBundle(fragment, className, null, requestCode);
    }

    /**
     * 在Fragment中打开Activity，通过Fragment的onActivityResult获取返回结果
     */
    public static void startFragmentForResultWithBundle(Fragment fragment, Class<? extends Activity> className, Bundle bundle, int requestCode) {
        // The intent's context is the fragment's host activity, but the request below goes through
        // the fragment, so the fragment's own onActivityResult receives the result.
        final Intent intent = new Intent(fragment.getActivity(), className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

}
