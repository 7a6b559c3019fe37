/*
 * View contract that exposes a Context and is notified when login completes.
 */
package app.login.view;

import android.content.Context;

import core.common.base.mvp.view.BaseView;

public interface LoginView extends BaseView {
    Context getCtx();

    void loginComplete();
}
