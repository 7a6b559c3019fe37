/*
 * Non-cancelable dialog that shows an available app version with its release notes and lets the
 * user start the update. The constructor builds and wires all views, showVersion fills them and
 * shows the dialog, and the update button hands off to an UpdateCallback. While a download runs,
 * the owner drives setProgress and calls resetUpdateButton when it ends, which restores the button
 * and hides the bar.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.appupdate.FEVersionUpdateEntity;

import app.util.DensityUtils;
import app.util.EmptyChecker;

public class AppUpdateDialog extends Dialog {
    public Button afterUpdateButton;
    public RelativeLayout bottomLayout;
    public UpdateCallback callback;
    public ImageButton closeButton;
    public ProgressBar progressBar;
    public TextView tvContent;
    public TextView tvVersionTip;
    public Button updateButton;

    /**
     * Implemented by the owner to begin the actual download when the user confirms.
     */
    public interface UpdateCallback {
        void startDownload();
    }

    public AppUpdateDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        // Views are bound here, so every other method can use the fields as soon as construction
        // returns.
        initView();
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public final void initView() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_app_update, null);
        this.tvVersionTip = (TextView) dialogView.findViewById(R.id.tv_version_tip);
        this.tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        this.updateButton = (Button) dialogView.findViewById(R.id.btn_update);
        this.progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        this.closeButton = (ImageButton) dialogView.findViewById(R.id.btn_close);
        this.afterUpdateButton = (Button) dialogView.findViewById(R.id.btn_after_update);
        this.bottomLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_bottom);
        this.updateButton.setOnClickListener(view -> {
            AppUpdateDialog.this.onUpdateClick(view);
        });
        this.afterUpdateButton.setOnClickListener(view -> {
            AppUpdateDialog.this.onAfterUpdateClick(view);
        });
        this.closeButton.setOnClickListener(view -> {
            AppUpdateDialog.this.onCloseClick(view);
        });
        setContentView(dialogView);
        // Back press and touches outside the dialog are both ignored; only the later or close
        // buttons, or the owner, can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void onUpdateClick(View view) {
        // Without a callback the click does nothing; with one, the button is disabled first so
        // repeated taps cannot start a second download.
        if (this.callback != null) {
            this.updateButton.setText("更新中...");
            this.updateButton.setEnabled(false);
            this.callback.startDownload();
        }
    }

    private void onAfterUpdateClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 83 percent of the screen width, e.g. 1080 px gives 896 px.
        params.width = (int) (0.83d * ((double) getContext().getResources().getDisplayMetrics().widthPixels));
        getWindow().setAttributes(params);
    }

    public void resetUpdateButton() {
        this.updateButton.setText("立即更新");
        this.updateButton.setEnabled(true);
        this.progressBar.setVisibility(View.GONE);
    }

    public void setProgress(int progress) {
        // The bar is revealed on the first progress report, so it stays hidden until a download
        // actually reports.
        if (this.progressBar.getVisibility() == View.GONE) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        this.progressBar.setProgress(progress);
    }

    public void showVersion(FEVersionUpdateEntity updateEntity) {
        // Later and close buttons become visible only when forceUpdate is exactly NO_FORCE;
        // otherwise they keep their layout visibility.
        if (EmptyChecker.isNotEmpty(updateEntity.forceUpdate) && updateEntity.forceUpdate.equals("NO_FORCE")) {
            this.afterUpdateButton.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.VISIBLE);
            this.bottomLayout.setPadding(DensityUtils.dp2px(16, getContext()), 0, DensityUtils.dp2px(16, getContext()), 0);
        }
        this.tvVersionTip.setText(String.format("%s 版本更新", updateEntity.versionNumber));
        // Falls back to a fixed placeholder text when the release notes are empty.
        this.tvContent.setText(EmptyChecker.isNotEmpty(updateEntity.versionRemark) ? updateEntity.versionRemark : "无更新说明内容");
        show();
    }
}
