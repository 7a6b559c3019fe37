/*
 * Shows a message that cannot be cancelled, with a title, body and one button whose texts the
 * caller supplies on each showMessage call. The button press is reported through an optional
 * OnConfirmListener before the dialog closes. onCreate narrows the window to 83% of screen width,
 * for example 896 pixels on a 1080-pixel display (896.4 truncated).
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.R;

public class NoFunctionPermissionDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;

    /**
     * May stay null; the click handler checks it before calling.
     */
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public NoFunctionPermissionDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initView();
    }

    public final void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_no_function_permission, null);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        confirmButton = view.findViewById(R.id.btn);
        confirmButton.setOnClickListener(this::onConfirmClick);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * All three texts are replaced on every call, so one instance can be reused for different
     * messages without a reset.
     */
    public void showMessage(String title, String content, String buttonText) {
        titleView.setText(title);
        contentView.setText(content);
        confirmButton.setText(buttonText);
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.83);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The listener runs before dismiss, so the dialog is still showing while it executes.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
