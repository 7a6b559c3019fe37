/*
 * Reports whether clearing messages succeeded, together with a title string.
 */
package app.messagecenter.view;

import core.common.base.mvp.view.BaseView;

public interface ClearMessageView extends BaseView {
    void clearMessageComplete(boolean isSuccess, String title);
}
