/*
 * Horizontally scrolling row of text tabs, each a FEFilterTabView with an optional indicator
 * image. The constructor reads styling into fields and adds a single horizontal LinearLayout;
 * setTabs rebuilds that layout's children from those fields, tagging each with its array index. A
 * click selects only the clicked tab by that tag and reports the index to the TabSelectListener.
 */
package com.quabetra.star.observatory.tools.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.util.EmptyChecker;
import app.res.ScrollViewStyleable;

public class FEFilterTabLayout extends HorizontalScrollView implements View.OnClickListener {

    public ColorStateList textColors;
    public int textColor;
    public int textSize;
    public int tabSpace;
    public int tabPadding;
    public int indicatorRes;
    public LinearLayout container;
    public TabSelectListener listener;

    public FEFilterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attribute indices follow the declaration order of the styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, ScrollViewStyleable.FEScrollView);
        tabSpace = ta.getDimensionPixelSize(3, 0);
        tabPadding = ta.getDimensionPixelSize(4, 0);
        // Index 1 is read first as a color list; only when that is null is it read again as a
        // single color, defaulting to gray. Each tab then gets whichever of the two was set.
        ColorStateList colors = ta.getColorStateList(1);
        if (null != colors) {
            this.textColors = colors;
        } else {
            textColor = ta.getColor(1, Color.GRAY);
        }
        textSize = ta.getDimensionPixelSize(2, 0);
        // -1 marks that no indicator resource was given; setTabs then leaves each tab's indicator
        // image empty.
        indicatorRes = ta.getResourceId(0, -1);
        ta.recycle();
        initContainer();
    }

    public final void initContainer() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container);
    }

    public void clearSelection() {
        for (int idx = 0; idx < container.getChildCount(); idx++) {
            View view = container.getChildAt(idx);
            view.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags are set by setTabs as boxed ints, so the cast holds for the tabs it creates.
        // Clicking the tab that is already selected reselects it and still calls the listener.
        int tag = (int) v.getTag();
        for (int idx = 0; idx < container.getChildCount(); idx++) {
            container.getChildAt(idx).setSelected(tag == idx);
        }

        if (null != listener) {
            listener.onTabSelected(tag);
        }
    }

    public void setCallBack(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabs(String[] tabs) {
        // Old tabs are removed before the emptiness check, so a rejected array leaves no tabs.
        // Rebuilt tabs start unselected.
        container.removeAllViews();
        if (!EmptyChecker.allNotEmpty(tabs)) {
            return;
        }

        for (int idx = 0; idx < tabs.length; idx++) {
            FEFilterTabView tabView = new FEFilterTabView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
            tabView.setLayoutParams(lp);
            tabView.setTag(idx);
            tabView.setClickable(true);
            // tabSpace becomes the gap between a tab's text and its indicator, while tabPadding
            // pads both sides of the tab.
            tabView.setSpace(tabSpace);
            if (null != textColors) {
                tabView.setTextColor(textColors);
            } else {
                tabView.setTextColor(textColor);
            }
            tabView.setTextSizeUnit(textSize, true);
            if (-1 != indicatorRes) {
                tabView.setIndicatorDrawable(ContextCompat.getDrawable(getContext(), indicatorRes));
            }
            tabView.setText(tabs[idx]);
            tabView.setOnClickListener(this);
            container.addView(tabView);
        }
    }

    public interface TabSelectListener {
        void onTabSelected(int index);
    }
}
