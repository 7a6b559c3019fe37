package ui.pullrefresh.indicator;

import android.util.Log;

/**
 * Logger class which allows logging the usage of deprecated XML attributes.
 *
 * 日志打印工具，用于记录被废弃的xml属性
 */
public class DeprecatedAttrLogger {

    /**
     * Only writes a warning under the "PullToRefresh" tag. It changes no attribute.
     */
    public static void logDeprecatedAttr(String deprecatedAttr, String changeTo) {
        Log.w("PullToRefresh", "You're using the deprecated " + deprecatedAttr + " attr, please switch over to " + changeTo);
    }

}
