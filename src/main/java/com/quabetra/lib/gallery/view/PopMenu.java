package com.quabetra.lib.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Drop-down menu layer placed over the page in the layout. Its children (for example the page's
 * filter list) are the menu; the layer itself dims what lies below, and a tap on it outside the
 * children closes the menu. It starts hidden.
 */
public class PopMenu extends FrameLayout {

    /**
     * True while the menu is shown.
     */
    public boolean showing;

    private PopMenuListener popMenuListener;

    public PopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
        setVisibility(GONE);
        setOnClickListener(v -> dismiss());
    }

    public void setPopMenuListener(PopMenuListener popMenuListener) {
        this.popMenuListener = popMenuListener;
    }

    /**
     * Shows the layer and drops the menu down from its top. Does nothing while already shown.
     */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        if (getChildCount() > 0) {
            View menu = getChildAt(0);
            TranslateAnimation dropDown = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            dropDown.setDuration(200);
            menu.startAnimation(dropDown);
        }
        if (popMenuListener != null) {
            popMenuListener.onShow();
        }
    }

    /**
     * Hides the menu. onDismiss fires on every close, whether after a choice, a tap outside the
     * menu or a call from the page; dismissing a hidden menu does nothing.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        setVisibility(GONE);
        if (popMenuListener != null) {
            popMenuListener.onDismiss();
        }
    }

    public interface PopMenuListener {
        void onShow();

        void onDismiss();
    }
}
