/*
 * Draws a horizontally scrolling row of text tabs with an underline indicator that follows a
 * ViewPager, a ViewPager2 or plain taps. Each tab is a TextView in one LinearLayout, and its child
 * index is stored as the view's tag. Taps, setCurrentPosition and pager callbacks all work through
 * selectedPosition, positionOffset and updateTabStyles. Pager scroll events update those fields,
 * scroll the strip with scrollToTab and request a redraw, and onDraw then blends the indicator
 * between the current tab and the next one. ViewPager2 events are forwarded into the ViewPager
 * listener, and both pass every event on to an optional delegate.
 */
package com.quabetra.star.observatory.tools.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import androidx.viewpager2.widget.ViewPager2;

import com.quabetra.star.observatory.R;
import app.res.ScrollViewStyleable;

public class FESlidingTabStrip extends HorizontalScrollView {
    public LinearLayout tabContainer;
    public Paint indicatorPaint;
    public int indicatorColor;
    public int indicatorHeight;
    public int indicatorWidth;
    /**
     * Horizontal padding applied to both the left and right of every tab in addTab.
     */
    public int tabPadding;
    public int selectedTextSize;
    public int selectedTextColor;
    public int unselectedTextSize;
    public int unselectedTextColor;

    /**
     * Scroll target last passed to scrollTo, used to skip repeated identical scrolls.
     */
    public int lastScrollX;
    /**
     * Index of the tab the indicator starts from; while a pager is dragged it is the left page
     * reported by onPageScrolled, not necessarily the selected page.
     */
    public int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way toward the tab after selectedPosition; onDraw interpolates
     * with it.
     */
    public float positionOffset;

    public ViewPager viewPager;

    public ViewPager2 viewPager2;

    /**
     * Receives every pager event after this strip has handled it, including ViewPager2 events
     * routed through viewPagerPageListener.
     */
    public OnPageChangeListener pagerListenerDelegate;
    public TabChangeListener tabChangeListener;

    public FESlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices are positions in the styleable array: 0 indicator color, 1 height, 2 width, 3
        // tab padding, 4 and 5 unselected and selected color, 6 and 7 selected and unselected
        // size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ScrollViewStyleable.slidingTabStrip);
        indicatorColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.theme_color));
        indicatorHeight = typedArray.getDimensionPixelSize(1,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics()));
        // A width of 0 makes onDraw stretch the indicator across the whole tab instead of centring
        // a fixed-width rounded bar.
        indicatorWidth = typedArray.getDimensionPixelSize(2, 0);

        // 设置默认颜色
        unselectedTextColor = typedArray.getColor(4, Color.BLACK);
        selectedTextColor = typedArray.getColor(5, Color.BLACK);

        // 设置默认文字大小
        unselectedTextSize = typedArray.getDimensionPixelSize(7,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        selectedTextSize = typedArray.getDimensionPixelSize(6,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));

        tabPadding = typedArray.getDimensionPixelSize(3,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));

        typedArray.recycle();

        // Must run after indicatorColor is read, because initPaint copies the colour into the
        // paint once; later changes to the field do not reach the paint.
        setupTabContainer();
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    public void addTab(String title) {
        TextView tabView = new TextView(getContext());
        // The sizes were resolved to pixels in the constructor, so the pixel unit keeps them from
        // being scaled a second time.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.unselectedTextSize);
        tabView.setTextColor(this.unselectedTextColor);
        tabView.setGravity(Gravity.CENTER);
        tabView.setPadding(tabPadding, 0, tabPadding, 0);
        tabView.setText(title);
        // The tag is the child count before adding, which is the new tab's index; tabClickListener
        // reads it back as the clicked position.
        tabView.setTag(tabContainer.getChildCount());

        tabView.setOnClickListener(tabClickListener);
        tabView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tabContainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public final void setupTabContainer() {
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabContainer);
        setNestedScrollingEnabled(false);
        initPaint();
    }

    public final void initPaint() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);
    }

    public final void scrollToTab(int position, int offset) {
        if (tabContainer.getChildCount() == 0) {
            return;
        }

        // Example: tab 2 with left edge 300 and offset 0 gives 300, then 248 after the shift
        // below.
        int newScrollX = tabContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at zero offset scrolls to its exact left edge; every other target is
        // moved 52 pixels left.
        if (position > 0 || offset > 0) {
            newScrollX -= 52;
        }

        // Calls that target the same position as last time, while the strip is still there, do not
        // call scrollTo again, so repeated scroll callbacks stay cheap.
        if (newScrollX != lastScrollX || newScrollX != getScrollX()) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabContainer.getChildCount() == 0) {
            return;
        }

        // Relies on selectedPosition being a valid child index; setTabs resets it to 0 when the
        // tab list shrinks.
        View selectedTab = tabContainer.getChildAt(selectedPosition);
        float lineLeft = selectedTab.getLeft();
        float lineRight = selectedTab.getRight();

        // Example: positionOffset 0.25, current tab 0 to 100, next tab 100 to 220 gives lineLeft
        // 25 and lineRight 0.25*220+0.75*100 = 130.
        if (positionOffset > 0f && selectedPosition < tabContainer.getChildCount() - 1) {
            View nextTab = tabContainer.getChildAt(selectedPosition + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }

        if (indicatorWidth > 0) {
            // Integer division, so an indicator height of 9 pixels gives a corner radius of 4.
            int halfIndicatorHeight = indicatorHeight / 2;
            // Centres the bar in the blended span: span 25 to 130 with width 40 leaves (105-40)/2
            // = 32.5 on each side, giving 57.5 to 97.5.
            RectF indicatorRect = new RectF(lineLeft + (lineRight - lineLeft - indicatorWidth) / 2.0F,
                getHeight() - indicatorHeight,
                lineRight - (lineRight - lineLeft - indicatorWidth) / 2.0F,
                getHeight());
            canvas.drawRoundRect(indicatorRect, halfIndicatorHeight, halfIndicatorHeight, indicatorPaint);
        } else {
            canvas.drawRect(lineLeft, getHeight() - indicatorHeight, lineRight, getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast only succeeds for state produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.selectedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedPosition = selectedPosition;
        return savedState;
    }

    /**
     * writeToParcel and the Parcel constructor must write and read selectedPosition in the same
     * order, after the superclass state.
     */
    public static class SavedState extends BaseSavedState {
        public int selectedPosition;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedPosition);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }
    }

    /**
     * 更新标签样式
     */
    public final void updateTabStyles(int selectedPos) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tv = (TextView) tabContainer.getChildAt(i);
            // A selectedPos outside the child range leaves every tab in the unselected style.
            int size = (i == selectedPos) ? selectedTextSize : unselectedTextSize;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            tv.setTextColor(i == selectedPos ? selectedTextColor : unselectedTextColor);
        }
    }

    /**
     * 设置当前选中位置
     */
    public void setCurrentPosition(int selectedPosition) {
        // With a pager attached, selectedPosition is not set here; the pager's scroll callbacks
        // update it, and the listener gets the requested value rather than the pager's item.
        if (viewPager2 != null) {
            if (viewPager2.getCurrentItem() != selectedPosition) {
                viewPager2.setCurrentItem(selectedPosition, true);
            }
            // Styles follow the pager's current item as read after the setCurrentItem call.
            updateTabStyles(viewPager2.getCurrentItem());
        } else if (viewPager != null) {
            if (viewPager.getCurrentItem() != selectedPosition) {
                viewPager.setCurrentItem(selectedPosition, true);
            }
            updateTabStyles(viewPager.getCurrentItem());
        } else {
            this.selectedPosition = selectedPosition;
            scrollToTab(selectedPosition, 0);
            invalidate();
            updateTabStyles(selectedPosition);
        }

        if (tabChangeListener != null) {
            tabChangeListener.onTabSelected(selectedPosition);
        }
    }

    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in addTab as the tab's index at the time it was added.
            int clickedIndex = (int) v.getTag();
            // Tapping the already selected tab does nothing, so the listener is not notified
            // twice.
            if (selectedPosition != clickedIndex) {
                // Pager paths leave selectedPosition to onPageScrolled and styles to
                // onPageSelected.
                if (viewPager != null) {
                    viewPager.setCurrentItem(clickedIndex);
                } else if (viewPager2 != null) {
                    viewPager2.setCurrentItem(clickedIndex);
                } else {
                    selectedPosition = clickedIndex;
                    ViewCompat.postInvalidateOnAnimation(FESlidingTabStrip.this);
                    updateTabStyles(clickedIndex);
                }
                if (tabChangeListener != null) {
                    tabChangeListener.onTabSelected(clickedIndex);
                }
            }
        }
    };

    public void setPagerListenerDelegate(OnPageChangeListener delegate) {
        this.pagerListenerDelegate = delegate;
    }

    public void setTabs(String[] tabTitles) {
        // Clearing first makes the tags assigned in addTab restart at 0 and match the new indices.
        tabContainer.removeAllViews();
        for (String title : tabTitles) {
            addTab(title);
        }
        // Keeps onDraw from reading a missing child when the new list is shorter.
        if (selectedPosition >= tabContainer.getChildCount()) {
            selectedPosition = 0;
        }
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public interface TabChangeListener {
        void onTabSelected(int position);
    }

    // 为 ViewPager 添加监听器
    public void setViewPager(ViewPager viewPager) {
        // Tabs from the adapter titles are appended to any existing tabs without clearing them,
        // and the listener is added again on each call.
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                addTab(viewPager.getAdapter().getPageTitle(i).toString());
            }
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(viewPagerPageListener);
        }
    }

    // 为 ViewPager2 添加监听器
    public void setViewPager(ViewPager2 viewPager2) {
        // No tabs are created from a ViewPager2, so titles must come from setTabs.
        this.viewPager2 = viewPager2;
        if (viewPager2 != null) {
            viewPager2.registerOnPageChangeCallback(viewPager2PageCallback);
        }
    }

    /**
     * ViewPager 监听
     */
    public final OnPageChangeListener viewPagerPageListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the strip snaps to the current page with no partial offset;
            // the ViewPager and ViewPager2 idle constants are both 0, so forwarded ViewPager2
            // states match here too.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (viewPager2 != null) {
                    scrollToTab(viewPager2.getCurrentItem(), 0);
                } else {
                    scrollToTab(viewPager.getCurrentItem(), 0);
                }
            }

            if (pagerListenerDelegate != null) {
                pagerListenerDelegate.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page to the left of the visible pair, so the indicator and scroll
            // start from it.
            selectedPosition = position;
            FESlidingTabStrip.this.positionOffset = positionOffset;

            // Example: positionOffset 0.5 on a 120-pixel tab scrolls 60 pixels past that tab's
            // left edge.
            int offsetPixels = (int) (positionOffset * tabContainer.getChildAt(position).getWidth());
            scrollToTab(position, offsetPixels);

            ViewCompat.postInvalidateOnAnimation(FESlidingTabStrip.this);
            if (pagerListenerDelegate != null) {
                pagerListenerDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Text styles change only when a page is selected, not continuously while dragging.
            updateTabStyles(position);

            if (pagerListenerDelegate != null) {
                pagerListenerDelegate.onPageSelected(position);
            }
        }
    };

    public final ViewPager2.OnPageChangeCallback viewPager2PageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Each ViewPager2 callback is passed to the ViewPager listener, so both pager types
            // share one code path and one delegate.
            viewPagerPageListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            viewPagerPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            viewPagerPageListener.onPageSelected(position);
        }
    };
}
