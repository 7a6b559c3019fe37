/*
 * Keeps a process-wide list of activities through a lazily created single instance: push adds an
 * activity once, remove drops it, top returns the most recent one, and finishAll finishes every
 * open one and empties the list.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * activity栈管理工具
 *
 */
public class ActivityStack {
    public final Stack<Activity> activityStack = new Stack<>();
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        // A repeated push of the same activity is ignored, so it keeps its earlier position.
        if (activityStack.contains(activity)) {
            return;
        }
        activityStack.add(activity);
    }

    /**
     * 退出所有的Activity
     *
     */
    public void finishAll() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        // The list is cleared only after the loop, because removing entries inside the for-each
        // would throw ConcurrentModificationException.
        activityStack.clear();
    }

    /**
     * 栈顶的activity，栈为空时返回null
     */
    public Activity top() {
        if (activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 移除activity
     */
    public void remove(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }
}
