/*
 * Supplies the pages of a ViewPager banner. With looping on and more than one view, it keeps only
 * three slots (previous, current, next) around a logical currentPage. Selecting slot 0 or 2 moves
 * currentPage back or forward, wrapping at the ends, and refills the slots. The outer listener
 * gets the logical index, and when scrolling settles the pager is told to rebuild every page.
 * setLoop has to be called before setViews, because setViews reads isLoop to choose the layout.
 */
package com.quabetra.star.observatory.module.workflow.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

public class FEBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Pages the pager actually shows: in loop mode a three-slot window of views, otherwise the
     * same elements as views.
     */
    private List<View> previewViews;

    private List<View> views;

    private boolean isLoop;

    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Index into views of the page held in the middle slot; it only moves in loop mode.
     */
    private int currentPage;

    public FEBannerAdapter() {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if (isLoop && views.size() > 1) {
            // Position 1 is the middle slot and changes nothing; for example, with 4 views and
            // currentPage 0, selecting position 0 wraps currentPage to 3, and the slots become
            // views 2, 3, 0.
            if (position == 0 || position == 2) {
                if (position == 0) {
                    if (currentPage - 1 < 0) {
                        currentPage = views.size() - 1;
                    } else {
                        currentPage--;
                    }
                } else {
                    if (currentPage + 1 > views.size() - 1) {
                        currentPage = 0;
                    } else {
                        currentPage++;
                    }
                }
                updateData();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(currentPage);
                }
            }
        } else {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Rebuilding only once idle avoids swapping pages mid-swipe; with getItemPosition this
        // re-creates pages from the refreshed slots.
        if (isLoop && i == ViewPager.SCROLL_STATE_IDLE) {
            notifyDataSetChanged();
        }
    }

    public void setLoop(boolean loop) {
        this.isLoop = loop;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setViews(List<View> views) {
        this.views = views;
        previewViews = new ArrayList<>();
        // A null or empty list leaves previewViews empty, so getCount returns 0.
        if (EmptyChecker.isNotEmptyList(views)) {
            if (!isLoop || views.size() == 1) {
                previewViews.addAll(views);
            } else {
                // One placeholder is added three times only to give the list size three;
                // updateData then overwrites every slot.
                View v = new View(views.get(0).getContext());
                for (int i = 0; i < 3; i++) {
                    previewViews.add(v);
                }
                // Keeps currentPage in range when the new list is shorter than the old one.
                if (currentPage > views.size() - 1) {
                    currentPage = 0;
                }
                updateData();
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        if (EmptyChecker.isNotEmptyList(previewViews)) {
            return previewViews.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = previewViews.get(position);
        // A view can have only one parent, and addView throws if it is still attached; with 2
        // views and currentPage 0, slots 0 and 2 both hold views[1].
        if (view.getParent() != null) {
            ViewGroup group = (ViewGroup) view.getParent();
            group.removeView(view);
        }
        container.addView(view);
        return view;
    }

    private void updateData() {
        // Wraps at both ends; for example, with 3 views and currentPage 2, the slots become
        // views[1], views[2], views[0].
        if (currentPage - 1 < 0) {
            previewViews.set(0, views.get(views.size() - 1));
        } else {
            previewViews.set(0, views.get(currentPage - 1));
        }
        previewViews.set(1, views.get(currentPage));
        if (currentPage + 1 > views.size() - 1) {
            previewViews.set(2, views.get(0));
        } else {
            previewViews.set(2, views.get(currentPage + 1));
        }
    }

    /**
     * 销毁指定位置的页面时被调用
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // In loop mode every page is reported stale, so the pager destroys and re-instantiates
        // them from the new slots.
        return isLoop ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
