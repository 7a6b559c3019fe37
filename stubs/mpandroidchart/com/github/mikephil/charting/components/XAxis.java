// Stand-in for MPAndroidChart's XAxis: the x axis' position, label rotation and measured label size.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    /** Size of the widest label after rotation (px); set by computeLabelSize. */
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;
    protected float mLabelRotationAngle = 0f;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxis() {
        mYOffset = Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    /** Degrees; e.g. -45 draws slanted labels. */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    /** Measures the widest label with the axis text size, before and after rotation. */
    public void computeLabelSize(Paint paint) {
        paint.setTextSize(mTextSize);
        String longest = getLongestLabel();
        mLabelWidth = Utils.calcTextWidth(paint, longest);
        mLabelHeight = Utils.calcTextHeight(paint, "Q");
        double rad = Math.toRadians(mLabelRotationAngle);
        float cos = (float) Math.abs(Math.cos(rad)), sin = (float) Math.abs(Math.sin(rad));
        mLabelRotatedWidth = Math.round(mLabelWidth * cos + mLabelHeight * sin);
        mLabelRotatedHeight = Math.round(mLabelWidth * sin + mLabelHeight * cos);
    }
}
