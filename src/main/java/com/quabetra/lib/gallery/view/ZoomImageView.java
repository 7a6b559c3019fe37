package com.quabetra.lib.gallery.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.gallery.gesture.ImageGestureListener;
import app.gallery.gesture.ImageZoomController;

/**
 * 预览大图：the whole image fits the view; a double tap zooms it (ImageGestureListener) around
 * the tapped point, and a tap beside the image goes to the view tap listener.
 */
public class ZoomImageView extends AppCompatImageView implements ImageZoomController {

    private final GestureDetector detector;
    private OnViewTapListener viewTapListener;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        detector.setOnDoubleTapListener(new ImageGestureListener(this));
    }

    public void setViewTapListener(OnViewTapListener viewTapListener) {
        this.viewTapListener = viewTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    public float getScale() {
        return getScaleX();
    }

    @Override
    public float getMinScale() {
        return 1f;
    }

    @Override
    public float getMidScale() {
        return 2f;
    }

    @Override
    public float getMaxScale() {
        return 3f;
    }

    @Override
    public void zoomTo(float scale, float focalX, float focalY, boolean animate) {
        setPivotX(focalX);
        setPivotY(focalY);
        if (animate) {
            animate().scaleX(scale).scaleY(scale).setDuration(200);
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public ImageView getImageView() {
        return this;
    }

    @Override
    public RectF getDisplayRect() {
        if (getDrawable() == null) {
            return null;
        }
        RectF rect = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    @Override
    public OnPhotoTapListener getPhotoTapListener() {
        return null;
    }

    @Override
    public OnViewTapListener getViewTapListener() {
        return viewTapListener;
    }
}
