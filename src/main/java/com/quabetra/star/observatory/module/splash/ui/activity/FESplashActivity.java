/*
 * Runs the launch screen and decides where the app goes next. onCreate records a one-time device
 * event, adapts the screen width and inflates the layout. It then compares the app's SHA1 signing
 * digest with an expected value stored as Base64 text; on a mismatch it shows a dialog that can't
 * be dismissed and whose only button ends the process. Otherwise the stored "uminit" flag chooses
 * between the consent dialog on first launch and routing by token. Routing leads to login after a
 * delay, straight to the main screen, or to the main screen after loading function permissions.
 */
package com.quabetra.star.observatory.module.splash.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.FEStarObservatoryApplication;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.account.ui.activity.login.FELoginActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.comm.GetFunctionPermissionParams;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.widget.dialog.ConfirmDialog;

import app.observatory.config.AppSignature;
import app.observatory.config.PermissionManager;
import app.observatory.config.PreferenceStore;
import app.observatory.config.UserManager;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.ui.dialog.PrivacyProtocolDialog;
import app.util.ActivityNavigator;
import app.util.ScreenAdapter;

import java.util.List;

public class FESplashActivity extends AppCompatActivity {

  // 退出APP
  private void exitApp(View view) {
    // Ends the whole process; the signature-failure dialog's confirm button is its only caller.
    System.exit(0);
    finish();
  }

  // 进入登录页
  private void goToLogin() {
    ActivityNavigator.startActivity(this, FELoginActivity.class);
    finish();
  }

  // 检查功能权限
  private void checkFunctionPermissions() {
    // Either outcome leads to the main screen, so a failed permission request never blocks launch.
    // On success the list is stored in PermissionManager before navigating.
    UIRequest.create(this)
        .request(UIRequest.DialogType.NORMAL, ApiServices.orderApi.getPrivilege(new GetFunctionPermissionParams()))
        .subscribe(new ResponseObserver<List<String>>() {
          @Override
          public void showError(String errMsg) {
            super.showError(errMsg);
            toMainActivity();
          }

          @Override
          public void onSuccess(List<String> permissions) {
            super.onSuccess(permissions);
            PermissionManager.getInstance().savePermissions(permissions);
            toMainActivity();
          }
        });
  }

  /**
   * 检查签名
   */
  private boolean checkSign() {
    // Takes the SHA1 digest of the signing certificate and compares it by exact string equality,
    // so case and separator format must match what AppSignature returns. A null digest makes the
    // method return true.
    String sign = AppSignature.getSignatureDigest(this, "SHA1");
    if (sign != null) {
      String sha1 = new String(Base64.decode("QjA6OUI6OTk6Nzc6NDY6NTE6Mzk6ODE6MzI6RDU6MUQ6QTE6NDI6REI6MTk6Q0Q6QUQ6MjY6NDc6QUU=", Base64.DEFAULT));
      return sign.equals(sha1);
    }
    return true;
  }

  private void toLoginActivity() {
    // Keeps the splash visible for 1000 ms before opening login; the Handler binds to the looper
    // of the calling thread, here the main thread from onCreate.
    new Handler().postDelayed(() -> {
      goToLogin();
    }, 1000L);
  }

  private void toMainActivity() {
    // Forwards the launch intent's "pushMsg" parcelable to the main screen; if the extra is absent
    // the bundle carries null under that key.
    if (getIntent() != null) {
      Bundle bundle = new Bundle();
      Parcelable msg = getIntent().getParcelableExtra("pushMsg");
      bundle.putParcelable("pushMsg", msg);
      ActivityNavigator.startActivityWithBundle(this, FEMainActivity.class, bundle);
    } else {
      ActivityNavigator.startActivity(this, FEMainActivity.class);
    }
    // Finishing removes the splash from the back stack, so back from the next screen doesn't
    // return here.
    finish();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The stored "isBindDevice" flag makes the device event fire only while the flag is unset; it
    // is set right after the call.
    if (!PreferenceStore.getInstance(this).get("isBindDevice", boolean.class)) {
      UMEventManager.getInstance().device(this);
      PreferenceStore.getInstance(this).put("isBindDevice", Boolean.TRUE);
    }
    // Runs before setContentView, so the layout is inflated after the width adaptation.
    ScreenAdapter.adaptScreenWidth(this, getApplication());
    setContentView(R.layout.activity_splash);

    // The signature check comes before all routing; the return leaves the dialog as the only way
    // forward, and back and outside taps can't close it.
    if (!checkSign()) {
      ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
      builder.setTitle("提示");
      builder.setContent("您的签名存在异常,将无法使用APP");
      builder.hideCancelButton();
      ConfirmDialog dialog = builder.build();
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setSureListener(this::exitApp);
      dialog.show();
      return;
    }

    // "uminit" is set only when the user agrees to the privacy dialog, so an unset flag means
    // consent is still missing.
    if (!PreferenceStore.getInstance(this).get("uminit", boolean.class)) {
      PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(this);
      dialog.setListener(new PrivacyProtocolDialog.ProtocolListener() {
        @Override
        public void onUserAgreement() {
          FEH5Type.USER_PROTOCOL.toLocal(FESplashActivity.this);
        }

        @Override
        public void onPrivacyPolicy() {
          FEH5Type.PRIVACY_PROTOCOL.toLocal(FESplashActivity.this);
        }

        @Override
        public void onAgreementChanged(boolean isAgree) {
          if (isAgree) {
            // The flag is saved before initJPush, so push is initialised only after consent; login
            // then opens with no token check and no delay.
            PreferenceStore.getInstance(FESplashActivity.this).put("uminit", Boolean.TRUE);
            ((FEStarObservatoryApplication) getApplication()).initJPush();
            ActivityNavigator.startActivity(FESplashActivity.this, FELoginActivity.class);
            finish();
          } else {
            // Declining closes the screen and ends the process, so the app can't be used without
            // consent.
            finish();
            System.exit(0);
          }
        }
      });
      dialog.show();
    } else {
      // With a valid token, a true isFunctionPermissionReady triggers a permission fetch first,
      // and false goes straight to the main screen; with no valid token, login opens after the
      // delay.
      if (UserManager.getInstance().hasValidToken()) {
        if (UserManager.getInstance().isFunctionPermissionReady()) {
          checkFunctionPermissions();
        } else {
          toMainActivity();
        }
      } else {
        toLoginActivity();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // 锁定竖屏
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * The empty body swallows back presses, so the user can't leave while routing or a dialog is
   * pending.
   */
  @Override
  public void onBackPressed() {
  }
}
