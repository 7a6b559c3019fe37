package com.quabetra.lib.http;

/**
 * @desc: 界面交互
 */
public interface IView {
    void showLoading();

    /**
     * Called by UIRequest when a request ends, on success or on error.
     */
    default void closeLoading() {
        hideLoading();
    }

    void hideLoading();

    void show();
}
