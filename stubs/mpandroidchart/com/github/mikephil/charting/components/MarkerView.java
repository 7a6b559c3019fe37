// Stand-in for MPAndroidChart's MarkerView: a layout shown over a selected value. refreshContent is told the
// entry and lays the view out; draw(canvas, x, y) paints it at the point, moved by getOffset and kept on the canvas.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private final MPPointF mOffset = new MPPointF();

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public MPPointF getOffset() {
        return mOffset;
    }

    /** Subclasses fill their views from the entry, then call super to measure and lay out at natural size. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** The offset for drawing at (posX, posY), changed so the marker stays inside the canvas. */
    public MPPointF getOffsetForDrawingAtPoint(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        MPPointF out = new MPPointF(offset.x, offset.y);
        if (posX + out.x < 0) {
            out.x = -posX;
        } else if (canvas.getWidth() > 0 && posX + getWidth() + out.x > canvas.getWidth()) {
            out.x = canvas.getWidth() - posX - getWidth();
        }
        if (posY + out.y < 0) {
            out.y = -posY;
        } else if (canvas.getHeight() > 0 && posY + getHeight() + out.y > canvas.getHeight()) {
            out.y = canvas.getHeight() - posY - getHeight();
        }
        return out;
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(canvas, posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
