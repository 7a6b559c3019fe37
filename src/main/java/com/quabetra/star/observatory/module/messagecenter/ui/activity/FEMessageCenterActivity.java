/*
 * Hosts the message center: a ViewPager of FEMessageListFragment pages driven by a sliding tab
 * strip, a filter tab bar that opens a PopMenu holding one of three drop-down lists, and a header
 * clear action. Picking a list item stores its index on that FEDropDownFilterAdapter, rebuilds the
 * filter tab labels and pushes the matching enum value to the fragment on the current page.
 * Clearing goes through the view model, which answers via clearMessageComplete. A successful clear
 * is remembered and handed back as the "isClear" result extra when the screen closes. Pager
 * positions double as FEMessageType ordinals.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEDropDownFilterAdapter;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractDeadlineType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEWorkOrderStatus;
import com.quabetra.star.observatory.module.messagecenter.ui.adapter.FEMessageCenterPagerAdapter;
import com.quabetra.star.observatory.module.messagecenter.viewmodel.FEMessageCenterViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.dialog.ConfirmDialog;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;

import app.messagecenter.view.ClearMessageView;
import app.shared.framework.header.menu.HeadMenu;
import app.shared.framework.header.menu.MenuType;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FEMessageCenterActivity extends FEStarObservatoryBaseActivity<FEMessageCenterViewModel> implements ClearMessageView {

    @BindView(R.id.pager_tab_layout)
    public FESlidingTabStrip tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.pop_menu)
    public PopMenu popMenu;
    @BindView(R.id.filter_rv)
    public RecyclerView filterRv;
    @BindView(R.id.filter_tab_layout)
    public FEFilterTabLayout feFilterTabLayout;

    private FEMessageCenterPagerAdapter feMessageCenterPagerAdapter;
    /**
     * Set to true once a clear succeeds and never reset; onBackPressed returns it to the caller as
     * the "isClear" extra.
     */
    private boolean isClear;
    /** 过滤器——工单状态 */
    private FEDropDownFilterAdapter filterAdapter;
    /** 过滤器——客户等级 */
    private FEDropDownFilterAdapter customerLevelFilterAdapter;
    /** 过滤器——合同到期 */
    private FEDropDownFilterAdapter contractDeadlineFilterAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.msg_center;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // Registers this activity as the view model's callback target so clearMessageComplete can
        // be delivered.
        getViewModel().bindView(this);
        // Routes the header back button through onBackPressed, so it also returns the isClear
        // result.
        uiHelper.setBackClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initView() {
        feMessageCenterPagerAdapter = new FEMessageCenterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(feMessageCenterPagerAdapter);
        // Tabs follow the pager, and pager positions must match FEMessageType's declaration order,
        // because onClearConfirmed and showFilterMenu index FEMessageType.values() by position.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentPosition(0);
        // Any tab change closes an open filter popup so it does not stay over another page's list.
        tabLayout.setTabChangeListener(this::dismissPopMenuIfShowing);
        //ViewPager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 2 show filters: page 0 gets the work-order-status and
                // customer-level tabs, page 2 a single contract-deadline tab. Labels are rebuilt
                // from each adapter's stored index, so an earlier choice reappears; e.g. customer
                // level index 0 gives "客户等级-全部".
                feFilterTabLayout.setVisibility((i == 0 || i == 2) ? View.VISIBLE : View.GONE);
                if (i == 0) {
                    feFilterTabLayout.setTabs(new String[]{
                            "工单状态-" + filterAdapter.getDatas().get(filterAdapter.getIndex()),
                            String.format("客户等级-%s", customerLevelFilterAdapter.getDatas().get(customerLevelFilterAdapter.getIndex()))});
                } else {
                    feFilterTabLayout.setTabs(new String[]{
                            contractDeadlineFilterAdapter.getDatas().get(contractDeadlineFilterAdapter.getIndex())
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //筛选标签初始设置
        feFilterTabLayout.setTabs(new String[]{"工单状态-全部", "客户等级-全部"});
        // Tapping a filter tab passes its index to showFilterMenu, which picks the list to show.
        feFilterTabLayout.setCallBack(this::showFilterMenu);

        popMenu.setPopMenuListener(new PopMenu.PopMenuListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, the highlighted filter tab is cleared.
                feFilterTabLayout.clearSelection();
            }

            @Override
            public void onShow() {

            }
        });

        filterRv.setLayoutManager(new LinearLayoutManager(this));

        //工单状态列表
        List<String> filterList = new ArrayList();
        // List positions map one-to-one onto FEWorkOrderStatus.values(), which
        // onWorkOrderStatusSelected relies on.
        for (FEWorkOrderStatus status : FEWorkOrderStatus.values()) {
            filterList.add(status.getRemark());
        }

        filterAdapter = new FEDropDownFilterAdapter(this, filterList);
        filterAdapter.setItemClickListener((position, data, view) -> onWorkOrderStatusSelected(position, data, view));

        //客户等级列表
        List<String> filterCustomerLevelList = new ArrayList();
        for (FECustomerLevel level : FECustomerLevel.values()) {
            filterCustomerLevelList.add(level.getRemark());
        }
        // Inserting "全部" at position 0 shifts every level by one, so onCustomerLevelSelected maps
        // position n to FECustomerLevel.values()[n - 1] and position 0 to no filter.
        filterCustomerLevelList.add(0, "全部");
        customerLevelFilterAdapter = new FEDropDownFilterAdapter(this, filterCustomerLevelList);
        customerLevelFilterAdapter.setItemClickListener((position, data, view) -> onCustomerLevelSelected(position, data, view));

        //合同距离到期列表
        List<String> filterContractDeadlineList = new ArrayList();
        // No extra entry is added here; onContractDeadlineSelected treats position 0 as no filter
        // and indexes values() directly for the other positions.
        for (FEContractDeadlineType type : FEContractDeadlineType.values()) {
            filterContractDeadlineList.add(type.getRemark());
        }
        contractDeadlineFilterAdapter = new FEDropDownFilterAdapter(this, filterContractDeadlineList);
        contractDeadlineFilterAdapter.setItemClickListener((position, data, view) -> onContractDeadlineSelected(position, data, view));
    }

    @Override
    public void setDataToView() {

    }

    private void dismissPopMenuIfShowing(int position) {
        if (popMenu.showing) {
            popMenu.dismiss();
        }
    }

    @Override
    public HeadMenu[] getHeadMenus() {
        HeadMenu clearMenu = new HeadMenu();
        clearMenu.type = MenuType.IMAGE;
        clearMenu.id = R.id.clear;
        clearMenu.iconRes = R.mipmap.ic_message_clear;

        return new HeadMenu[]{clearMenu};
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    /**
     * getHeadMenus supplies a single menu, and this method opens the clear dialog without checking
     * which view was clicked.
     */
    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);

        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("确认删除消息记录？");
        builder.setContent("删除之后消息记录无法恢复");
        // Nothing is cleared until the user confirms; only the sure button is wired to an action.
        builder.setSureButton("确定", view1 -> onClearConfirmed(view1));
        builder.build().show();
    }

    //点击确定清空
    private void onClearConfirmed(View view) {
        // Clears the message type of the visible page, taken as the FEMessageType at the pager's
        // current position; e.g. position 1 sends the name of the second enum constant.
        getViewModel().clearMessage(FEMessageType.values()[viewPager.getCurrentItem()].name());
    }

    @Override
    public Class<FEMessageCenterViewModel> getViewModelClass() {
        return FEMessageCenterViewModel.class;
    }

    @Override
    public void clearMessageComplete(boolean isSuccess, String msg) {
        // On success the current page's list is put back into refreshing state; on failure the
        // message is only logged and isClear keeps its value.
        if (isSuccess) {
            isClear = true;
            getMsgListFragment().reload();
        } else {
            Logger.log(this, msg);
        }
    }

    private FEMessageListFragment getMsgListFragment() {
        // Finds the current page's fragment by the tag the pager adapter reports for that
        // position, so reloads and filter changes reach only the visible page.
        return (FEMessageListFragment) getSupportFragmentManager().findFragmentByTag(feMessageCenterPagerAdapter.getTag(viewPager.getCurrentItem()));
    }

    @Override
    public void onBackPressed() {
        // Always finishes with RESULT_OK, carrying whether any clear succeeded while the screen
        // was open.
        Intent intent = new Intent();
        intent.putExtra("isClear", isClear);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * These four getters describe the screen to the base class: module enum name and remark, the
     * class name as page, and the module remark again as page name.
     */
    @Override
    public String getModule() {
        return FEModule.MSG_CENTER.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.MSG_CENTER.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public String getPageName() {
        return FEModule.MSG_CENTER.getRemark();
    }

    private void showFilterMenu(int index) {
        // For the RISK type, tab index 0 shows the work-order-status list and any other index the
        // customer-level list; every other type shows the contract-deadline list. The adapter is
        // swapped onto the shared RecyclerView before the popup appears.
        if (FEMessageType.values()[tabLayout.getCurrentPosition()] == FEMessageType.RISK) {
            if (index == 0) {
                filterRv.setAdapter(filterAdapter);
            } else {
                filterRv.setAdapter(customerLevelFilterAdapter);
            }
        } else {
            filterRv.setAdapter(contractDeadlineFilterAdapter);
        }
        popMenu.show();
    }

    private void onCustomerLevelSelected(int position, String data, View view) {
        // Stores the index first so onPageSelected and onWorkOrderStatusSelected can rebuild this
        // label later.
        customerLevelFilterAdapter.setIndex(position);
        popMenu.dismiss();
        feFilterTabLayout.setTabs(new String[]{
                "工单状态-" + filterAdapter.getDatas().get(filterAdapter.getIndex()),
                String.format("客户等级-%s", customerLevelFilterAdapter.getDatas().get(position))
        });
        FEMessageListFragment msgListFragment = getMsgListFragment();
        // Position 0 is the inserted "全部" entry and clears the filter; e.g. position 3 sends
        // FECustomerLevel.values()[2].
        if (position == 0) {
            msgListFragment.setCustomerLevel(null);
        } else {
            msgListFragment.setCustomerLevel(FECustomerLevel.values()[position - 1]);
        }

    }

    private void onWorkOrderStatusSelected(int position, String data, View view) {
        filterAdapter.setIndex(position);
        popMenu.dismiss();
        // Takes the customer-level half of the label from that adapter's stored index, so changing
        // the status keeps the other filter's text.
        feFilterTabLayout.setTabs(new String[]{
                "工单状态-" + filterAdapter.getDatas().get(position),
                String.format("客户等级-%s", customerLevelFilterAdapter.getDatas().get(customerLevelFilterAdapter.getIndex()))
        });
        // Position indexes the enum directly because nothing was prepended to this list; there is
        // no null branch, so a status is always sent.
        FEWorkOrderStatus workOrderStatus = FEWorkOrderStatus.values()[position];
        getMsgListFragment().setWorkOrderStatus(workOrderStatus);
    }

    private void onContractDeadlineSelected(int position, String data, View view) {
        contractDeadlineFilterAdapter.setIndex(position);
        popMenu.dismiss();
        feFilterTabLayout.setTabs(new String[]{
                contractDeadlineFilterAdapter.getDatas().get(position)
        });
        FEMessageListFragment msgListFragment = getMsgListFragment();
        // Position 0 sends null, clearing the deadline filter; other positions map straight into
        // values(), e.g. position 2 to FEContractDeadlineType.values()[2].
        if (position == 0) {
            msgListFragment.setDeadlineType(null);
        } else {
            msgListFragment.setDeadlineType(FEContractDeadlineType.values()[position]);
        }
    }

}
