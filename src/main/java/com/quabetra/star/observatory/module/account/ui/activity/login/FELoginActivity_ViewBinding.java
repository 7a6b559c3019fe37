/*
 * Binds FELoginActivity's views. The constructor finds each required view under the given root,
 * casts it into the activity's public fields and attaches debounced click listeners that call
 * sendMsgCode and login. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once per binding.
 */
package com.quabetra.star.observatory.module.account.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.button.TimerButton;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

public class FELoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public FELoginActivity target;

    /**
     * The raw clickable views are kept so unbind can remove their listeners.
     */
    public View sendCodeView;
    public View loginView;

    @UiThread
    public FELoginActivity_ViewBinding(FELoginActivity target, View view) {
        this.target = target;

        target.etAccount = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'etAccount'", ClearEditView.class);
        target.etVerityCode = Utils.findRequiredViewAsType(view, R.id.et_verity_code, "field 'etVerityCode'", ClearEditView.class);

        // The description string appears in the exception thrown when the layout lacks this id.
        sendCodeView = Utils.findRequiredView(view, R.id.btn_send_code, "field 'btnSendCode' and method 'sendMsgCode'");
        target.btnSendCode = Utils.castView(sendCodeView, R.id.btn_send_code, "field 'btnSendCode'", TimerButton.class);
        // Debouncing collapses rapid repeat taps, so one burst leads to a single sendMsgCode call.
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMsgCode();
            }
        });

        target.btnCb = Utils.findRequiredViewAsType(view, R.id.btn_cb, "field 'btnCb'", ImageButton.class);
        target.tvLoginRemark = Utils.findRequiredViewAsType(view, R.id.tv_login_remark, "field 'tvLoginRemark'", TextView.class);

        loginView = Utils.findRequiredView(view, R.id.btn_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = Utils.castView(loginView, R.id.btn_login, "field 'btnLogin'", Button.class);
        // Same debounced wiring as the send-code button, calling login.
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });

        target.btnDevelop = Utils.findRequiredViewAsType(view, R.id.btn_develop, "field 'btnDevelop'", ImageButton.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        FELoginActivity target = this.target;
        if (target == null) {
            // A second unbind fails right away instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etAccount = null;
        target.etVerityCode = null;
        target.btnSendCode = null;
        target.btnCb = null;
        target.tvLoginRemark = null;
        target.btnLogin = null;
        target.btnDevelop = null;

        // Listeners are detached before the view references are dropped, so the views stop calling
        // into the activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }

}
