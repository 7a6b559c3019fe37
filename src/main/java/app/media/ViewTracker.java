package app.media;

import android.view.View;

import app.observatory.config.DebugLog;

/**
 * Records which page was on screen when the user took a screenshot (MediaStoreWatcher reports
 * the new image). Only the latest record is kept.
 */
public class ViewTracker {
    private static ViewTracker instance;

    /**
     * Name or title of the page last captured; null before the first screenshot.
     */
    public String lastPageName;
    /**
     * Size in px of the view last captured.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * When the last screenshot was recorded (System.currentTimeMillis), 0 before the first.
     */
    public long lastTrackTime;

    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    /**
     * A screenshot of a native page: decorView is the activity's window, pageName its page name.
     */
    public void trackView(View decorView, String pageName) {
        record(decorView, pageName);
    }

    /**
     * A screenshot of an H5 page: pageView is the page UIHelper built, title the H5 title.
     */
    public void trackScreenshot(View pageView, String title) {
        record(pageView, title);
    }

    private synchronized void record(View view, String name) {
        lastPageName = name;
        lastWidth = view == null ? 0 : view.getWidth();
        lastHeight = view == null ? 0 : view.getHeight();
        lastTrackTime = System.currentTimeMillis();
        DebugLog.log("screenshot of " + name + " (" + lastWidth + "x" + lastHeight + ")");
    }
}
