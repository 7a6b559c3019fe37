/*
 * Base RxJava observer that unwraps BaseResponse: success data goes to onSuccess, and every
 * failure becomes a message for showError. Both hooks do nothing unless a subclass overrides them.
 * A token-out response, or a NetworkException raised on HTTP 401, logs the user out and calls
 * showError with an empty string.
 */
package app.network;

import android.util.Log;

import com.quabetra.lib.http.response.BaseResponse;
import com.umeng.umcrash.UMCrash;

import app.observatory.config.UserManager;
import app.network.error.NetworkException;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

abstract public class ResponseObserver<T> implements io.reactivex.Observer<BaseResponse<T>> {
    /**
     * Kept so subclasses can dispose the subscription.
     */
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> rsp) {
        if (rsp.isSuccess()) {
            onSuccess(rsp.success);
        } else if (rsp.isTokenOut()){
            UserManager.getInstance().logout(true);
            showError("");
        } else {
            showError(rsp.message == null ? "系统开小差啦~请稍候再试" : rsp.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every error is logged to the crash reporter before it is classified.
        UMCrash.generateCustomLog(e,"HttpRequestError");
        if (e instanceof SocketTimeoutException) {
            showError("系统开小差啦~请稍候再试");
        } else if (e instanceof NetworkException) {
            UserManager.getInstance().logout(true);
            showError("");
        } else {
            if (e.getLocalizedMessage() != null) {
                Log.e("TAG", e.getLocalizedMessage());
            }
            // Any other failure, including non-timeout IO errors, shows the network-check message.
            showError("请先检查您的网络,稍后再试");
        }
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T data) {
    }

    public void showError(String s) {
    }
}
