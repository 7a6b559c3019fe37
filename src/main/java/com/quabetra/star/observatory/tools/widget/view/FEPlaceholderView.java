/*
 * A placeholder that switches among loading, empty and error states on top of EmptyView.
 * setEmptyType and both loading methods route through switchEmptyType, which runs the base switch
 * first. It then starts the loading image's frame animation for LOADING and stops it for EMPTY or
 * ERROR. The reload button in the error layout can put the view back into loading before it calls
 * the ReloadListener.
 */
package com.quabetra.star.observatory.tools.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;

/**
 * @description: 占位页封装的自定义View
 */
public class FEPlaceholderView extends EmptyView {
    public boolean autoErrorLoading;
    public ImageView loadingImage;
    public TextView errorTipView;
    public ReloadListener reloadListener;

    public FEPlaceholderView(@NonNull Context context) {
        super(context);
        autoErrorLoading = true;
        // A clickable placeholder consumes taps, so they do not reach the views beneath it.
        setClickable(true);
    }

    public FEPlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoErrorLoading = true;
        setClickable(true);
    }

    @Override
    public void initView() {
        super.initView();
        emptyImage.setImageResource(R.mipmap.ic_data_empty);
        emptyText.setTextColor(ContextCompat.getColor(getContext(), R.color.C_80848E));
        emptyText.setTextSize(13f);
        emptyText.setText("暂无数据");
        // These lookups need iv_loading, tv_error_tip and tv_reload in the tree after
        // super.initView; findViewById returns null otherwise, and the calls on those results
        // would throw.
        loadingImage = findViewById(R.id.iv_loading);
        errorTipView = findViewById(R.id.tv_error_tip);
        errorTipView.setText("系统开小差啦~请稍候再试");
        findViewById(R.id.tv_reload).setOnClickListener(v -> {
            onReloadClick(v);
        });
        setEmptyType(ViewState.LOADING);
    }

    @Override
    public void showLoading() {
        // Only GONE is changed to VISIBLE; an INVISIBLE placeholder stays invisible.
        if (this.getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        setEmptyType(ViewState.LOADING);
    }

    public void showTransparentLoading(boolean transparentEmpty) {
        if (this.getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        // A transparent background lets the content underneath show while loading. A later switch
        // to EMPTY or ERROR with useNewThread false sets it back to white.
        if (transparentEmpty){
            setBackgroundColor(Color.TRANSPARENT);
        }else {
            setBackgroundColor(Color.WHITE);
        }
        setEmptyType(ViewState.LOADING);
    }


    @Override
    public void setEmptyType(ViewState t) {
        switchEmptyType(t, false);
    }

    @Override
    public void switchEmptyType(ViewState type, boolean useNewThread) {
        super.switchEmptyType(type, useNewThread);
        if (type == ViewState.EMPTY || type == ViewState.ERROR) {
            // The loading image's drawable must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            if (!useNewThread){
                setBackgroundColor(Color.WHITE);
            }
        }
        if (type == ViewState.LOADING) {
            // Any view Animation on the image is dropped before the frame animation starts.
            loadingImage.clearAnimation();
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.start();
        }
    }

    public void setAutoErrorLoading(boolean autoErrorLoading) {
        this.autoErrorLoading = autoErrorLoading;
    }

    public void setErrorTip(String errorTip) {
        errorTipView.setText(errorTip);
    }

    public void setEmptyTip(String emptyTip) {
        emptyText.setText(emptyTip);
    }

    public void setEmptyIc(int emptyIc) {
        emptyImage.setImageResource(emptyIc);
    }



    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }


    @Override
    public View getLoadingContentView() {
        // Inflated with a null root, so the layout_ attributes on the layout's root element are
        // ignored.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_placeholder_loading, null);
    }

    @Override
    public View getErrorContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_error, null);
    }

    // ==================== 事件监听 =============

    /**
     * 重新加载点击事件
     */
    private void onReloadClick(View view) {
        // Without a listener nothing happens, not even the switch to loading.
        if (reloadListener != null) {
            // When autoErrorLoading is set (true from both constructors), the view switches to
            // loading before onReload runs.
            if (autoErrorLoading) {
                setEmptyType(ViewState.LOADING);
            }
            reloadListener.onReload();
        }
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface ReloadListener {
        void onReload();
    }

}
