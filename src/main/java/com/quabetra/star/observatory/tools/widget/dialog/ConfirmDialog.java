/*
 * A modal confirm dialog with a title, content text, cancel and sure buttons, and an optional
 * custom view. It cannot be dismissed by back or an outside touch. The constructor binds the views
 * with ButterKnife before anything else, so the setters, which Builder.build calls right after
 * construction, find non-null fields. Both buttons route to onViewClicked, which dismisses the
 * dialog and calls the matching listener. onCreate sets the window width to a fraction of the
 * screen width.
 */
package com.quabetra.star.observatory.tools.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabetra.star.observatory.R;

public class ConfirmDialog extends Dialog {


    /**
     * Either listener may stay null; each is checked before being called.
     */
    public View.OnClickListener sureListener;
    public View.OnClickListener cancelListener;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    @BindView(R.id.fl_custom_view)
    public FrameLayout flCustomView;
    @BindView(R.id.rl_view)
    public RelativeLayout rlView;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        // Binding happens here, so the view fields are ready before build runs any setter.
        ButterKnife.bind(this, view);
        setContentView(view);
        // With both flags off, only the two buttons or a direct dismiss close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final void setTitleText(String title) {
        // Null hides the title view; any other value replaces its text.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
    }

    public void setContentText(String content) {
        // Null keeps whatever text the layout already has. The same applies to the cancel and sure
        // button labels.
        if (content != null) {
            tvContent.setText(content);
        }
    }

    public final void setCancelText(String cancelText) {
        if (cancelText != null) {
            btnCancel.setText(cancelText);
        }
    }

    public void setSureText(String sureText) {
        if (sureText != null) {
            btnSure.setText(sureText);
        }
    }

    /**
     * A non-null view is appended to the frame and hides rlView. Calling this again adds a second
     * child rather than replacing the first.
     */
    public final void setCustomView(View customView) {
        if (customView != null) {
            flCustomView.setVisibility(View.VISIBLE);
            flCustomView.addView(customView);
            rlView.setVisibility(View.GONE);
        }
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 1080 px wide screen gives 1080 × 0.83 = 896.4, cast to 896 px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.83);//宽高可设置具体大小
        getWindow().setAttributes(lp);
    }


    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Order differs by button. Cancel dismisses before calling its listener, while sure calls
        // its listener first and dismisses afterwards.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
            case R.id.btn_sure:
                if (sureListener != null) {
                    sureListener.onClick(view);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Collects settings through chained setters. build then creates the dialog and applies them in
     * one pass. A title left null therefore hides the title view.
     */
    public static class Builder {
        public View customView;
        public Context context;
        public String content;
        public String cancelText;
        public String sureText;
        public String title;
        public boolean hideCancel;
        public View.OnClickListener cancelListener;
        public View.OnClickListener sureListener;

        public Builder(Context context) {
            this.context = context;

        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // Only hides the button. A cancel listener set on the builder is still stored.
            if (hideCancel) {
                dialog.btnCancel.setVisibility(View.GONE);
            }
            dialog.setTitleText(title);
            dialog.setCancelText(cancelText);
            dialog.setContentText(content);
            dialog.setSureText(sureText);
            dialog.setCustomView(customView);
            dialog.setCancelListener(cancelListener);
            dialog.setSureListener(sureListener);
            return dialog;
        }

        public ConfirmDialog.Builder hideCancelButton() {
            hideCancel = true;
            return this;
        }

        /**
         * Text and listener are stored together. A null text keeps the layout's default label.
         */
        public ConfirmDialog.Builder setCancelButton(String text, View.OnClickListener cancelListener) {
            this.cancelText = text;
            this.cancelListener = cancelListener;
            return this;

        }

        public ConfirmDialog.Builder setContent(String content) {
            this.content = content;
            return this;

        }

        public ConfirmDialog.Builder setSureButton(String text, View.OnClickListener sureListener) {
            this.sureText = text;
            this.sureListener = sureListener;
            return this;
        }

        public ConfirmDialog.Builder setTitle(String title) {
            this.title = title;
            return this;

        }


    }


}
