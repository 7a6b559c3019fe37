/*
 * Holds a generic View type parameter; the static refresh forwards to the wrapper's
 * performRefresh.
 */
package ui.pullrefresh.footer;

import android.view.View;

/**
 *
 * 目标View的包装器
 */

public class ViewWrapper<T extends View> {

    public static void refresh(ViewWrapper wrapper) {
        wrapper.performRefresh();
    }

    public final void performRefresh() {
        throw null;
    }
}
