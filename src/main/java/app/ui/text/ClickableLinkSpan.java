/*
 * Clickable span that forwards each tap to its LinkClickListener and draws its text in the theme
 * color with no underline. The context is only used to resolve that color on every draw.
 */
package app.ui.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

/**
 * 文本中可点击的链接部分
 * 
 */
public class ClickableLinkSpan extends ClickableSpan {

    /**
     * 监听点击事件
     */
    public interface LinkClickListener {
        
        /**
         * 点击事件
         * 
         */
        void onLinkClicked();
        
    }
    
    /**
     * 上下文
     */
    public final Context context;
    
    /**
     * 点击事件
     */
    public final LinkClickListener listener;
    
    /**
     * 构造方法
     * 
     */
    public ClickableLinkSpan(Context context, LinkClickListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    /**
     * A null listener makes a tap throw NullPointerException.
     */
    @Override
    public void onClick(@NonNull View widget) {
        // 回调接口
        listener.onLinkClicked();
    }
    
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass sets the link color and underline first, and the two calls below override
        // both.
        super.updateDrawState(ds);
        // 设置链接文本的颜色
        ds.setColor(ContextCompat.getColor(context, R.color.theme_color));
        // 取消链接下划线
        ds.setUnderlineText(false);
    }

}
