package app.messagecenter.view;

import app.base.BaseView;

public interface ClearMessageView extends BaseView {
    void clearMessageComplete(boolean isSuccess, String title);
}
