/*
 * A centered horizontal pair of a TextView and an ImageView indicator that acts as one tab. In the
 * XML constructor, FEFilterTabView attributes override the instance initializer's defaults, and
 * initView then builds both children from the fields; later setters act on the children directly.
 * Selecting the tab selects both children, so selector colors and drawables can react.
 */
package com.quabetra.star.observatory.tools.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

import app.res.ScrollViewStyleable;

public class FEFilterTabView extends LinearLayout {
    public TextView textView;
    public ImageView indicatorView;
    public Drawable indicatorDrawable;
    public String text;
    public int defaultTextColor;
    public ColorStateList textColors;
    public int textSize;
    public int indicatorMargin;

    {
        defaultTextColor = ContextCompat.getColor(getContext(), R.color.C_1A1A1A);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, this.getContext().getResources().getDisplayMetrics());
        indicatorMargin = 10;
    }

    public FEFilterTabView(Context context) {
        super(context);
        initView();
    }

    public FEFilterTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attribute indices follow the declaration order of the styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, ScrollViewStyleable.FEFilterTabView);
        // Index 3 is read both as a color list and as a plain color; initView prefers the list
        // when it is present.
        textColors = ta.getColorStateList(3);
        defaultTextColor = ta.getColor(3, defaultTextColor);
        textSize = ta.getDimensionPixelSize(4, textSize);
        indicatorDrawable = ta.getDrawable(0);
        indicatorMargin = ta.getDimensionPixelSize(1, indicatorMargin);
        text = ta.getString(2);
        ta.recycle();
        initView();
    }

    public final void initView() {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        textView = new TextView(getContext());
        textView.setText(text);
        if (null != textColors) {
            textView.setTextColor(textColors);
        } else {
            textView.setTextColor(defaultTextColor);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        indicatorView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = indicatorMargin;
        indicatorView.setLayoutParams(lp);
        if (null != indicatorDrawable) {
            indicatorDrawable.setBounds(0, 0, indicatorDrawable.getIntrinsicWidth(),
                    indicatorDrawable.getIntrinsicHeight());
        }
        indicatorView.setImageDrawable(indicatorDrawable);
        addView(textView);
        addView(indicatorView);
    }

    public void setTextSize(int textSize) {
        // TextView.setTextSize(float) takes sp units, unlike setTextSizeUnit with unit true, which
        // takes pixels, so 14 gives 14sp here but 14px there.
        textView.setTextSize(textSize);
    }

    public void setTextSizeUnit(int size, boolean unit) {
        if (unit) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            textView.setTextSize(size);
        }
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        textView.setTextColor(colors);
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorView.setImageDrawable(drawable);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the two children change state; super is not called, so the layout's own selected
        // state is left unchanged.
        this.textView.setSelected(selected);
        indicatorView.setSelected(selected);
    }

    public void setSpace(int margin) {
        // Replaces the left margin that initView set from indicatorMargin; this relies on initView
        // having run, which every constructor ensures.
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        lp.leftMargin = margin;
        indicatorView.setLayoutParams(lp);
    }
}
