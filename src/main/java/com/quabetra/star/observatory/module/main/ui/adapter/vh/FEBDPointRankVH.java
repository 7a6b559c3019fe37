/*
 * Renders a ranking card for areas, where each row shows an area name, the responsible person's
 * name and an activation count, inside an embedded FECardRankListComponent. The component is built
 * once in the constructor, added to the bound linearLayout, and reused by every later
 * setDataToView call. The listener stored through setCheckedListener is pushed into the component
 * on each bind, so it must be set before binding to take effect. The component's callback passes
 * the current time scope and area range as a query string to FEH5Type.BD_RANK_LIST.toWeb, then
 * sends the BD_RANK event.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDCardRankEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDRankEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentRankListEntity;
import com.quabetra.star.observatory.module.main.ui.component.FECardRankListComponent;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc BD网点排行
 */
public class FEBDPointRankVH extends FEBaseVH<FEBDCardRankEntity> {

    /**
     * 卡片内容布局
     */
    @BindView(R.id.ll_content)
    public LinearLayout linearLayout;

    /**
     * 占位图
     */
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    /**
     * Created once in initView and reused by every bind.
     */
    private FECardRankListComponent feCardRankListComponent;

    /**
     * Handed to the component on every setDataToView; null until setCheckedListener is called.
     */
    private FECardTabLayout.TabCheckedListener checkedListener;

    @Override
    public void setDataToView() {
        super.setDataToView();

        feCardRankListComponent.setTabCheckedListener(checkedListener);

        feCardRankListComponent.setTabs(data.getCityTabs());

        feCardRankListComponent.setSelectedIndex(data.getCityTabIndex(data.areaRange));

        // A non-null list, even an empty one, is rendered as rows; only a null list shows the
        // standalone empty or loading state.
        if (data.list != null) {
            // The cast requires the placeholder's parent to be a FrameLayout. The height is reset
            // to MATCH_PARENT because the null branch shrinks it to 200dp.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fePlaceholderView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fePlaceholderView.setLayoutParams(layoutParams);
            // While loading with rows present, the placeholder overlays them transparently, so the
            // rows set below stay visible under the loading indicator.
            if (data.isLoading) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            List<FECardComponentRankListEntity> list = new ArrayList<>();
            for (FEBDRankEntity entity : data.list) {
                FECardComponentRankListEntity componentRankListItem = new FECardComponentRankListEntity();
                componentRankListItem.areaName = entity.areaName;
                componentRankListItem.personName = entity.areaResponsibleName;
                componentRankListItem.isFloat = false;
                // Every row gets this fixed label and shows activateCount as text, so 42 becomes
                // "42"; isFloat is false for all rows.
                componentRankListItem.reamrk = "激活量";
                componentRankListItem.rate = String.valueOf(entity.activateCount);
                list.add(componentRankListItem);
            }

            feCardRankListComponent.setData(list);
        } else {
            // Clears the rows, then shows an opaque white placeholder fixed at 200dp, converted to
            // pixels, showing LOADING while loading and EMPTY otherwise.
            feCardRankListComponent.setData(null);
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fePlaceholderView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(200, ctx);
            fePlaceholderView.setLayoutParams(layoutParams);
        }
    }

    public FEBDPointRankVH(View itemView, Context ctx) {
        super(itemView, ctx);
        // initView adds a view to linearLayout, so the bound views must already be set when the
        // constructor runs.
        initView();
    }

    private void initView() {
        feCardRankListComponent = new FECardRankListComponent(ctx);
        feCardRankListComponent.hideTitle();
        feCardRankListComponent.setMore("查看更多");
        linearLayout.addView(feCardRankListComponent.getContentView(), getLayoutParams(DensityUtils.dp2px(16, ctx), DensityUtils.dp2px(16, ctx)));
        feCardRankListComponent.setCallBack(() -> {
            openRankList();
        });
    }

    private void openRankList() {
        FEH5Type.BD_RANK_LIST.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
        UMEventManager.getInstance().sendEvent(ctx, UMEventType.BD_RANK);
    }

    /**
     * Reads data.params.timeScope and data.areaRange, so data and data.params must be non-null; a
     * new params object is built on each call.
     */
    public FEH5QueryParams getFeh5QueryParams() {
        FEH5QueryParams params = new FEH5QueryParams();
        params.timeScope = data.params.timeScope;
        params.areaRange = data.areaRange;
        return params;
    }

    public void setCheckedListener(FECardTabLayout.TabCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    private LinearLayout.LayoutParams getLayoutParams(int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        return layoutParams;
    }
}
