/*
 * Accepts a log message and discards it, because log has an empty body.
 */
package app.observatory.config;

public class DebugLog {
    // 空操作
    public static void log(String msg) {
    }
}
