package app.common.client.core.manager.state;

import com.quabetra.lib.FEApplication;

/**
 * Whether the application has been created.
 */
public class AppStatus {

    public static boolean isReady() {
        return FEApplication.getInstance() != null;
    }
}
