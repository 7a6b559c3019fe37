package app.common.base.log;

import android.util.Log;

/**
 * Hands out the process logger, which writes to logcat: http entries at debug level, httpError
 * entries at error level.
 */
public class LogManager {
    private static final Logger LOGGER = (type, message) -> {
        if (type == Logger.LogType.httpError) {
            Log.e(type.name(), message);
        } else {
            Log.d(type.name(), message);
        }
    };

    /**
     * Never null; the same logger for every caller.
     */
    public static Logger getLogger() {
        return LOGGER;
    }
}
