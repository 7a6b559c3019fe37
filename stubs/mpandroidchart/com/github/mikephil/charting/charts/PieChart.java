// Stand-in for MPAndroidChart's PieChart: shows PieData as slices sized by value (with an optional hole, centre
// text, entry labels and values), moves a selected slice out, and on a tap selects the slice under the finger.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieRadarHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
    protected RectF mCircleBox;
    /** Sweep of each slice and the cumulative end angle of each slice, in degrees. */
    protected float[] mDrawAngles;
    protected float[] mAbsoluteAngles;
    protected boolean mDrawHole;
    protected float mHoleRadiusPercent;
    protected int mHoleColor;
    protected boolean mDrawCenterText;
    protected CharSequence mCenterText;
    protected int mCenterTextColor;
    protected float mCenterTextSize;
    protected boolean mDrawEntryLabels;
    protected int mEntryLabelColor;
    protected float mEntryLabelTextSize;
    protected boolean mUsePercentValues;
    protected float mMinAngleForSlices;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mCircleBox = new RectF();
        mDrawAngles = new float[0];
        mAbsoluteAngles = new float[0];
        mDrawHole = true;
        mHoleRadiusPercent = 50f;
        mHoleColor = Color.WHITE;
        mDrawCenterText = true;
        mCenterText = "";
        mCenterTextColor = Color.BLACK;
        mCenterTextSize = Utils.convertDpToPixel(12f);
        mDrawEntryLabels = true;
        mEntryLabelColor = Color.WHITE;
        mEntryLabelTextSize = Utils.convertDpToPixel(13f);
        // The slice under a touch, picked by its index.
        mHighlighter = new PieRadarHighlighter<PieChart>(this) {
            @Override
            protected Highlight getClosestHighlight(int index, float x, float y) {
                IPieDataSet set = mChart.getData().getDataSet();
                return new Highlight(index, set.getEntryForIndex(index).getY(), x, y, 0, set.getAxisDependency());
            }
        };
    }

    /** Slice angles from the values; slices under the minimum angle are raised to it at the others' cost. */
    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData.getDataSet();
        int n = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[n];
        mAbsoluteAngles = new float[n];
        float sum = mData.getYValueSum();
        if (n == 0 || sum == 0f) {
            return;
        }
        float deficit = 0f, surplus = 0f;
        for (int i = 0; i < n; i++) {
            mDrawAngles[i] = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (mMinAngleForSlices > 0f && n * mMinAngleForSlices <= 360f) {
                if (mDrawAngles[i] < mMinAngleForSlices) {
                    deficit += mMinAngleForSlices - mDrawAngles[i];
                } else {
                    surplus += mDrawAngles[i] - mMinAngleForSlices;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            if (deficit > 0f) {
                mDrawAngles[i] = mDrawAngles[i] < mMinAngleForSlices ? mMinAngleForSlices
                        : mDrawAngles[i] - (mDrawAngles[i] - mMinAngleForSlices) / surplus * deficit;
            }
            mAbsoluteAngles[i] = (i == 0 ? 0f : mAbsoluteAngles[i - 1]) + mDrawAngles[i];
        }
    }

    @Override
    public void calculateOffsets() {
        super.calculateOffsets();
        if (mData == null) {
            return;
        }
        IPieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift();
        MPPointF c = getCenterOffsets();
        float w = mViewPortHandler.contentWidth(), h = mViewPortHandler.contentHeight();
        float radius = Math.min(w, h) / 2f - shift;
        if (set instanceof PieDataSet && ((PieDataSet) set).getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            // Leave room for the value lines and the widest text outside the circle.
            PieDataSet ps = (PieDataSet) set;
            float textWidth = 0f, textHeight = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                mValuePaint.setTextSize(set.getValueTextSize());
                textWidth = Math.max(textWidth, mValuePaint.measureText(set.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY())));
                textHeight = Math.max(textHeight, mValuePaint.getFontSpacing());
                String label = set.getEntryForIndex(i).getLabel();
                if (mDrawEntryLabels && label != null) {
                    mValuePaint.setTextSize(mEntryLabelTextSize);
                    textWidth = Math.max(textWidth, mValuePaint.measureText(label));
                    textHeight = Math.max(textHeight, mValuePaint.getFontSpacing());
                }
            }
            radius = Math.min(radius, Math.min((h / 2f - textHeight) / (1f + ps.getValueLinePart1Length()),
                    (w / 2f - textWidth) / (1f + ps.getValueLinePart1Length() + ps.getValueLinePart2Length())));
        }
        radius = Math.max(0f, radius);
        mCircleBox.set(c.x - radius, c.y - radius, c.x + radius, c.y + radius);
    }

    @Override
    public float getRadius() {
        return mCircleBox.width() / 2f;
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) {
                return i;
            }
        }
        return -1;
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** Size in dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = Utils.convertDpToPixel(sizeDp);
    }

    /** Values are shown as percent of the total (formatted by the set's ValueFormatter). */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /** Smallest slice angle in degrees (ignored when all slices could not get it). */
    public void setMinAngleForSlices(float minAngle) {
        mMinAngleForSlices = Math.max(0f, Math.min(minAngle, 180f));
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        IPieDataSet set = mData.getDataSet();
        MPPointF c = getCenterOffsets();
        float radius = getRadius();
        float sum = mData.getYValueSum();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mDrawAngles.length; i++) {
            float sweep = mDrawAngles[i] * mPhaseY;
            float start = mRotationAngle + (mAbsoluteAngles[i] - mDrawAngles[i]) * mPhaseY;
            RectF box = new RectF(mCircleBox);
            if (isHighlighted(0, set.getEntryForIndex(i))) {
                double mid = Math.toRadians(start + sweep / 2f);
                box.offset((float) Math.cos(mid) * set.getSelectionShift(), (float) Math.sin(mid) * set.getSelectionShift());
            }
            float space = radius > 0f ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawArc(box, start + space / 2f, Math.max(0f, sweep - space), true, mRenderPaint);
        }
        // This stub draws only the solid hole, whereas MPAndroidChart's PieChart by default also
        // draws a half-transparent circle just outside the hole.
        if (mDrawHole) {
            mRenderPaint.setColor(mHoleColor);
            canvas.drawCircle(c.x, c.y, radius * mHoleRadiusPercent / 100f, mRenderPaint);
        }
        drawSliceTexts(canvas, set, c, radius, sum);
        if (mDrawCenterText && mCenterText.length() > 0) {
            mValuePaint.setColor(mCenterTextColor);
            mValuePaint.setTextSize(mCenterTextSize);
            // The centre text is split only at newline characters and never wrapped, unlike
            // MPAndroidChart, which lays it out with a StaticLayout wrapped to a width taken from
            // the hole.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mValuePaint.getFontSpacing();
            float y = c.y - lineHeight * (lines.length - 1) / 2f + Utils.calcTextHeight(mValuePaint, "Q") / 2f;
            for (String line : lines) {
                canvas.drawText(line, c.x, y, mValuePaint);
                y += lineHeight;
            }
        }
        drawDescription(canvas);
        drawLegend(canvas);
    }

    /** Value (and entry label) of each slice, inside the ring or outside with a value line. */
    private void drawSliceTexts(Canvas canvas, IPieDataSet set, MPPointF c, float radius, float sum) {
        boolean outside = set instanceof PieDataSet && ((PieDataSet) set).getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        for (int i = 0; i < mDrawAngles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            String value = set.isDrawValuesEnabled()
                    ? set.getValueFormatter().getFormattedValue(mUsePercentValues && sum != 0f ? e.getY() / sum * 100f : e.getY()) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            if (value == null && label == null) {
                continue;
            }
            double mid = Math.toRadians(mRotationAngle + (mAbsoluteAngles[i] - mDrawAngles[i] / 2f) * mPhaseY);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float tx, ty;
            Paint.Align align = Paint.Align.CENTER;
            if (outside) {
                PieDataSet ps = (PieDataSet) set;
                float r1 = radius * (1f + ps.getValueLinePart1Length());
                float bendX = c.x + cos * r1, bendY = c.y + sin * r1;
                float endX = bendX + (cos >= 0 ? 1 : -1) * radius * ps.getValueLinePart2Length();
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(ps.getValueLineWidth()));
                mRenderPaint.setColor(ps.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : Color.BLACK);
                canvas.drawLine(c.x + cos * radius, c.y + sin * radius, bendX, bendY, mRenderPaint);
                canvas.drawLine(bendX, bendY, endX, bendY, mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.FILL);
                tx = endX + (cos >= 0 ? 1 : -1) * Utils.convertDpToPixel(2f);
                ty = bendY;
                align = cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT;
            } else {
                float r = (radius + holeRadius) / 2f;
                tx = c.x + cos * r;
                ty = c.y + sin * r;
            }
            mValuePaint.setTextAlign(align);
            // The entry label is drawn above the value here, the reverse of MPAndroidChart's pie
            // renderer, which draws the value first and the entry label one line below it.
            if (label != null) {
                mValuePaint.setColor(mEntryLabelColor);
                mValuePaint.setTextSize(mEntryLabelTextSize);
                canvas.drawText(label, tx, value == null ? ty : ty - mValuePaint.getFontSpacing() / 2f, mValuePaint);
            }
            if (value != null) {
                mValuePaint.setColor(set.getValueTextColor());
                mValuePaint.setTextSize(set.getValueTextSize());
                canvas.drawText(value, tx, label == null ? ty : ty + mValuePaint.getFontSpacing(), mValuePaint);
            }
            mValuePaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
