// Stand-in for the JPush Android SDK (cn.jpush.android.service.JCommonService), written from the app's calls; no network.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app subclasses and declares so that the push SDK can run in its process. The
 * stand-in keeps no connection, so the service offers no binding and does nothing.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
