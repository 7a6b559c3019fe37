/*
 * Wraps a spinning icon and optional text in a dialog that the back key and outside taps cannot
 * close. It is exposed through IView so callers can drive it with showLoading and hideLoading. The
 * icon's rotation is built on the first showLoading and reattached on every later show.
 * dismissLoading clears it again so it does not keep running while hidden.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.R;

import com.quabetra.lib.http.IView;

/**
 * Blocking progress dialog exposed through IView. Open it with showLoading and close it with
 * hideLoading or dismissLoading.
 */
public class LoadingDialog extends Dialog implements IView {

    /**
     * Null until the first showLoading, then reused for the dialog's lifetime.
     */
    public RotateAnimation rotateAnimation;

    public ImageView loadingIcon;
    public TextView tipView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        new Handler(Looper.getMainLooper());
        setCancelable(false);//设置为false，点击外部不可取消，设置为true，点击外部可以取消
        setCanceledOnTouchOutside(false);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View inflate = layoutInflater.inflate(R.layout.dialog_progress_bar, null);
        loadingIcon = inflate.findViewById(R.id.iv);
        loadingIcon.setImageResource(R.mipmap.ic_loading);

        tipView = inflate.findViewById(R.id.tv_tip);
        setContentView(inflate);
    }

    @Override
    public void showLoading() {
        if (rotateAnimation == null) {
            // Pivots at 0.5 of the icon's own width and height, so it spins about its centre.
            rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            //设置动画时长
            rotateAnimation.setDuration(800);
            //设置插值器
            rotateAnimation.setInterpolator(new LinearInterpolator());
            //重复时从头开始
            rotateAnimation.setRepeatMode(Animation.RESTART);
            //设置-1表示无限循环
            rotateAnimation.setRepeatCount(-1);
        }
        loadingIcon.setAnimation(rotateAnimation);
        show();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * 关闭弹出层
     */
    public void dismissLoading() {
        loadingIcon.clearAnimation();
        dismiss();
    }


    /**
     * Nothing here sets the tip back to hidden, so once set it stays shown with the last text
     * passed.
     */
    public void setTip(String tipContent) {
        tipView.setText(tipContent);
        tipView.setVisibility(View.VISIBLE);
    }

}
