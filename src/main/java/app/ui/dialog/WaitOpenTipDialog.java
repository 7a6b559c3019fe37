/*
 * Shows an icon, title and message chosen on each showTip call, in a dialog that the back key and
 * outside taps cannot close. Its single button, which only dismisses, is how the user leaves it.
 * The window is narrowed to 83% of the screen width when created.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.quabetra.star.observatory.R;

public class WaitOpenTipDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;

    public WaitOpenTipDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initView();
    }

    public final void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_wait_open_tip, null);
        iconView = view.findViewById(R.id.iv_tip);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.btn).setOnClickListener(this::onConfirmClick);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * icon must be a drawable resource id. Each call overwrites all three views, so nothing
     * carries over between uses.
     */
    public void showTip(String title, String content, @DrawableRes int icon) {
        iconView.setImageResource(icon);
        titleView.setText(title);
        contentView.setText(content);
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.83);
        getWindow().setAttributes(layoutParams);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }
}
