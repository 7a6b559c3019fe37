/*
 * Wraps a request observable so the upstream runs on the io scheduler and results arrive on the
 * Android main thread. A loading view picked by DialogType is shown on subscribe and closed on
 * each result or on an error. Results are dropped once the Activity is finishing or destroyed. The
 * context must be an Activity, and the view for the chosen type must be set before subscribing.
 */
package com.quabetra.lib.http;

import android.app.Activity;
import android.content.Context;


import com.quabetra.lib.http.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * @desc: 请求时处理loading的显示与关闭
 */
public class UIRequest {
    public enum DialogType {
        LOADING,
        INIT_LOADING,
        NORMAL //不显示loading
    }

    private Context context;
    private IView loadingView;
    private IView initLoadingView;

    /**
     * activity是否还活着
     */
    private boolean isActivityAlive(BaseResponse response) throws Exception {
        // The cast throws if the context is not an Activity; the throw happens inside filter, so
        // it reaches doOnError and the loading view is still closed.
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();

    }

    /**
     * 请求开始的时候显示loading dialog
     */
    private void showLoadingDialog(DialogType dialogType, Disposable disposable) throws Exception {
        // NORMAL matches no case, so no view is shown, and the view fields may then stay unset.
        switch (dialogType) {
            case LOADING:
                loadingView.showLoading();
                break;
            case INIT_LOADING:
                initLoadingView.showLoading();
                break;
        }
    }

    private UIRequest(Context context) {
        this.context = context;
    }

    public static UIRequest create(Context context) {
        return new UIRequest(context);
    }

    /**
     * 请求完成的时候关闭loading dialog
     */
    private void hideLoadingDialog(DialogType dialogType, BaseResponse response) throws Exception {
        switch (dialogType) {
            case LOADING:
                loadingView.closeLoading();
                break;
            case INIT_LOADING:
                initLoadingView.closeLoading();
                break;
        }
    }


    /**
     * 请求出错时,隐藏loading dialog
     */
    private void hideLoadingOnError(DialogType dialogType, Throwable throwable) throws Exception {
        switch (dialogType) {
            case LOADING:
                loadingView.closeLoading();
                break;
            case INIT_LOADING:
                initLoadingView.closeLoading();
                break;
        }
    }

    /**
     * 开始请求,显示/关闭loading dialog,activity结束后不再下发结果
     */
    public <T> Observable<BaseResponse<T>> request(DialogType dialogType, Observable<BaseResponse<T>> upstream) {
        // doOnSubscribe comes after observeOn, so the view is shown on the thread that subscribes,
        // before the upstream starts on io. A response dropped by the filter never reaches
        // doOnNext, so closeLoading runs only for responses the Activity is alive to receive.
        return upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(response -> isActivityAlive(response))
                .doOnSubscribe(disposable -> showLoadingDialog(dialogType, disposable))
                .doOnNext(response -> hideLoadingDialog(dialogType, response))
                .doOnError(throwable -> hideLoadingOnError(dialogType, throwable));
    }

    public void setInitLoadingView(IView loadingView) {
        this.initLoadingView = loadingView;
    }

    public void setLoadingView(IView loadingView) {
        this.loadingView = loadingView;
    }

}
