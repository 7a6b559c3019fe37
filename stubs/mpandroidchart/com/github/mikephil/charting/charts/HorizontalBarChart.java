// Stand-in for MPAndroidChart's HorizontalBarChart: a BarChart with bars running left to right; x values go up the
// vertical axis (labels at the left for BOTTOM), y values along the horizontal one (left axis on top).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;

public class HorizontalBarChart extends BarChart {
    private RectF mOffsetsBuffer;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mOffsetsBuffer = new RectF();
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    /** The y axes need height (left on top, right below); the x labels need width at the side(s) they sit on. */
    @Override
    public void calculateOffsets() {
        calculateLegendOffsets(mOffsetsBuffer);
        float offsetLeft = mOffsetsBuffer.left, offsetTop = mOffsetsBuffer.top;
        float offsetRight = mOffsetsBuffer.right, offsetBottom = mOffsetsBuffer.bottom;
        if (mAxisLeft.needsOffset()) {
            offsetTop += mAxisLeft.getRequiredHeightSpace(mAxisRendererLeft.getPaintAxisLabels());
        }
        if (mAxisRight.needsOffset()) {
            offsetBottom += mAxisRight.getRequiredHeightSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xLabelWidth = mXAxis.mLabelRotatedWidth + mXAxis.getXOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                offsetLeft += xLabelWidth;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                offsetRight += xLabelWidth;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetLeft += xLabelWidth;
                offsetRight += xLabelWidth;
            }
        }
        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    /** x maps upwards over the content height, y rightwards over its width. */
    @Override
    protected void prepareValuePxMatrix() {
        prepareSwappedMatrix(mValueMatrixLeft, mAxisLeft);
        prepareSwappedMatrix(mValueMatrixRight, mAxisRight);
    }

    private void prepareSwappedMatrix(Matrix m, YAxis yAxis) {
        float sx = mViewPortHandler.contentHeight() / nonZero(mXAxis.mAxisRange);
        float sy = mViewPortHandler.contentWidth() / nonZero(yAxis.mAxisRange);
        m.setValues(new float[]{
                0f, sy, -yAxis.getAxisMinimum() * sy,
                -sx, 0f, mXAxis.getAxisMinimum() * sx,
                0f, 0f, 1f});
    }
}
