/*
 * Pull-to-refresh indicator that rotates its arrow image through an image matrix while the user
 * pulls, then spins it with an endless animation during refresh. Pull progress becomes an angle
 * around the drawable's center, which onDrawableSet computes; resetImage stops the animation and
 * clears the matrix.
 */
package ui.pullrefresh.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;

import com.core.app.PtrAttrs;
import com.core.app.PtrDefaults;

/**
 * 下拉刷新箭头旋转动画效果
 */

public class RotateIndicatorLayout extends BaseIndicatorLayout {

    public float pivotX;
    public float pivotY;
    public final boolean rotateEnabled;
    public final Matrix matrix;
    public final Animation rotateAnimation;

    public RotateIndicatorLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Style style, TypedArray attrs) {
        super(context, mode, style, attrs);
        // The rotate attribute, true by default, selects continuous rotation; false switches to a
        // flip that turns 180 degrees in the second half of the pull.
        rotateEnabled = attrs.getBoolean(PtrAttrs.rotate, true);

        // The MATRIX scale type makes the view draw with the image matrix that onPullProgress
        // rotates.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
        imageView.setImageMatrix(matrix);

        // Two full turns about the view's center every 1200 ms, repeating until resetImage clears
        // the animation.
        rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(BaseIndicatorLayout.animationInterpolator);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDrawableSet(Drawable imageDrawable) {
        if (imageDrawable != null) {
            // A 48x48 drawable gives the pivot (24, 24).
            pivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
            pivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    public void onPullProgress(float scaleOfLayout) {
        final float angle;
        if (rotateEnabled) {
            // Example: scale 0.5 gives 45 degrees, and 1.0 gives 90.
            angle = scaleOfLayout * 90f;
        } else {
            // The angle stays 0 up to scale 0.5, then rises linearly; 0.75 gives 90, and 1.0 or
            // more is capped at 180.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }
        matrix.setRotate(angle, pivotX, pivotY);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public void startAnimation() {
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    public int getDefaultDrawableResId() {
        return PtrDefaults.drawableResId;
    }

    @Override
    public void resetImage() {
        imageView.clearAnimation();
        resetMatrix();
    }

    public final void resetMatrix() {
        if (null != matrix) {
            matrix.reset();
            imageView.setImageMatrix(matrix);
        }
    }
}
