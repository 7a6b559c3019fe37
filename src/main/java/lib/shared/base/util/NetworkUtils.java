/*
 * Network queries made through system services obtained from the application context.
 */
package lib.shared.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

    /**
     * Whether an active network is connected.
     */
    public static boolean isConnected(Context context) {
        // The application context keeps the service from holding on to an activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The current Wi-Fi connection (its SSID, quoted, or "<unknown ssid>").
     */
    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi manager's current connection info is returned as is.
        return wm.getConnectionInfo();
    }
}
