/*
 * ImageSpan that draws its drawable vertically centered in the line and reports font metrics that
 * reserve room for it.
 */
package app.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 自定义居中对齐ImageSpan
 * 
 */
public class CenteredImageSpan extends ImageSpan {
    
    /**
     * 构造方法
     * 
     */
    public CenteredImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }
    
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // 偏移量 = (行高 - 图片高度) / 2
        canvas.translate(x, ((bottom - top - b.getBounds().bottom) / 2 + top));
        b.draw(canvas);
        canvas.restore();
    }
    
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // 获取图片的边界信息
        Rect rect = d.getBounds();
        // 如果提供了字体度量对象，设置其顶部、底部、上升和下降值
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // 文本的总高度
            int textHeight = pfm.bottom - pfm.top;
            // 图片高度的一半
            int imageHalfHeight = (rect.bottom - rect.top) / 2;
            // 图片中心相对基线上移文本高度的四分之一
            int offset = imageHalfHeight - textHeight / 4;
            // The metrics extend half the image height plus a quarter of the text height above the
            // baseline. With 40 px text and a 40 px image, ascent and top become -30, and descent
            // and bottom become 10.
            fm.ascent = -(imageHalfHeight + textHeight / 4);
            fm.descent = offset;
            fm.bottom = offset;
            fm.top = -(imageHalfHeight + textHeight / 4);
        }
        return rect.right;
    }
    
}
