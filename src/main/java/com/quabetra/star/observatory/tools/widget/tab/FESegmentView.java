/*
 * A horizontal segmented control: setTabs replaces all children with one equal-width TextView per
 * title, and a tap on a different segment updates the selection and reports its index. Selection
 * shows only through each TextView's selected state, which the segment color list and background
 * resources respond to.
 */
package com.quabetra.star.observatory.tools.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

import java.util.List;

/**
 * @description segment组件
 */
public class FESegmentView extends LinearLayoutCompat implements View.OnClickListener {
    /**
     * Starts at 0, so the first segment is selected after the first setTabs. It is not reset when
     * the tabs change, and if it lies past the new list's end, no segment shows as selected.
     */
    private int selectedIndex;
    private List<String> tabs;
    private TabChangeListener feTabChangeListener;

    public FESegmentView(Context context) {
        super(context);
        initView();
    }

    public FESegmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void configSubviews() {
        this.removeAllViews();
        for (int i = 0; i < this.tabs.size(); i++) {
            // Width 0 with weight 1 gives each segment an equal share of the row.
            addView(getItemView(i, this.tabs.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateUI();
    }

    private TextView getItemView(int index, String title) {
        TextView view = new TextView(getContext());
        view.setTextSize(12f);
        view.setText(title);
        view.setTag(index);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_segment_item_text));
        view.setBackgroundResource(R.drawable.bg_segment_item);
        view.setOnClickListener(this);
        return view;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.C_ECEDF0));
    }

    private void updateUI() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setSelected(i == selectedIndex);
        }
    }

    @Override
    public void onClick(View v) {
        int idx = (int) v.getTag();
        // Repeat taps on the selected segment are ignored, so the listener fires only on a real
        // change.
        if (idx == selectedIndex) return;
        this.selectedIndex = idx;
        updateUI();
        if (feTabChangeListener != null) {
            feTabChangeListener.onTabChanged(selectedIndex);
        }
    }

    public void setFeTabChangeListener(TabChangeListener feTabChangeListener) {
        this.feTabChangeListener = feTabChangeListener;
    }

    /**
     * 配置Tab 名称
     */
    public void setTabs(List<String> tabs) {
        // Must not be null, because configSubviews reads its size.
        this.tabs = tabs;
        configSubviews();
    }

    public interface TabChangeListener {
        void onTabChanged(int position);
    }
}
