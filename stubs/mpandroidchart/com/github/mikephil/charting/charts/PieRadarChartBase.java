// Stand-in for MPAndroidChart's PieRadarChartBase: a round chart; it knows its centre, the angle and distance of a
// touch point, and its rotation (the angle where the first slice starts).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    /** Degrees clockwise from 3 o'clock; 270 starts at 12 o'clock. */
    protected float mRotationAngle;
    protected boolean mRotateEnabled;
    /** Smallest offset on each side, in dp. */
    protected float mMinOffset;
    private RectF mOffsetsBuffer;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRotationAngle = 270f;
        mRotateEnabled = true;
        mOffsetsBuffer = new RectF();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    @Override
    public void calculateOffsets() {
        calculateLegendOffsets(mOffsetsBuffer);
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, mOffsetsBuffer.left + getExtraLeftOffset()),
                Math.max(min, mOffsetsBuffer.top + getExtraTopOffset()),
                Math.max(min, mOffsetsBuffer.right + getExtraRightOffset()),
                Math.max(min, mOffsetsBuffer.bottom + getExtraBottomOffset()));
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    /** Angle (0..360, clockwise from 3 o'clock) of the point seen from the centre. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (angle % 360f + 360f) % 360f;
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    public abstract float getRadius();

    /** Index of the entry drawn at this angle, or -1. */
    public abstract int getIndexForAngle(float angle);
}
