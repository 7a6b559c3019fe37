/*
 * Text changes and focus changes both recompute the clear icon's visibility through
 * setClearDrawableVisible, which puts the icon in the end compound-drawable slot or empties that
 * slot. The touch handler treats a non-empty end slot as a visible icon.
 */
package com.quabetra.star.observatory.tools.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框
 *
 * EditText with a trailing clear ("×") icon, shown while it has focus and text; a tap on the icon
 * empties it.
 */
public class ClearEditView extends AppCompatEditText {

    private final Drawable clearDrawable;

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel).mutate();
        int size = Math.round(18 * getResources().getDisplayMetrics().density);
        // setCompoundDrawables draws a drawable at its own bounds, so the icon needs them set
        // here. At density 2 the icon is 36 by 36 px.
        clearDrawable.setBounds(0, 0, size, size);
        setClearDrawableVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check keeps text set while unfocused from showing the icon.
                setClearDrawableVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows or hides the clear icon until the next text or focus change.
     */
    public void setClearDrawableVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Slots 0, 1 and 3 keep their drawables; only slot 2, the end one, changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearDrawableVisible(focused && length() > 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge to the view's right edge, padding
            // included. With width 600, right padding 20 and a 36 px icon, any x of 544 or more
            // clears.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft) {
                // Emptying the text runs onTextChanged, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
