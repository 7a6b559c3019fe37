/*
 * Lays out a horizontal row of 96dp donut progress items, one per config entry, and fills their
 * values and progress from the inherited list of progress entities. configViews must run first: it
 * builds the children and computes the gap between them from screen width, space and outSpace, so
 * setSpace and setOutSpace must be called before it. setDataToView then pairs child i with data
 * element i. changeTitleTip relabels one existing item and updates its stored config.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.main.entity.comm.FECardDataProgressEntity;
import com.quabetra.star.observatory.tools.widget.progress.DonutProgress;

import app.util.DensityUtils;
import app.observatory.config.ScreenUtils;

import java.util.List;

public class FECardDataCircleProgressComponent extends FEBaseComponent<List<FECardDataProgressEntity>> {
    @BindView(R.id.ll)
    public LinearLayoutCompat ll;
    /**
     * Config entries passed to configViews, kept so changeTitleTip can update an entry's text.
     */
    private List<CardDataConfigEntity> cardDataConfigEntities;
    /**
     * 除了两边边距 item之间的空间
     */
    private int itemSpace;
    private int space;

    /**
     * 外边距
     */
    private int outSpace;

    public void setSpace(int space) {
        this.space = space;
    }

    public void setOutSpace(int outSpace) {
        this.outSpace = outSpace;
    }

    public FECardDataCircleProgressComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_card_data_circle_progress;
    }

    @Override
    public void setDataToView() {
        // Walks the children, not the data, so data needs at least as many entries as there are
        // items. A shorter list throws IndexOutOfBoundsException, and extra entries are ignored.
        for (int i = 0; i < ll.getChildCount(); i++) {
            View view = ll.getChildAt(i);
            DonutProgress donutProgress = view.findViewById(R.id.progress);
            TextView tvProgressValue = view.findViewById(R.id.tv_progress_value);
            tvProgressValue.setText(data.get(i).value);
            donutProgress.setProgress((float) data.get(i).progress);
        }
    }

    public void configViews(List<CardDataConfigEntity> cardDataConfigEntities) {
        this.cardDataConfigEntities = cardDataConfigEntities;
        ll.removeAllViews();
        // Half of space pads each end of the row. The full space is also subtracted from the width
        // when the gap is computed.
        ll.setPadding(space / 2, 0, space / 2, 0);
        // With one item there is no gap, and the branch avoids dividing by zero. Otherwise the
        // leftover width is split evenly between the n-1 gaps. Example: width 1080px, space 32,
        // outSpace 64, three items at 288px each gives (1080-32-64-864)/2 = 60px. Integer division
        // drops any remainder.
        if (this.cardDataConfigEntities.size() > 1) {
            itemSpace = (ScreenUtils.getScreenWidth(context) - space - outSpace - cardDataConfigEntities.size() * DensityUtils.dp2px(96, context)) / (cardDataConfigEntities.size() - 1);
        } else {
            itemSpace = 0;
        }
        int index = 0;
        for (CardDataConfigEntity configEntity : cardDataConfigEntities) {
            ll.addView(getItemView(configEntity, index));
            index ++;
        }
        // A lone item is centred. Several items start at the left padding and are spaced by their
        // margins.
        if (ll.getChildCount() == 1) {
            ll.setGravity(Gravity.CENTER);
        } else {
            ll.setGravity(Gravity.NO_GRAVITY);
        }
    }

    private View getItemView(CardDataConfigEntity configEntity, int index) {
        // Inflated without a parent, so the fixed 96dp square params are set explicitly.
        View view = inflater.inflate(R.layout.layout_card_data_circle_progress_item, null);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(96, context), DensityUtils.dp2px(96, context));
        // Only items after the first get the margin, which gives n-1 gaps to match the divisor
        // above.
        if (index > 0) {
            layoutParams.leftMargin = itemSpace;
        }
        view.setLayoutParams(layoutParams);
        DonutProgress donutProgress = view.findViewById(R.id.progress);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        tvProgress.setText(configEntity.text);
        donutProgress.setFinishedStrokeColor(configEntity.finishedStrokeColor);
        donutProgress.setUnfinishedStrokeColor(configEntity.unfinishedStrokeColor);
        return view;
    }

    public void changeTitleTip(int index, String s){
        // index must be an existing child position. The new text is also written back into the
        // stored config entry.
        View view = ll.getChildAt(index);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        tvProgress.setText(s);
        cardDataConfigEntities.get(index).text = s;
    }

    /**
     * Per-item setup used by configViews: the ring colours and the label shown under the ring.
     */
    public static class CardDataConfigEntity {
        public int finishedStrokeColor;
        public int unfinishedStrokeColor;
        public String text;

    }
}
