/*
 * Provides one shared PreferenceHelper bound to a fixed preferences file name; the first
 * getInstance call creates it with that call's context, and the contexts passed later are ignored.
 */
package app.observatory.config;

import android.content.Context;

import app.util.PreferenceHelper;

public class LoginInfoPreference extends PreferenceHelper {
    public static volatile LoginInfoPreference instance;

    public LoginInfoPreference(Context context) {
        super(context, "fe_login_info_shared_preference");
    }

    public static LoginInfoPreference getInstance(Context context) {
        if (null == instance) {
            synchronized (LoginInfoPreference.class) {
                if (null == instance) {
                    instance = new LoginInfoPreference(context);
                }
            }
        }
        return instance;
    }
}
