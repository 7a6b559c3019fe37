// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left/right y axes. It computes the
// axis ranges and labels from the data, the content offsets (calculateOffsets), maps values to pixels and back
// (prepareOffsetMatrix/prepareValuePxMatrix), selects the entry nearest to a touch, and draws grid, labels (via
// the axes' ValueFormatters), bars and lines plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    /** Smallest offset on each side, in dp. */
    protected float mMinOffset;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mDragEnabled;
    protected boolean mDrawGridBackground;
    protected Paint mGridBackgroundPaint;
    /** Content offset (left, bottom of the content area). */
    protected Matrix mOffsetMatrix;
    /** Value-to-pixel scale for sets on the left / right axis. */
    protected Matrix mValueMatrixLeft;
    protected Matrix mValueMatrixRight;
    private RectF mOffsetsBuffer;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mMinOffset = 15f;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDragEnabled = true;
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mOffsetMatrix = new Matrix();
        mValueMatrixLeft = new Matrix();
        mValueMatrixRight = new Matrix();
        mOffsetsBuffer = new RectF();
        mHighlighter = new ChartHighlighter<>(this);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getMinOffset() {
        return mMinOffset;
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

    /** How far the x range reaches past the first and last x (half a bar for bar charts). */
    protected float getXRangePadding() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        float pad = getXRangePadding();
        // The x range is always widened by the padding here, so a BarChart's range always reaches
        // half a bar past its first and last x. The library's BarChart does this only after
        // setFitBars(true), and otherwise uses the bare data range.
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        mXAxis.computeEntries();
        mXAxis.computeLabelSize(mXAxisRenderer.getPaintAxisLabels());
        mAxisLeft.computeEntries();
        mAxisRight.computeEntries();
    }

    @Override
    public void calculateOffsets() {
        calculateLegendOffsets(mOffsetsBuffer);
        float offsetLeft = mOffsetsBuffer.left, offsetTop = mOffsetsBuffer.top;
        float offsetRight = mOffsetsBuffer.right, offsetBottom = mOffsetsBuffer.bottom;
        if (mAxisLeft.needsOffset()) {
            offsetLeft += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
        }
        if (mAxisRight.needsOffset()) {
            offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xLabelHeight = mXAxis.mLabelRotatedHeight + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                offsetBottom += xLabelHeight;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                offsetTop += xLabelHeight;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetBottom += xLabelHeight;
                offsetTop += xLabelHeight;
            }
        }
        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        if (mLogEnabled) {
            Log.i("MPAndroidChart", "Content: " + mViewPortHandler.getContentRect());
        }
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    /** Moves value space to the content area: its origin to the content's bottom-left corner. */
    protected void prepareOffsetMatrix() {
        mOffsetMatrix.reset();
        mOffsetMatrix.postTranslate(mViewPortHandler.offsetLeft(),
                mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
    }

    /** Scales the axis ranges to the content size (y grows upwards). */
    protected void prepareValuePxMatrix() {
        prepareValueMatrix(mValueMatrixLeft, mAxisLeft);
        prepareValueMatrix(mValueMatrixRight, mAxisRight);
    }

    private void prepareValueMatrix(Matrix m, YAxis yAxis) {
        float sx = mViewPortHandler.contentWidth() / nonZero(mXAxis.mAxisRange);
        float sy = mViewPortHandler.contentHeight() / nonZero(yAxis.mAxisRange);
        m.reset();
        m.postTranslate(-mXAxis.getAxisMinimum(), -yAxis.getAxisMinimum());
        m.postScale(sx, -sy);
    }

    protected static float nonZero(float range) {
        return range == 0f || Float.isNaN(range) || Float.isInfinite(range) ? 1f : range;
    }

    protected Matrix getValueMatrix(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mValueMatrixRight : mValueMatrixLeft;
    }

    /** Screen position of the value (x, y) on the given axis. */
    public MPPointF getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        // This returns a new MPPointF, whereas the library returns an MPPointD taken from a pool
        // that callers are expected to recycle.
        float[] pts = {x, y};
        getValueMatrix(axis).mapPoints(pts);
        mOffsetMatrix.mapPoints(pts);
        return new MPPointF(pts[0], pts[1]);
    }

    /** The values (x, y on the left axis) at a screen position. */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        return getValuesByTouchPoint(x, y, YAxis.AxisDependency.LEFT);
    }

    public MPPointF getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
        float[] pts = {x, y};
        Matrix inverse = new Matrix();
        mOffsetMatrix.invert(inverse);
        inverse.mapPoints(pts);
        getValueMatrix(axis).invert(inverse);
        inverse.mapPoints(pts);
        return new MPPointF(pts[0], pts[1]);
    }

    protected boolean isHorizontal() {
        return false;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // Axis settings may have changed since setData.
        calcMinMax();
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, mAxisRendererLeft);
        drawYAxis(canvas, mAxisRight, mAxisRendererRight);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
    }

    protected abstract void drawData(Canvas c);

    protected abstract void drawValues(Canvas c);

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float yMin = mAxisLeft.getAxisMinimum(), yMax = mAxisLeft.getAxisMaximum();
        Paint grid = mXAxisRenderer.getPaintGrid();
        for (float v : mXAxis.mEntries) {
            if (mXAxis.isDrawGridLinesEnabled() && v >= mXAxis.getAxisMinimum() && v <= mXAxis.getAxisMaximum()) {
                drawValueLine(c, v, yMin, v, yMax, YAxis.AxisDependency.LEFT, grid);
            }
        }
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean low = pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
        boolean high = pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
        if (mXAxis.isDrawAxisLineEnabled()) {
            if (low) {
                drawValueLine(c, mXAxis.getAxisMinimum(), yMin, mXAxis.getAxisMaximum(), yMin, YAxis.AxisDependency.LEFT, mXAxisRenderer.getPaintAxisLine());
            }
            if (high) {
                drawValueLine(c, mXAxis.getAxisMinimum(), yMax, mXAxis.getAxisMaximum(), yMax, YAxis.AxisDependency.LEFT, mXAxisRenderer.getPaintAxisLine());
            }
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = mXAxisRenderer.getPaintAxisLabels();
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float v = mXAxis.mCenteredEntries[i];
            if (v < mXAxis.getAxisMinimum() || v > mXAxis.getAxisMaximum()) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            MPPointF p = getPixelForValues(v, yMin, YAxis.AxisDependency.LEFT);
            for (int side = 0; side < 2; side++) {
                if ((side == 0 && !low) || (side == 1 && !high)) {
                    continue;
                }
                float cx, cy;
                if (isHorizontal()) {
                    cy = p.y;
                    cx = side == 0 ? content.left - mXAxis.getXOffset() - mXAxis.mLabelRotatedWidth / 2f
                            : content.right + mXAxis.getXOffset() + mXAxis.mLabelRotatedWidth / 2f;
                } else {
                    cx = p.x;
                    cy = side == 0 ? content.bottom + mXAxis.getYOffset() + mXAxis.mLabelRotatedHeight / 2f
                            : content.top - mXAxis.getYOffset() - mXAxis.mLabelRotatedHeight / 2f;
                }
                drawCenteredText(c, label, cx, cy, mXAxis.getLabelRotationAngle(), paint);
            }
        }
    }

    private void drawYAxis(Canvas c, YAxis axis, YAxisRenderer renderer) {
        if (!axis.isEnabled()) {
            return;
        }
        YAxis.AxisDependency dep = axis.getAxisDependency();
        float xMin = mXAxis.getAxisMinimum(), xMax = mXAxis.getAxisMaximum();
        for (float v : axis.mEntries) {
            if (axis.isDrawGridLinesEnabled() && v >= axis.getAxisMinimum() && v <= axis.getAxisMaximum()) {
                drawValueLine(c, xMin, v, xMax, v, dep, renderer.getPaintGrid());
            }
        }
        float edge = dep == YAxis.AxisDependency.LEFT ? xMin : xMax;
        if (axis.isDrawAxisLineEnabled()) {
            drawValueLine(c, edge, axis.getAxisMinimum(), edge, axis.getAxisMaximum(), dep, renderer.getPaintAxisLine());
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = renderer.getPaintAxisLabels();
        RectF content = mViewPortHandler.getContentRect();
        float textHeight = Utils.calcTextHeight(paint, "Q");
        for (int i = 0; i < axis.mEntries.length; i++) {
            float v = axis.mEntries[i];
            if (v < axis.getAxisMinimum() || v > axis.getAxisMaximum()) {
                continue;
            }
            String label = axis.getFormattedLabel(i);
            float w = Utils.calcTextWidth(paint, label);
            MPPointF p = getPixelForValues(xMin, v, dep);
            boolean left = dep == YAxis.AxisDependency.LEFT;
            if (isHorizontal()) {
                float cy = left ? content.top - axis.getYOffset() - textHeight / 2f : content.bottom + axis.getYOffset() + textHeight / 2f;
                drawCenteredText(c, label, p.x, cy, 0f, paint);
            } else {
                float cx = left ? content.left - axis.getXOffset() - w / 2f : content.right + axis.getXOffset() + w / 2f;
                drawCenteredText(c, label, cx, p.y, 0f, paint);
            }
        }
    }

    private void drawValueLine(Canvas c, float x1, float y1, float x2, float y2, YAxis.AxisDependency dep, Paint paint) {
        MPPointF a = getPixelForValues(x1, y1, dep), b = getPixelForValues(x2, y2, dep);
        c.drawLine(a.x, a.y, b.x, b.y, paint);
    }

    /** Draws text centred on (cx, cy), turned by angle degrees. */
    protected void drawCenteredText(Canvas c, String text, float cx, float cy, float angle, Paint paint) {
        if (text == null) {
            return;
        }
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        int save = c.save();
        if (angle != 0f) {
            c.rotate(angle, cx, cy);
        }
        c.drawText(text, cx, cy + Utils.calcTextHeight(paint, "Q") / 2f, paint);
        c.restoreToCount(save);
        paint.setTextAlign(align);
    }

    /** Bars from the axis base to each value; the data set index of the first set is firstIndex. */
    protected void drawBars(Canvas c, BarData data, int firstIndex, boolean drawShadow) {
        float half = data.getBarWidth() / 2f;
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            YAxis axis = getAxis(set.getAxisDependency());
            float base = Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum()));
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                RectF bar = valueRect(e.getX() - half, base, e.getX() + half, base + (e.getY() - base) * mPhaseY, set.getAxisDependency());
                if (drawShadow) {
                    // The shadow here is a fixed translucent black, whereas the library paints it
                    // in the set's bar shadow colour.
                    mRenderPaint.setColor(Color.argb(40, 0, 0, 0));
                    if (isHorizontal()) {
                        c.drawRect(content.left, bar.top, content.right, bar.bottom, mRenderPaint);
                    } else {
                        c.drawRect(bar.left, content.top, bar.right, content.bottom, mRenderPaint);
                    }
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(bar, mRenderPaint);
                if (set.getHighLightAlpha() > 0 && isHighlighted(firstIndex + i, e)) {
                    // The highlight here is black at the set's highlight alpha, whereas the
                    // library paints it in the set's highlight colour with that alpha.
                    mRenderPaint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                    c.drawRect(bar, mRenderPaint);
                }
            }
        }
    }

    private RectF valueRect(float x1, float y1, float x2, float y2, YAxis.AxisDependency dep) {
        MPPointF a = getPixelForValues(x1, y1, dep), b = getPixelForValues(x2, y2, dep);
        return new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    /** Each set's ValueFormatter text at the end of its bars. */
    protected void drawBarValues(Canvas c, BarData data) {
        float gap = Utils.convertDpToPixel(4f);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                MPPointF p = getPixelForValues(e.getX(), e.getY() * mPhaseY, set.getAxisDependency());
                if (isHorizontal()) {
                    float w = Utils.calcTextWidth(mValuePaint, text);
                    drawCenteredText(c, text, p.x + gap + w / 2f, p.y, 0f, mValuePaint);
                } else {
                    c.drawText(text, p.x, p.y - gap, mValuePaint);
                }
            }
        }
    }

    /** Each line set as a polyline with its circles, and an indicator line through a selected point. */
    protected void drawLines(Canvas c, LineData data, int firstIndex) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            // Points are joined by straight segments only, whereas the library also draws a set's
            // cubic or stepped line modes.
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointF p = getPixelForValues(e.getX(), e.getY() * mPhaseY, set.getAxisDependency());
                if (j == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointF p = getPixelForValues(e.getX(), e.getY() * mPhaseY, set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getCircleColor(j));
                    c.drawCircle(p.x, p.y, set.getCircleRadius(), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(set.getCircleHoleColor());
                        c.drawCircle(p.x, p.y, set.getCircleHoleRadius(), mRenderPaint);
                    }
                }
                if (set.isHighlightIndicatorsEnabled() && isHighlighted(firstIndex + i, e)) {
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
                    mRenderPaint.setColor(set.getColor());
                    // Only a vertical line in the set's own colour is drawn here. The library
                    // draws vertical and horizontal highlight lines in the set's highlight colour
                    // and line width.
                    c.drawLine(p.x, content.top, p.x, content.bottom, mRenderPaint);
                }
            }
        }
    }

    /** Each set's ValueFormatter text above its points. */
    protected void drawLineValues(Canvas c, LineData data) {
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointF p = getPixelForValues(e.getX(), e.getY() * mPhaseY, set.getAxisDependency());
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), p.x, p.y - set.getCircleRadius() - Utils.convertDpToPixel(3f), mValuePaint);
            }
        }
    }
}
