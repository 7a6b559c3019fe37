/*
 * Load-more footer that answers the LoadMoreListener callbacks by switching the visibility of a
 * load-more row, an error row with a retry text, a spinner and a rotating image. init inflates the
 * layout, caches the views, hides the load-more row and builds the rotation that onLoadMore starts
 * and onShow and onEmpty stop. needNoMoreTip decides whether onShow shows the row again or keeps
 * it hidden. A tap on the retry text calls the ActionListener, if one is set, before the retry
 * text is hidden.
 */
package com.quabetra.lib.ui.widget.pullrefresh.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabetra.lib.R;

import ui.pullrefresh.footer.LoadMoreListener;

public class GIFLoadingView extends FrameLayout implements LoadMoreListener {

    public ImageView loadingImage;
    public RelativeLayout loadMoreLayout;
    public RelativeLayout errorLayout;

    public TextView retryText;
    public View spinnerView;
    public RotateAnimation rotateAnimation;

    public ActionListener reloadListener;

    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public boolean needNoMoreTip;

    @Override
    public void setNeedDisplayNoMoreTip(boolean needNoMoreTip) {
        this.needNoMoreTip = needNoMoreTip;
    }

    public GIFLoadingView(Context context) {
        super(context);

        init();
    }

    public GIFLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void setReLoadListener(ActionListener reLoadListener) {
        this.reloadListener = reLoadListener;
    }

    private void onRetryClick(View view) {
        if (reloadListener != null) {
            reloadListener.onAction();
        }
        retryText.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onShow() {
        loadingImage.clearAnimation();
        // With the flag false the whole row is hidden, and onLoadMore is the next call that makes
        // it visible.
        if (needNoMoreTip) {
            loadMoreLayout.setVisibility(VISIBLE);
            errorLayout.setVisibility(GONE);
            spinnerView.setVisibility(VISIBLE);
        } else {
            Log.e("TAG", "===========没有更多数据了==========");
            loadMoreLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onHide() {
        errorLayout.setVisibility(VISIBLE);
        retryText.setVisibility(GONE);
        // INVISIBLE keeps the row's space in the layout, unlike GONE, so the footer height stays
        // the same.
        loadMoreLayout.setVisibility(INVISIBLE);
        loadingImage.setVisibility(VISIBLE);
        spinnerView.setVisibility(GONE);
    }

    @Override
    public void onLoadMore() {
        loadMoreLayout.setVisibility(VISIBLE);
        // Clearing first restarts the spin from zero degrees rather than continuing an earlier
        // run.
        loadingImage.clearAnimation();
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onEmpty() {
        retryText.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        loadMoreLayout.setVisibility(INVISIBLE);
        loadingImage.clearAnimation();
    }

    public View getView() {
        return this;
    }

    public final void init() {
        inflate(getContext(), R.layout.view_gif_loading, this);
        findViews();

        loadMoreLayout.setVisibility(GONE);
        retryText.setOnClickListener(this::onRetryClick);

        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the image spins about its centre. 720
        // degrees over 1200 ms is two turns per cycle, repeated forever at constant speed by the
        // linear interpolator.
        rotateAnimation = new RotateAnimation(0, 720, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        rotateAnimation.setDuration(1200);// 设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public final void findViews() {
        loadingImage = findViewById(R.id.loading_image);
        TextView loadingText = findViewById(R.id.loading_text);
        spinnerView = findViewById(R.id.spinner_view);
        loadMoreLayout = findViewById(R.id.load_more_layout);
        retryText = findViewById(R.id.retry_text);
        errorLayout = findViewById(R.id.error_layout);
    }


}
