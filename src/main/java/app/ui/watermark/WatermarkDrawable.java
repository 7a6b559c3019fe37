/*
 * Drawable that tiles a text string across its bounds as a faint watermark rotated -20 degrees.
 * The paint is built from textSize and textColor, so later changes to those fields take effect
 * only after initPaint runs again.
 */
package app.ui.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WatermarkDrawable extends Drawable {

    public final String text;
    public int textSize = 13;
    /**
     * Alpha 51 of 255 is about 20% opacity.
     */
    public int textColor = Color.argb(51, 153, 153, 153);
    public Paint paint;
    public Context context;

    public WatermarkDrawable(Context context, String text) {
        this.context = context;
        this.text = text;
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // paint is a public field, so it is rebuilt here if it was set to null.
        if (paint == null) {
            initPaint();
        }

        // 获取绘制区域
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // 清空画布
        canvas.drawColor(Color.TRANSPARENT);
        canvas.save();

        // 设置旋转角度为 -20 度
        canvas.rotate(-20);

        float textWidth = paint.measureText(text);

        // 行距或文本宽度为 0 时循环无法前进
        int rowStep = height / 4;
        if (rowStep <= 0 || textWidth <= 0) {
            canvas.restore();
            return;
        }

        // 多行交错排列，奇数行错开一个文本宽度
        int row = 0;
        // Rows start at a tenth of the height and step by a quarter: a height of 400 gives rows at
        // 40, 140, 240 and 340.
        for (int y = height / 10; y <= height; y += rowStep) {
            // x starts one full width left of the origin, and odd rows shift by one text width
            // while the step is two widths, so rows interleave.
            for (float x = -width + (row % 2) * textWidth; x < width; x += 2 * textWidth) {
                // 绘制水印文本
                canvas.drawText(text, x, y, paint);
            }
            row++;
        }

        // 恢复画布状态
        canvas.restore();
    }

    /**
     * Alpha and color filters are ignored; only the paint color sets transparency.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
