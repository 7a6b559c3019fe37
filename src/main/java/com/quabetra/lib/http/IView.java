package com.quabetra.lib.http;

/**
 * @desc: 界面交互
 */
public interface IView {
    void showLoading();

    void closeLoading();
}
