package com.quabetra.star.observatory.tools.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度
 *
 * A ring: the unfinished colour all round, the finished colour clockwise from the top over
 * progress percent of it. Progress is clamped to 0–100 for drawing.
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private float progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 6 * getResources().getDisplayMetrics().density;
        initPaint(finishedPaint, strokeWidth, 0xFF3166FE);
        initPaint(unfinishedPaint, strokeWidth, 0xFFF5F6FA);
    }

    private static void initPaint(Paint paint, float strokeWidth, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
    }

    /**
     * A percentage: 45.67 fills 45.67% of the ring.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * A colour value (not a resource id).
     */
    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    /**
     * A colour value (not a resource id).
     */
    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = finishedPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        ringRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(ringRect, 0, 360, false, unfinishedPaint);
        float sweep = Math.max(0f, Math.min(100f, progress)) * 3.6f;
        if (sweep > 0) {
            canvas.drawArc(ringRect, -90, sweep, false, finishedPaint);
        }
    }
}
