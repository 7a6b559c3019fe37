/*
 * Feedback screen that collects free text, shown against a 200-character counter, plus images
 * tracked against a count of 3. initView hands a LoadingDialog to uiRequest, updates the text
 * counter and the submit button's enabled state on every edit, and links the image grid's callback
 * to the image counter. Photos picked elsewhere come back through onActivityResult. uploadImage
 * first fetches a CDN string from ImageDomain, uploads the files with UploadHelper, and passes the
 * domain-prefixed URLs to the grid. submitFeedback sends the trimmed text and the grid's list,
 * joined with commas, then shows a toast and closes the screen on success.
 */
package com.quabetra.star.observatory.module.mine.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.mine.viewmodel.FEFeedbackViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.FeedbackParams;
import com.quabetra.star.observatory.tools.widget.grid.FEUploadImageGridLayout;

import app.util.EmptyChecker;
import app.util.UploadHelper;
import app.util.Logger;
import app.util.PlaceholderTextUtils;
import app.observatory.config.ImageDomain;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.ui.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description : 反馈
 */
public class FEFeedbackActivity extends FEStarObservatoryBaseActivity<FEFeedbackViewModel> {

    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.et_feed_back)
    public EditText etFeedBack;
    @BindView(R.id.tv_iv_count)
    public TextView tvIvCount;
    @BindView(R.id.upload_img_grid_layout)
    public FEUploadImageGridLayout gridLayout;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * Dialog used only while images upload. It is created on the first upload and reused
     * afterwards, and it is separate from the one given to uiRequest.
     */
    private LoadingDialog progressBar;

    @Override
    public Class<FEFeedbackViewModel> getViewModelClass() {
        return FEFeedbackViewModel.class;
    }

    @Override
    public void initView() {
        // uiRequest shows this dialog while the LOADING request in submitFeedback runs.
        uiRequest.setLoadingView(new LoadingDialog(this));
        // Sets the counter from the current length before any edit, so an empty field reads
        // "0/200". Locale.CHINA keeps the digit formatting fixed.
        tvCount.setText(String.format(Locale.CHINA, "%d/200", etFeedBack.getText().toString().length()));
        tvIvCount.setText("0/3");
        etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCount.setText(String.format(Locale.CHINA, "%d/200", etFeedBack.getText().toString().length()));
                // Whitespace-only text counts as non-empty here, although submitFeedback sends the
                // trimmed text.
                btnSubmit.setEnabled(!TextUtils.isEmpty(etFeedBack.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The grid calls this callback so the image counter is read again from getCount().
        gridLayout.setCallBack(this::updateImageCount);
        btnSubmit.setOnClickListener(v -> submitFeedback(v));
    }

    private void updateImageCount() {
        // For example, two images in the grid show "2/3".
        tvIvCount.setText(String.format(Locale.CHINA, "%d/3", gridLayout.getCount()));
    }

    private void submitFeedback(View view) {
        FeedbackParams params = new FeedbackParams();
        params.suggestContent = etFeedBack.getText().toString().trim();
        // When the grid list is empty, pictureAddress is left unset. Two URLs a and b are sent as
        // "a,b".
        if (EmptyChecker.isNotEmptyList(gridLayout.getList())) {
            params.pictureAddress = PlaceholderTextUtils.join(gridLayout.getList(), ",");
        }
        // On an error the message is shown as a toast and the screen stays open. On success the
        // activity finishes.
        uiRequest.request(UIRequest.DialogType.LOADING, ApiServices.orderApi.suggest(params))
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void showError(String msg) {
                        super.showError(msg);
                        Logger.showToast(FEFeedbackActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        Logger.showToast(FEFeedbackActivity.this, "反馈成功");
                        FEFeedbackActivity.this.finish();
                    }
                });
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.feed_back;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 9 that carries extras is used. The chosen paths are
        // read from the "selectPhotos" key.
        if (resultCode == RESULT_OK && requestCode == 9 && data != null && data.getExtras() != null) {
            ArrayList<String> paths = data.getExtras().getStringArrayList("selectPhotos");
            uploadImage(paths);
        }
    }

    private void uploadImage(List<String> paths) {
        // A null or empty list returns before the dialog is shown.
        if (!EmptyChecker.isNotEmptyList(paths)) {
            return;
        }

        if (progressBar == null) {
            progressBar = new LoadingDialog(this);
            progressBar.setTip("图片上传中");
        }

        progressBar.showLoading();
        // The upload needs the CDN string, so it starts only inside onNext.
        ImageDomain.getInstance().fetchStatus().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String cdn) {
                // Files are uploaded under the "observatory/feedback/" folder with the CDN just
                // received.
                UploadHelper.getInstance().uploadFiles(paths, "observatory/feedback/", cdn, new UploadHelper.UploadCallback() {
                    @Override
                    public void onSuccess(List<String> result) {
                        // An empty result leaves the grid unchanged, but the dialog is still
                        // hidden.
                        if (EmptyChecker.isNotEmptyList(result)) {
                            gridLayout.setImages(ImageDomain.getInstance().prefixDomain(result));
                        }
                        progressBar.hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        progressBar.hideLoading();
                        Logger.showToast(FEFeedbackActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A failure to fetch the CDN string gets the same toast as a failed upload.
                progressBar.hideLoading();
                Logger.showToast(FEFeedbackActivity.this, "图片上传失败");
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
