/*
 * Phone-number and SMS-code login screen backed by FELoginViewModel. initView builds the agreement
 * text with two tappable, theme-colored links, prefills the last used phone and picks which field
 * gets focus. Sending a code validates the phone and asks the view model to send it. On success it
 * starts the button timer and decrypts the returned salt into the salt field. login passes that
 * salt with the phone and code once filter() accepts the input. loginComplete, the LoginView
 * callback, reloads the image domain and replaces this screen with the main one.
 */
package com.quabetra.star.observatory.module.account.ui.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.account.viewmodel.login.FELoginViewModel;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.tools.FEDevelopActivity;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.response.account.SendCodeRsp;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.button.TimerButton;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

import app.util.ActivityNavigator;
import app.util.EmptyChecker;
import app.util.Logger;
import framework.common.library.util.PhoneChecker;
import app.observatory.config.ImageDomain;
import app.observatory.config.PreferenceStore;
import app.observatory.config.RsaCipher;
import app.login.view.LoginView;
import app.ui.dialog.NoFunctionPermissionDialog;
import app.ui.text.ClickableLinkSpan;

import app.network.ResponseObserver;

/**
 * 描述 登录界面
 */

public class FELoginActivity
        extends FEStarObservatoryBaseActivity<FELoginViewModel>
        implements LoginView, TextWatcher {

    @BindView(R.id.et_account)
    public ClearEditView etAccount;
    @BindView(R.id.et_verity_code)
    public ClearEditView etVerityCode;
    @BindView(R.id.btn_send_code)
    public TimerButton btnSendCode;
    @BindView(R.id.btn_cb)
    public ImageButton btnCb;
    @BindView(R.id.tv_login_remark)
    public TextView tvLoginRemark;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.btn_develop)
    public ImageButton btnDevelop;

    /**
     * Null until a send-code response carrying a salt is decrypted; login passes whatever value it
     * holds at that moment.
     */
    public String salt;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // Hands this activity to the view model as its LoginView.
        getViewModel().bindView(this);
    }

    @Override
    public String getModule() {
        return FEModule.ACCOUNT.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.ACCOUNT.getRemark();
    }

    @Override
    public String getPage() {
        return getClass().getName();
    }

    @Override
    public Class<FELoginViewModel> getViewModelClass() {
        return FELoginViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void initView() {
        /* 用户协议*/
        String loginRemark = getString(R.string.login_remark);
        // Both titles must occur in login_remark; otherwise indexOf returns -1 and setSpan throws.
        int index1 = loginRemark.indexOf("《用户服务协议》");
        int index2 = loginRemark.indexOf("《隐私协议》");
        SpannableString spannableString = new SpannableString(loginRemark);
        ClickableLinkSpan span1 = new ClickableLinkSpan(this, this::showUserProtocol);
        // 8 is the length of 《用户服务协议》 including both brackets, so with index1 = 10 the span covers
        // characters 10 to 18.
        spannableString.setSpan(span1, index1, index1 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableLinkSpan span2 = new ClickableLinkSpan(this, this::showPrivacyProtocol);
        // The privacy span runs from the title's start to the end of the text, so any characters
        // after 《隐私协议》 are clickable too.
        spannableString.setSpan(span2, index2, loginRemark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color));
        spannableString.setSpan(foregroundColorSpan, index1, index1 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 =
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color));
        spannableString.setSpan(foregroundColorSpan1, index2, loginRemark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginRemark.setText(spannableString);
        // The transparent highlight hides the tap flash on the links; LinkMovementMethod is what
        // sends taps to the ClickableLinkSpans.
        tvLoginRemark.setHighlightColor(Color.TRANSPARENT);
        tvLoginRemark.setMovementMethod(LinkMovementMethod.getInstance());

        // One watcher serves both fields, so an edit in either one re-evaluates the login button
        // in onTextChanged.
        etAccount.addTextChangedListener(this);
        etVerityCode.addTextChangedListener(this);

        btnDevelop.setOnClickListener(this::openDevelopActivity);
        // The button gets a listener but is hidden, so the listener has no effect while it stays
        // GONE.
        btnDevelop.setVisibility(View.GONE);
        String lastLoginPhone = PreferenceStore.getInstance(this).getString("lastLoginPhone");
        if (EmptyChecker.isNotEmpty(lastLoginPhone)) {
            etAccount.setText(lastLoginPhone);
            // With a prefilled phone, the clear icon is hidden and focus goes straight to the code
            // field.
            etAccount.setClearDrawableVisible(false);
            etVerityCode.setFocusable(true);
            etVerityCode.requestFocus();
        } else {
            etAccount.setFocusable(true);
            etAccount.requestFocus();
        }

        if (null != bundle) {
            // bundle comes from the base activity; a missing isReLogin key counts as false.
            boolean reLogin = bundle.getBoolean("isReLogin", false);
            if (reLogin) {
                Logger.toast(this, "您的登录已到期，请重新登录");
            }
        }

        // The agreement checkbox is just this button's selected flag, which filter() reads.
        btnCb.setOnClickListener(this::toggleProtocolCheck);
    }

    @Override
    public int getHeaderTitle() {
        // -1 goes with isNeedHeader returning false: this screen shows no header title.
        return -1;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // filter() shows its own toast on failure, so nothing else happens here.
        if (filter()) {
            getViewModel().login(etAccount.getText().toString(), etVerityCode.getText().toString(), salt);
        }

    }

    @Override
    public void loginComplete() {
        ImageDomain.getInstance().loadDomain();
        ActivityNavigator.startActivity(this, FEMainActivity.class);
        // finish() removes the login screen, so pressing back from the main screen does not return
        // to it.
        finish();
    }


    @Override
    public String getPageName() {
        return "登录";
    }

    @Override
    public boolean isOpenWater() {
        return false;
    }

    @OnClick(R.id.btn_send_code)
    public void sendMsgCode() {
        // verityPhone shows its own toast when the number is empty or invalid.
        if (verityPhone()) {
            FELoginViewModel viewModel = getViewModel();
            String phone = etAccount.getText().toString();
            viewModel.sendMsgCode(phone)
                    .subscribe(new ResponseObserver<SendCodeRsp>() {
                        @Override
                        public void showError(String message) {
                            super.showError(message);
                            Logger.toast(FELoginActivity.this, message);
                        }

                        @Override
                        public void onSuccess(SendCodeRsp rsp) {
                            super.onSuccess(rsp);
                            // The timer starts only in onSuccess, so a failed send does not start
                            // it.
                            btnSendCode.start(45);
                            Logger.toast(FELoginActivity.this, "短信已发送");
                            // The salt is decrypted with the embedded key string; any decryption
                            // exception is rethrown unchecked from this callback.
                            if (null != rsp && null != rsp.salt) {
                                try {
                                    salt = RsaCipher.decrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPOhdNjHNvUFqV2rsM5k0uqPnRG9aRkziQlUR9JgJcERbEFeMIM7rtj18xl67FC/dvrQ3CZiMlQuTgS2VOvwam2Zd8nq9ykak1ycgHEVviwbsOKME0BMSTrJ+N/Jd06R2YX8vYDyKHjYyp3xVNkkdgndqKA1W5Uf2zeAdqetnFLQIDAQAB",
                                            rsp.salt);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled only when both fields are non-empty; with a phone typed and a blank code it
        // stays disabled. filter() still runs the full checks on click.
        btnLogin.setEnabled(!TextUtils.isEmpty(etAccount.getText()) && !TextUtils.isEmpty(etVerityCode.getText()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 信息过滤
     *
     * @return true 正常 false 异常
     */
    private boolean filter() {
        // Checks run in order: phone, code, agreement. The first failure shows a toast and returns
        // false.
        boolean isValid = verityPhone();
        if (!isValid) {
            return false;
        }

        if (TextUtils.isEmpty(etVerityCode.getText())) {
            Logger.toast(this, "请输入验证码");
            return false;
        }

        if (!btnCb.isSelected()) {
            Logger.toast(this, "请阅读并勾选协议");
            return false;
        }

        return true;
    }

    private void showUserProtocol() {
        FEH5Type.USER_PROTOCOL.toLocal(this);
    }

    private void showPrivacyProtocol() {
        FEH5Type.PRIVACY_PROTOCOL.toLocal(this);
    }

    private void openDevelopActivity(View view) {
        ActivityNavigator.startActivity(this, FEDevelopActivity.class);
    }

    /**
     * 切换协议勾选状态
     *
     * @param view 被点击对象
     */
    private void toggleProtocolCheck(View view) {
        // Each tap flips the selected flag that filter() requires to be true.
        btnCb.setSelected(!btnCb.isSelected());
    }

    private boolean verityPhone() {
        if (TextUtils.isEmpty(etAccount.getText())) {
            Logger.toast(this, "请输入手机号");
            return false;
        }
        // The format rules come from PhoneChecker; a non-empty but malformed number gets a
        // different toast than an empty one.
        if (!PhoneChecker.isValid(etAccount.getText().toString())) {
            Logger.toast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public void showNoPermissionTip() {
        // One-button dialog with a title, a message and a confirm label.
        new NoFunctionPermissionDialog(this).showMessage("温馨提示", "您暂未开通功能权限,请联系IT开通!", "确定");
    }
}
