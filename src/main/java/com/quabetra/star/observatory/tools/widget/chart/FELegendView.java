/*
 * Lays out legend entries left to right, wrapping to a new row when the next entry would pass
 * maxWidth, which starts as the screen width less 32dp. Each entry is a horizontal LinearLayout
 * built by createLegendItem from an indicator and a label, tagged with its position and routed to
 * onClick. When hiding is enabled, a click flips the entry's selected state and its indicator,
 * reports the index to the callback and records hidden indices in hideList. Both setDatas and
 * setLegendItems clear the hidden state and rebuild all children.
 */
package com.quabetra.star.observatory.tools.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

import app.util.DensityUtils;
import app.chart.data.ChartColors;
import app.chart.data.ChartType;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明控件，开启后点击可隐藏对应项
 */
public class FELegendView extends ViewGroup implements View.OnClickListener {

    /**
     * The type given to every entry built by setDatas; setLegendItems takes a type per entry
     * instead.
     */
    public ChartType legendType = ChartType.LINE;
    public boolean canHide;
    public final List<Integer> hideList = new ArrayList<>();

    // 每个元素横向间距
    public final int itemSpacing = DensityUtils.dpToPx(12,getContext());
    public FELegendViewCallBack callback;
    /**
     * Wrap limit in pixels for onMeasure; setDatas recomputes it, while setLegendItems keeps the
     * current value.
     */
    public int maxWidth;

    public FELegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(32,context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            // With no entries the view falls back to default measuring with zero specs.
            super.onMeasure(0, 0);
        } else {
            int maxHeight = 0; // 累计高度，用于父容器设置最终高度
            int totalWidth = 0; // 累计宽度
            int rowWidth = 0; // 当前行宽度
            boolean lastHasLine = true; // 是否换行
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                // Width is the widest row, and each item that would overflow starts a new row and
                // adds its height. E.g. maxWidth 300, items 120 wide, spacing 12: 120, 252, then
                // 384 > 300, so width 252 and two item heights.
                if ((rowWidth + childView.getMeasuredWidth() + (i > 0 ? itemSpacing : 0)) > maxWidth) {
                    //另起一行
                    lastHasLine = true;
                    rowWidth = childView.getMeasuredWidth();
                } else {
                    //有足够宽度放到一行
                    if (rowWidth < maxWidth) {
                        rowWidth += childView.getMeasuredWidth() + (i > 0 ? itemSpacing : 0);
                    }
                }
                totalWidth = Math.max(totalWidth, rowWidth);
                //累计高度 当且仅当另起一行的时候才累加
                if (lastHasLine) {
                    maxHeight += childView.getMeasuredHeight();
                    lastHasLine = false;
                }
            }
            //设置宽高
            setMeasuredDimension(Math.min(totalWidth, maxWidth), maxHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //开始放置的上坐标值
        int currY = 0;
        //上一个子控件left + 上一个子控件宽度
        int currX;
        //当前所在行
        int lastLineIndex = 1;
        //是否另起一行
        boolean lastIsNewLine;
        // Each entry starts at the previous entry's right edge plus itemSpacing, or at x 0 on a
        // new row just below the previous entry. Example: width 252 and entries 120 wide give 0 to
        // 120 and 132 to 252; a third entry needs 252 + 120 + 12 > 252, so it moves down.
        for (int i = 0; i < getChildCount(); i++) {
            lastIsNewLine = false;
            currX = 0;
            if (i > 0) {
                //上一个子控件left + 上一个子控件宽度
                currX = getChildAt(i - 1).getMeasuredWidth() + getChildAt(i - 1).getLeft();
            }
            // Once a row has wrapped, each entry starts from the previous entry's top, so entries
            // in one row share a top edge.
            if (i > 0 && lastLineIndex > 1) {
                currY = getChildAt(i - 1).getTop();
            }

            View childView = this.getChildAt(i);
            //放不下时另起一行
            if (i > 0 && currX + childView.getMeasuredWidth() + itemSpacing > getMeasuredWidth()) {
                //从新开一行
                lastLineIndex++;
                lastIsNewLine = true;
                currX = 0;
                currY = getChildAt(i - 1).getMeasuredHeight() + getChildAt(i - 1).getTop();
            }
            childView.layout((i > 0 && !lastIsNewLine ? itemSpacing : 0) + currX,currY,
                    currX + childView.getMeasuredWidth() + (i > 0 && !lastIsNewLine ? itemSpacing : 0),
                    currY + childView.getMeasuredHeight());
        }
    }

    public interface FELegendViewCallBack{
        void onLegendShow(int index);
        void onLegendHide(int index);
    }

    public void setCanHide(boolean canHide) {
        this.canHide = canHide;
    }


    public void setDatas(List<String> labels) {
        maxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(32,getContext());
        hideList.clear();
        this.removeAllViews();
        // A null list leaves the view empty after clearing.
        if(labels == null) return;
        int labelIndex = 0;
        for (String label : labels) {
            View childView = createLegendItem(label, labelIndex, legendType);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(childView,params);
            labelIndex++;
        }
    }

    public void setLegendItems(List<String> legendItems, List<ChartType> legendTypes) {
        hideList.clear();
        this.removeAllViews();
        if(legendItems == null) return;

        int labelIndex = 0;
        for (String label : legendItems) {
            // legendTypes is read at the same index, so it must have at least as many entries as
            // legendItems.
            View childView = createLegendItem(label, labelIndex, legendTypes.get(labelIndex));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(childView,params);
            labelIndex++;
        }
    }

    public void setFeLegendType(ChartType legendType) {
        this.legendType = legendType;
    }

    public List<Integer> getHideList() {
        return hideList;
    }

    @Override
    public void onClick(View v) {
        if(!canHide)
            return;

        // With one entry or none, clicks are ignored, so a lone series cannot be hidden.
        if(getChildCount() <= 1)
            return;
        // The tag equals the child position, because entries are added in order with their index
        // as the tag.
        int index = (int) v.getTag();
        LinearLayout llParent = (LinearLayout) getChildAt(index);
        // Selecting the parent also selects its children, so the label's color state list can
        // change with it.
        llParent.setSelected(!llParent.isSelected());
        // 遍历控件，隐藏绘图区域
        for (int j = 0; j < llParent.getChildCount(); j++) {
            View childView = llParent.getChildAt(j);
            if(childView instanceof FELegendIndicatorView){
                FELegendIndicatorView indicatorView = (FELegendIndicatorView) childView;
                indicatorView.setHide(!indicatorView.isHide());
            }
        }
        // 回调
        if(callback != null){
            // Selected means hidden; hideList holds each hidden index once.
            if(llParent.isSelected()){ // 隐藏
                callback.onLegendHide(index);
                if(!hideList.contains(index)){
                    hideList.add(index);
                }
            }else{ // 显示
                callback.onLegendShow(index);
                if(hideList.contains(index)){
                    // The Integer cast removes by value; a plain int would remove by position.
                    hideList.remove((Integer)index);
                }
            }
        }
    }

    public final View createLegendItem(String label, int labelIndex, ChartType legendType) {
        LinearLayout llParent = new LinearLayout(getContext());
        llParent.setOrientation(LinearLayout.HORIZONTAL);
        llParent.setGravity(Gravity.CENTER);
        // 绘图区域
        FELegendIndicatorView indicatorView = new FELegendIndicatorView(getContext());
        indicatorView.setFeLegendType(legendType);
        // Colors cycle through the palette by position: with five colors, index 7 gets the third.
        indicatorView.setColor(ChartColors.PALETTE[labelIndex % ChartColors.PALETTE.length]);
        indicatorView.setHideColor(ContextCompat.getColor(getContext(),R.color.C_ECECEC));
        llParent.addView(indicatorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 文本展示
        TextView labelTextView = new TextView(getContext());
        labelTextView.setTextSize(12);

        labelTextView.setTextColor(ContextCompat.getColorStateList(getContext(),R.color.color_chart_legend));

        labelTextView.setText(label);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dpToPx(4,getContext());

        labelTextView.setLayoutParams(layoutParams);
        llParent.addView(labelTextView);
        // onClick reads this tag back as the entry index.
        llParent.setTag(labelIndex); // 标记当前索引
        llParent.setOnClickListener(this);
        return llParent;
    }

    public void setFeLegendViewCallBack(FELegendViewCallBack callBack){
        this.callback = callBack;
    }
}
