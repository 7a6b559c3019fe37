/*
 * A plain view kept square: it measures with the width spec twice, so its height always follows
 * the width its parent gives it.
 */
package com.quabetra.lib.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * description 等边长View
 **/
public class GeometricView extends View {
    public GeometricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
