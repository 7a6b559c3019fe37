/*
 * Draws the swatch beside one legend entry: a filled rectangle for bar series, or a line, circle
 * and line glyph for any other type, in color or hideColor depending on hide. Its size comes from
 * the legend type, so setFeLegendType re-measures and redraws, while setColor and setHide only
 * redraw.
 */
package com.quabetra.star.observatory.tools.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.chart.data.ChartType;

/**
 * 曲线说明指示
 */
public class FELegendIndicatorView extends View {

    public Paint paint;
    public ChartType legendType = ChartType.LINE;
    public int color = Color.GREEN;
    public int hideColor = Color.GRAY;
    public boolean hide = false;

    public FELegendIndicatorView(Context context) {
        super(context);
    }

    public FELegendIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A null type falls back to default measuring; otherwise width comes from the type's
        // getPadding and height from its getMinPadding.
        if (legendType == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(legendType.getPadding(getContext()), legendType.getMinPadding(getContext()));
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(legendType == null)
            return;

        getPaint().setColor(hide ? hideColor : color);
        if (legendType == ChartType.BAR) {
            getPaint().setStyle(Paint.Style.FILL);
            canvas.drawRect(new Rect(0,0,getWidth(),getHeight()), getPaint());
        } else {
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(DensityUtils.dpToPx(2, getContext()));
            // The width is split in thirds: in a 30 by 10 view the lines run 0 to 10 and 20 to 30
            // at y 5, and the circle sits at 15 with radius 5; integer division drops remainders.
            canvas.drawLine(0, getHeight() / 2, getWidth() / 3, getHeight() / 2, getPaint());
            getPaint().setStrokeWidth(DensityUtils.dpToPx(1,getContext()));
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, ( getWidth() / 3 ) / 2, getPaint());
            getPaint().setStrokeWidth(DensityUtils.dpToPx(2,getContext()));
            canvas.drawLine(getWidth() / 3 * 2, getHeight() / 2, getWidth(), getHeight() / 2, getPaint());
        }
    }

    /**
     * Created on first use and reused, so onDraw allocates no Paint; its color, style and stroke
     * are set again on every draw.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        return paint;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setFeLegendType(ChartType legendType) {
        this.legendType = legendType;
        requestLayout();
        invalidate();
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
        invalidate();
    }

    /**
     * Does not invalidate, so the change shows on the next redraw.
     */
    public void setHideColor(int hideColor) {
        this.hideColor = hideColor;
    }
}
