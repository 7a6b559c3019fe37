/*
 * Drives phone-number login for a LoginView: it requests an SMS code, submits the login, and, on
 * success, stores the token, then loads the user's authorised cities before finishing the session
 * setup. A local login history, kept as a JSON list of phone numbers in LoginInfoPreference, is
 * loaded and deduplicated in the constructor and updated after each successful login. After login
 * the phone is compared with the first phone recorded on this device, and analytics events go out
 * for a mismatch, for a history of more than one number, and for multi-device logins. The view's
 * loginComplete runs only when both the login request and the city fetch succeed.
 */
package com.quabetra.star.observatory.module.account.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.FEApplication;
import com.quabetra.lib.http.UIRequest;
import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.FEWeChatBotEntity;
import com.quabetra.star.observatory.tools.network.http.request.account.LoginParams;
import com.quabetra.star.observatory.tools.network.http.request.account.SendMsgCodeParams;
import com.quabetra.star.observatory.tools.network.http.response.account.LoginRsp;
import com.quabetra.star.observatory.tools.network.http.response.account.SendCodeRsp;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.um.UMLoginExceptionEntity;
import com.quabetra.star.observatory.tools.um.UMLoginHistoryEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.EmptyChecker;
import app.util.Logger;
import app.util.PlaceholderTextUtils;
import app.observatory.config.CacheManager;
import app.observatory.config.ImageDomain;
import app.observatory.config.LoginInfoPreference;
import app.observatory.config.PermissionManager;
import app.observatory.config.PreferenceStore;
import app.observatory.config.UserManager;
import app.core.observatory.main.base.env.AppSession;
import app.login.view.LoginView;
import app.network.ApiServices;
import app.network.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FELoginViewModel extends FEBaseViewModel<LoginView> {

    /**
     * Distinct phone numbers in first-login order, mirrored as JSON under "loginHistory"; the
     * constructor may replace this list with a deduplicated copy.
     */
    private List<String> loginHistoryList = new ArrayList<>();
    private final Gson gson = new Gson();
    private final LoginInfoPreference loginInfoSharedPreferences = LoginInfoPreference.getInstance(FEApplication.getInstance());

    public FELoginViewModel(@NonNull Application application) {
        super(application);
        // A missing or empty stored string skips parsing, leaving the history empty and the repair
        // below unrun.
        String loginHistoryStr = loginInfoSharedPreferences.getString("loginHistory");
        if (EmptyChecker.isNotEmpty(loginHistoryStr)) {
            List<String> list = gson.fromJson(loginHistoryStr, new TypeToken<List<String>>() {
            }.getType());
            loginHistoryList.addAll(list);
            // The "fixLoginHistory" flag keeps the repair from running again once it has been
            // saved as true.
            boolean hasHistory = PreferenceStore.getInstance(application).get("fixLoginHistory", boolean.class);
            if (!hasHistory) {
                //修复登录记录
                List<String> list1 = new ArrayList<>();
                // Keeps the first occurrence of each number in order, e.g. ["A","B","A"] becomes
                // ["A","B"].
                if (EmptyChecker.isNotEmptyList(loginHistoryList)) {
                    for (String s : loginHistoryList) {
                        if (!list1.contains(s)) {
                            list1.add(s);
                        }
                    }
                }
                // The flag is saved before the repaired list, and both are written back even when
                // nothing was removed.
                PreferenceStore.getInstance(application).put("fixLoginHistory", true);
                loginInfoSharedPreferences.put("loginHistory", gson.toJson(list1));
                loginHistoryList = list1;
            }

        }
    }


    /**
     * 处理多设备登录
     */
    private void deviceMultiLogin(UserInfoEntity loginRsp) {
        // Sends the analytics event, then posts a text with the user's phone and real name to an
        // external webhook on the io scheduler; the response is ignored and errors are only
        // printed, so login never waits on or fails from this call.
        UMEventManager.getInstance().sendEvent(iView.getCtx(), UMEventType.MULTI_DEVICE_LOGIN);
        String content = "账号登录多个设备" + "\n" +
                ">手机号:" + loginRsp.mobilePhone + "\n" +
                ">用户名:" + loginRsp.realName;
        FEWeChatBotEntity entity = new FEWeChatBotEntity(new FEWeChatBotEntity.FEWeChatBotContent(content));
        ApiServices.orderApi.postToUrl("https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY", entity)
                .subscribeOn(Schedulers.io()).subscribe(rsp -> { }, Throwable::printStackTrace);
    }

    /**
     * 埋点上报登录异常
     *
     * @param exceptionRsp
     */
    private void reportLoginException(UserInfoEntity exceptionRsp) {
        // Pairs the phone and name first recorded on this device with the user who has just logged
        // in, and sends them as a login-exception event.
        String currentPhone = PreferenceStore.getInstance(getCtx()).getString("firstLoginPhone");
        String currentName = PreferenceStore.getInstance(getCtx()).getString("firstLoginName");
        UMLoginExceptionEntity entity = new UMLoginExceptionEntity();
        entity.currentPhone = currentPhone;
        entity.currentUserName = currentName;
        entity.exceptionUserName = exceptionRsp.realName;
        entity.exceptionPhone = exceptionRsp.mobilePhone;
        UMEventManager.getInstance().loginException(getCtx(), entity);
    }

    /**
     * 登录历史上报
     *
     * @param historyList
     */
    private void reportLoginHistory(List<String> historyList) {
        String currentPhone = PreferenceStore.getInstance(getCtx()).getString("firstLoginPhone");
        String currentName = PreferenceStore.getInstance(getCtx()).getString("firstLoginName");
        UMLoginHistoryEntity entity = new UMLoginHistoryEntity();
        entity.currentPhone = currentPhone;
        entity.currentUserName = currentName;
        // Joins the numbers with commas, e.g. ["A","B"] gives "A,B".
        entity.historyPhoneStr = PlaceholderTextUtils.join(historyList, ",");
        UMEventManager.getInstance().loginHistory(getCtx(), entity);
    }

    /**
     * 执行登录操作
     */
    public void login(String phoneNumber, String loginAct, String code) {
        // The loading indicator is hidden in showError or inside the city callback, not directly
        // in onSuccess.
        progressBar.showLoading();
        // The request carries the current AppSession value with the phone, login act and code.
        LoginParams loginParams = new LoginParams(phoneNumber, loginAct, AppSession.getSession(), code);
        Observable<BaseResponse<LoginRsp>> loginRspObservable = uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.authApi.login(loginParams));
        loginRspObservable.subscribe(new ResponseObserver<LoginRsp>() {
            @Override
            public void showError(String msg) {
                super.showError(msg);
                progressBar.hideLoading();
                Logger.showToast(getCtx(), msg);
            }

            @Override
            public void onSuccess(final LoginRsp loginRsp) {
                super.onSuccess(loginRsp);
                // The token is stored before the city fetch is called; if that fetch fails, the
                // else branch clears the session again.
                UserManager.getInstance().setToken(loginRsp.token);
                // Everything that completes the login runs in this callback, so a login response
                // alone does not finish the flow.
                CacheManager.getInstance().fetchAuthCities(loginRsp.user.managerId, (result, errorMsg) -> {
                    progressBar.hideLoading();
                    if (result) {
                        PreferenceStore.getInstance(getCtx()).put("lastLoginPhone", phoneNumber);
                        // Copies the response-level userType onto the user object before
                        // UserManager receives it.
                        loginRsp.user.userType = loginRsp.userType;
                        UserManager.getInstance().onLoginSuccess(loginRsp);
                        //保存用户权限
                        PermissionManager.getInstance().savePermissions(loginRsp.userPrivilegeList);
                        ImageDomain.getInstance().loadDomain();

                        //更新登录记录
                        if (!loginHistoryList.contains(phoneNumber)) {
                            loginHistoryList.add(phoneNumber);
                        }
                        loginInfoSharedPreferences.put("loginHistory", gson.toJson(loginHistoryList));
                        // The history event is sent only once at least two distinct numbers have
                        // logged in on this device.
                        if (loginHistoryList.size() > 1) {
                            reportLoginHistory(loginHistoryList);
                        }
                        // The first successful login saves its phone and name; later logins with a
                        // different phone, e.g. first "A" then "B", are reported as exceptions.
                        String firstLoginNumber = PreferenceStore.getInstance(getCtx()).getString("firstLoginPhone");
                        if (!EmptyChecker.isNotEmpty(firstLoginNumber)) {
                            PreferenceStore.getInstance(getCtx()).put("firstLoginPhone", phoneNumber);
                            PreferenceStore.getInstance(getCtx()).put("firstLoginName", loginRsp.user.realName);
                        } else {
                            if (!firstLoginNumber.equals(phoneNumber)) {
                                //异常登录
                                reportLoginException(loginRsp.user);
                            }
                        }
                        // Multi-device handling runs only when the server sets this flag.
                        if (loginRsp.multiDeviceFlag) {
                            deviceMultiLogin(loginRsp.user);
                        }
                        // Reached only after the token, user, permissions, image domain and
                        // history have all been saved.
                        iView.loginComplete();
                    } else {
                        // A failed city fetch undoes the earlier token by clearing the session,
                        // and loginComplete is not called.
                        UserManager.getInstance().clearSession();
                        Logger.showToast(getCtx(), errorMsg);
                    }
                });
            }
        });
    }

    /**
     * 发送验证码
     */
    public Observable<BaseResponse<SendCodeRsp>> sendMsgCode(String phoneNumber) {
        // Returns the request without subscribing, so the call is sent only when the caller
        // subscribes, with the LOADING dialog type.
        return uiRequest.request(UIRequest.DialogType.LOADING, ApiServices.authApi.sendCode(new SendMsgCodeParams(phoneNumber)));
    }

}
