/*
 * Shows a card whose content changes with a tab chosen from FECustomerCoreTab.getTabs(). initView
 * builds the segment bar when there are several tabs and selects the first content through
 * tabChange. tabChange creates one component per tab on demand, caches it in componentMap and
 * swaps its content view into flCustomerCoreContent. setDataToView then passes the selected
 * component the field of the entity that matches the current tab, and it chooses between the
 * loading, empty and hidden placeholder states. A user tab tap first notifies the optional
 * TabChangeListener, then runs tabChange.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerCoreEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerCoreTab;
import com.quabetra.star.observatory.module.main.ui.component.FECustomerCoreBaseComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECustomerCoreGMVComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECustomerCoreNetworkOfflineComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECustomerCoreOutOfStockComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECustomerCoreRivalComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECustomerCoreWorkOrderComponent;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.widget.tab.FESegmentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @desc 重点客户
 */
public class FECustomerCoreVH extends FEBaseVH<FECustomerCoreEntity> {
    /**
     * 内容布局
     */
    @BindView(R.id.fl_customer_core_content)
    public FrameLayout flCustomerCoreContent;

    /**
     * tab布局
     */
    @BindView(R.id.segment_view)
    public FESegmentView feSegmentView;

    /**
     * 占位图
     */
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    /**
     * Title row, hidden together with the segment view when only one tab exists.
     */
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;

    /**
     * Tab order as returned by getTabs(); segment positions index into it, so it must be
     * non-empty.
     */
    private List<FECustomerCoreTab> tabs;

    /**
     * Currently selected tab; set by tabChange and read by setDataToView to pick both the
     * component and the entity field.
     */
    private FECustomerCoreTab feCustomerCoreTab;

    private TabChangeListener tabChangeListener;

    /**
     * Holds one component per tab, created on first selection and reused afterwards, so each tab
     * keeps its component instance across switches.
     */
    private Map<FECustomerCoreTab, FECustomerCoreBaseComponent> componentMap = new HashMap<>();

    public FECustomerCoreVH(View itemView, Context ctx) {
        super(itemView, ctx);
        initView();
    }

    private void onTabSelected(int position) {
        // The listener sees the new tab before the content swap and before feCustomerCoreTab
        // changes.
        if (tabChangeListener != null)
            tabChangeListener.onTabChanged(tabs.get(position));
        tabChange(position);
    }

    private void initView() {
        tabs = FECustomerCoreTab.getTabs();
        // With one tab, the title and segment view are hidden and index 0 is shown. With several
        // tabs, the segment view's current selection decides the starting tab.
        if (tabs.size() > 1) {
            rlTitle.setVisibility(View.VISIBLE);
            feSegmentView.setVisibility(View.VISIBLE);
            List<String> tabStrs = new ArrayList<>();
            for (FECustomerCoreTab tab : tabs) {
                tabStrs.add(tab.getRemark());
            }
            feSegmentView.setTabs(tabStrs);
            feSegmentView.setFeTabChangeListener(position -> onTabSelected(position));

            // This runs during construction, so a listener, which can only be set afterwards, is
            // not notified for the initial tab.
            tabChange(feSegmentView.getSelectedIndex());
        } else {
            rlTitle.setVisibility(View.GONE);
            feSegmentView.setVisibility(View.GONE);
            tabChange(0);
        }
    }

    private void tabChange(int position) {
        feCustomerCoreTab = tabs.get(position);
        // An analytics event with the tab's enum name is sent on every switch, including the
        // initial one from initView.
        UMEventManager.getInstance().customerTab(ctx, feCustomerCoreTab.name());
        FECustomerCoreBaseComponent component = componentMap.get(feCustomerCoreTab);
        if (component == null) {
            switch (feCustomerCoreTab) {
                case GMV:
                    component = new FECustomerCoreGMVComponent(ctx);
                    break;
                case RIVAL:
                    component = new FECustomerCoreRivalComponent(ctx);
                    break;
                case WORK_ORDER:
                    component = new FECustomerCoreWorkOrderComponent(ctx);
                    break;
                case OUT_OF_STOCK:
                    component = new FECustomerCoreOutOfStockComponent(ctx);
                    break;
                case OFFLINE_NETWORK:
                    component = new FECustomerCoreNetworkOfflineComponent(ctx);
                    break;
            }
            componentMap.put(feCustomerCoreTab, component);
        }

        //清理父布局 防止出现闪退
        Iterator iterator = componentMap.keySet().iterator();
        while (iterator.hasNext()) {
            FECustomerCoreTab fsTab = (FECustomerCoreTab) iterator.next();
            if (componentMap.get(fsTab) != null && componentMap.get(fsTab).getContentView().getParent() != null) {
                View view = componentMap.get(fsTab).getContentView();
                ((ViewGroup) view.getParent()).removeView(view);
            }

            if (feCustomerCoreTab == fsTab)
                flCustomerCoreContent.addView(componentMap.get(fsTab).getContentView());
        }

        // A hidden segment view means there is a single tab, so the component shows its own top
        // indicator instead.
        if (feSegmentView.getVisibility() == View.GONE)
            component.showTopIndicator();
    }

    @Override
    public void setDataToView() {
        super.setDataToView();
        boolean showEmpty = false;
        // The loading overlay is transparent, so the current component's content stays visible
        // beneath it.
        if (data.isLoading) {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
            fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
        } else fePlaceholderView.setVisibility(View.GONE);

        // tabChange already ran in initView, so the selected tab has a cached component here; its
        // time scope is set before its data.
        componentMap.get(feCustomerCoreTab).setTimeScope(data.timeScope);
        switch (feCustomerCoreTab) {
            case GMV:
                ((FECustomerCoreGMVComponent) componentMap.get(feCustomerCoreTab)).setData(data.feCustomerGmvEntity);
                showEmpty = data.feCustomerGmvEntity == null ? true : false;
                break;
            case RIVAL:
                ((FECustomerCoreRivalComponent) componentMap.get(feCustomerCoreTab)).setData(data.feCustomerRivalEntity);
                showEmpty = data.feCustomerRivalEntity == null ? true : false;
                break;
            case WORK_ORDER:
                ((FECustomerCoreWorkOrderComponent) componentMap.get(feCustomerCoreTab)).setData(data.feCustomerWorkFlowEntity);
                showEmpty = data.feCustomerWorkFlowEntity == null ? true : false;
                break;
            case OUT_OF_STOCK:
                ((FECustomerCoreOutOfStockComponent) componentMap.get(feCustomerCoreTab)).setData(data.feCustomerStockOutContentEntity);
                // For this tab and for OFFLINE_NETWORK, a non-null entity still counts as empty
                // when its rate entity and its list are both null; if either is present, content
                // is shown.
                showEmpty = (data.feCustomerStockOutContentEntity == null
                        || (data.feCustomerStockOutContentEntity.feCustomerRateEntity == null && data.feCustomerStockOutContentEntity.list == null)) ? true : false;
                break;
            case OFFLINE_NETWORK:
                ((FECustomerCoreNetworkOfflineComponent) componentMap.get(feCustomerCoreTab)).setData(data.feCustomerOfflineNetworkContentEntity);
                showEmpty = (data.feCustomerOfflineNetworkContentEntity == null
                        || (data.feCustomerOfflineNetworkContentEntity.feCustomerRateEntity == null && data.feCustomerOfflineNetworkContentEntity.list == null)) ? true : false;
                break;
        }
        // EMPTY replaces the placeholder only when not loading, so loading wins when both apply.
        if (!data.isLoading && showEmpty) {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
        }
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public interface TabChangeListener {
        void onTabChanged(FECustomerCoreTab tab);
    }
}
