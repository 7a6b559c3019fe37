package ui.pullrefresh.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;

import com.core.app.PtrAttrs;

/**
 * 下拉刷新头部指示器
 *
 * Header of a PullToRefreshBase: one centred image that subclasses animate. PullToRefreshBase
 * drives it through onPull, refreshing, stop and reset.
 */
public abstract class BaseIndicatorLayout extends FrameLayout {

    public static final Interpolator animationInterpolator = new LinearInterpolator();

    public final ImageView imageView;

    /**
     * attrs is the PullToRefresh styleable of the owning view; its drawable attr replaces
     * getDefaultDrawableResId().
     */
    public BaseIndicatorLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Style style, TypedArray attrs) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Drawable drawable = attrs.getDrawable(PtrAttrs.drawable);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, getDefaultDrawableResId());
        }
        imageView.setImageDrawable(drawable);
        onDrawableSet(drawable);
    }

    /**
     * scaleOfLayout is the pull distance over the header height: 1 at the refresh threshold.
     */
    public final void onPull(float scaleOfLayout) {
        onPullProgress(scaleOfLayout);
    }

    public final void refreshing() {
        startAnimation();
    }

    /**
     * The refresh ended; the header is on its way back up.
     */
    public final void stop() {
        onStop();
    }

    /**
     * Back to the idle state, header hidden.
     */
    public final void reset() {
        resetImage();
        onReset();
    }

    public abstract void onReset();

    public abstract void onStop();

    public abstract void onDrawableSet(Drawable imageDrawable);

    public abstract void onPullProgress(float scaleOfLayout);

    public abstract void startAnimation();

    public abstract int getDefaultDrawableResId();

    public abstract void resetImage();
}
