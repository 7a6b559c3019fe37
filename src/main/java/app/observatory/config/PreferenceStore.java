/*
 * Single shared PreferenceHelper bound to the preference file "fe_shared_preference".
 */
package app.observatory.config;

import android.content.Context;

import app.util.PreferenceHelper;

public class PreferenceStore extends PreferenceHelper {
    public static volatile PreferenceStore instance;

    public PreferenceStore(Context context) {
        super(context, "fe_shared_preference");
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    // Only the context from the first call is used; later calls return the
                    // existing instance whatever context they pass.
                    instance = new PreferenceStore(context);
                }
            }
        }

        return instance;
    }
}
