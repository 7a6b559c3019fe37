/*
 * Overlay that shows one of three panes over content: an empty pane with image and text, a loading
 * pane and an error pane, whose contents subclasses supply through getLoadingContentView and
 * getErrorContentView. The constructors inflate the shared layout and fill the two panes once.
 * After that, setState, setEmptyType and switchEmptyType store a ViewState and call
 * updateVisibility, which makes exactly one pane visible. The whole overlay is hidden separately
 * through hideLoading, and nothing in this class makes it visible again.
 */
package com.quabetra.lib.ui.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quabetra.lib.R;
import com.quabetra.lib.http.IView;

public abstract class EmptyView extends FrameLayout implements IView {

    public LinearLayout emptyContainer;
    public FrameLayout loadingContainer;
    public FrameLayout errorContainer;
    public TextView emptyText;
    public ImageView emptyImage;

    public ViewState state = ViewState.EMPTY;

    public EmptyView(@NonNull Context context) {
        super(context);

        initView();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Runs while the superclass constructors are still executing, so the two abstract getters run
     * before the subclass's own field initializers and constructor body, and implementations must
     * not rely on them. Each getter is called twice, once for the null check and once for the view
     * that is added. A null result leaves that pane empty.
     */
    public void initView() {

        inflate(getContext(), R.layout.view_empty, this);

        emptyText = findViewById(R.id.empty_text);
        emptyContainer = findViewById(R.id.empty_container);
        emptyImage = findViewById(R.id.empty_image);
        loadingContainer = findViewById(R.id.loading_container);
        errorContainer = findViewById(R.id.error_container);

        //noinspection ConstantConditions
        if (getLoadingContentView() != null) {
            loadingContainer.addView(getLoadingContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        //noinspection ConstantConditions
        if (getErrorContentView() != null) {
            errorContainer.addView(getErrorContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setState(ViewState state, boolean showAnimation) {
        this.state = state;
        updateVisibility();
    }

    /**
     * Changes only the three child panes and never this view's own visibility, so after
     * hideLoading a state change alone does not bring the overlay back. Example: LOADING leaves
     * loadingContainer VISIBLE and the other two GONE.
     */
    public final void updateVisibility() {
        switch (state) {
            case ERROR:
                emptyContainer.setVisibility(GONE);
                errorContainer.setVisibility(VISIBLE);
                loadingContainer.setVisibility(GONE);
                break;
            case LOADING:
                emptyContainer.setVisibility(GONE);
                errorContainer.setVisibility(GONE);
                loadingContainer.setVisibility(VISIBLE);
                break;
            case EMPTY:
                emptyContainer.setVisibility(VISIBLE);
                errorContainer.setVisibility(GONE);
                loadingContainer.setVisibility(GONE);
                break;
        }
    }

    public abstract View getLoadingContentView();

    public abstract View getErrorContentView();

    public void setEmptyDrawable(int drawable) {
        emptyImage.setImageResource(drawable);
    }

    public void setEmptyStr(String emptyStr) {
        emptyText.setText(emptyStr);
    }

    public void setEmptyType(ViewState type) {
        state = type;
        updateVisibility();
    }

    /**
     * useNewThread is not read here; subclasses use it. Same effect as setEmptyType.
     */
    public void switchEmptyType(ViewState type, boolean useNewThread) {
        state = type;
        updateVisibility();
    }

    /**
     * The request is over, so the overlay is hidden; showLoading makes it visible again.
     */
    @Override
    public void hideLoading() {
        setVisibility(GONE);
    }

    public enum ViewState {
        LOADING, EMPTY, ERROR
    }
}
