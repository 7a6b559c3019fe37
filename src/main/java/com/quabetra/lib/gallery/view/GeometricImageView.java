/*
 * Keeps an image view square: onMeasure passes the width spec to the superclass as both specs, so
 * a width measured at exactly 300px also gives a 300px height.
 */
package com.quabetra.lib.gallery.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 等边长的图片View
 */
public class GeometricImageView extends AppCompatImageView {

    public GeometricImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeometricImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //直接拿到控件被分配宽度，当作控件的高度直接用
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
