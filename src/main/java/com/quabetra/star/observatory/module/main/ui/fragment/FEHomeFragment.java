/*
 * Runs the home screen: a tabbed pager of child pages, a filter bar above it, a dismissible notice
 * banner and a short-lived refresh tip. The filter bar does not hold filter state of its own. On
 * each page change or filter result it asks whichever child page is current, through
 * FilterDelegate, for titles, button state or a whole custom view. Filter results arrive from the
 * host drawer through setFilterRsp and are handed to that page before the bar is rebuilt. The
 * notice is requested from the view model on every resume, and the view model answers through
 * responseNoticeDataToView.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.main.entity.comm.FENoticeEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FENoticeStatus;
import com.quabetra.star.observatory.module.main.ui.adapter.FEHomePagerAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEHomeViewModel;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.um.UMScreenShotEntity;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;
import com.quabetra.star.observatory.tools.widget.viewpager.FEViewPager;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.StatusBarUtils;
import app.observatory.config.PermissionManager;
import app.observatory.config.TipLoader;
import app.tab.view.DrawerView;
import app.tab.view.TabChangeListener;
import app.dashboard.view.HomeView;

import java.util.List;

public class FEHomeFragment extends FEStarObservatoryBaseFragment<FEHomeViewModel> implements HomeView, TabChangeListener {

    /**
     * Each bound field is assigned from fragment_home by FEHomeFragment_ViewBinding and set back
     * to null when that binding is unbound, so these fields are only usable while the view exists.
     */
    @BindView(R.id.pager_tab_layout)
    public FESlidingTabStrip pagerSlidingTabStrip;

    @BindView(R.id.filter_tab_layout)
    public FEFilterTabLayout filterTabLayout;

    @BindView(R.id.view_pager)
    public FEViewPager viewPager;

    @BindView(R.id.btn_filter)
    public ImageButton btnFilter;

    @BindView(R.id.tv_refresh_tip)
    public TextView tvRefreshTip;
    @BindView(R.id.iv_home_app_name)
    public ImageView ivHomeAppName;
    @BindView(R.id.rl_home_top)
    public RelativeLayout rlHomeTop;
    @BindView(R.id.rl_home_filter)
    public RelativeLayout rlFilter;
    @BindView(R.id.fl_home_filter)
    public FrameLayout flFilter;
    @BindView(R.id.ll_no_permission)
    public LinearLayout llNoPermission;

    @BindView(R.id.rl_notice)
    public RelativeLayout rlNotice;

    @BindView(R.id.tv_notice_content)
    public TextView tvNoticeContent;

    @BindView(R.id.btn_notice_close)
    public ImageButton btnNoticeClose;

    private FEHomePagerAdapter feHomePagerAdapter;

    private FENoticeEntity feNoticeEntity;

    /**
     * Set only when the attaching Context implements DrawerView; otherwise it stays null, the
     * filter button does nothing and setFilterRsp leaves the drawer alone.
     */
    private DrawerView feMainActivityDelegate;

    /**
     * Both animations are created together on the first showRefreshTip call, so outAnimation is
     * non-null whenever inAnimation is.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * A single Runnable instance is kept so that removeCallbacks in showRefreshTip can cancel a
     * pop-out that is still pending.
     */
    private final Runnable outAnimationRunnable = this::startOutAnimation;

    /**
     * Holds the custom filter view that updateFilterTab last placed in flFilter, so it can be
     * detached before another page's view is added.
     */
    private View homeCustomerFilterView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public Class<FEHomeViewModel> getViewModelClass() {
        return FEHomeViewModel.class;
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        getViewModel().bindView(this);
        // With no home menus the whole content area is replaced by the no-permission view; the
        // tabs, pager and filter container are hidden, though initView still builds them.
        if (!EmptyChecker.isNotEmptyList(PermissionManager.getInstance().getHomeMenus())) {
            llNoPermission.setVisibility(View.VISIBLE);
            pagerSlidingTabStrip.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            flFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        LinearLayout.LayoutParams rlHomeTopParam = (LinearLayout.LayoutParams) rlHomeTop.getLayoutParams();
        // The top bar clears the status bar: its margin is the status-bar height plus 14 dp
        // converted to pixels.
        rlHomeTopParam.topMargin = StatusBarUtils.getStatusBarHeight(getActivity()) + DensityUtils.dp2px(14, getActivity());
        rlHomeTop.setLayoutParams(rlHomeTopParam);
        viewPager.setCanScroll(true);
        // Keeps one page on each side of the current one alive, so neighbouring pages are not
        // recreated on every swipe.
        viewPager.setOffscreenPageLimit(1);
        feHomePagerAdapter = new FEHomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(feHomePagerAdapter);
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setCurrentPosition(0);
        pagerSlidingTabStrip.setPagerListenerDelegate(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter bar is rebuilt for the new page before that page is told it was
                // selected.
                updateFilterTab();
                FilterDelegate filterDelegate = getDelegate();
                if (filterDelegate != null) {
                    filterDelegate.pageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnFilter.setOnClickListener(v -> onFilterButtonClick(v));
        filterTabLayout.setCallBack(this::onFilterTabSelected);
        // These are only the initial tabs, chosen by the type of the first page; updateFilterTab
        // replaces them once a page change or filter result occurs.
        if (EmptyChecker.isNotEmptyList(feHomePagerAdapter.getFragments())) {
            Fragment fragment = feHomePagerAdapter.getFragments().get(0);
            if (fragment instanceof FEHomeProductFragment) {
                filterTabLayout.setTabs(new String[]{"今日实时", "区域-全部", "销售等级-全部"});
            } else {
                filterTabLayout.setTabs(new String[]{"今日实时", "区域-全部"});
            }

            if (fragment instanceof FEHomeRevenueFragment) {
                btnFilter.setVisibility(View.VISIBLE);
            } else {
                btnFilter.setVisibility(View.GONE);
            }
        }
        // rl_handler is not a bound field, so it is looked up from rootView here.
        rootView.findViewById(R.id.rl_handler)
                .setOnClickListener(v -> onRevenueClick(v));
        btnNoticeClose.setOnClickListener(v -> onNoticeCloseClick(v));
        tvNoticeContent.setOnClickListener(v -> onNoticeContentClick(v));
    }

    /**
     * 公告
     */
    private void onNoticeContentClick(View v) {
        UMEventManager.getInstance().sendEvent(getActivity(), UMEventType.OPEN_NOTICE);
        TipLoader.showNotice(getActivity(), feNoticeEntity.announceTitle);
    }

    /**
     * 公告关闭
     */
    private void onNoticeCloseClick(View v) {
        rlNotice.setVisibility(View.GONE);
        // The close is reported with the notice id, and the pager's top margin goes back to 0,
        // undoing the -10 dp offset applied when the banner was shown.
        getViewModel().closeNotices(feNoticeEntity.id);
        FrameLayout.LayoutParams viewPagerParam = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        viewPagerParam.topMargin = 0;
        viewPager.setLayoutParams(viewPagerParam);
    }

    @Override
    public void responseNoticeDataToView(FENoticeEntity data) {
        feNoticeEntity = data;
        // A null notice or a FORBIDDEN status hides the banner. The entity is stored before this
        // check, so the close and click handlers use whatever was last received.
        if (data == null || FENoticeStatus.valueOf(data.useStatus) == FENoticeStatus.FORBIDDEN) {
            rlNotice.setVisibility(View.GONE);
        } else {
            tvNoticeContent.setText(data.announceTitle);
            rlNotice.setVisibility(View.VISIBLE);
            // Focus is requested both normally and from touch, so the content view gets focus even
            // in touch mode.
            tvNoticeContent.requestFocus();
            tvNoticeContent.requestFocusFromTouch();
            FrameLayout.LayoutParams viewPagerParam = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            // The banner was made visible just above, so this always yields -10 dp, which pulls
            // the pager up by 10 dp under the banner.
            viewPagerParam.topMargin = -DensityUtils.dp2px(rlNotice.getVisibility() == View.VISIBLE ? 10 : 0, getActivity());
            viewPager.setLayoutParams(viewPagerParam);
        }
    }

    /**
     * The tapped filter tab index is passed unchanged to the current page, which decides what to
     * open.
     */
    private void onFilterTabSelected(int position) {
        FilterDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.openFilterByIndex(position);
        }
    }

    private void onFilterButtonClick(View v) {
        // The button is a no-op unless the host is a DrawerView, even if the current page could
        // open a filter.
        if (feMainActivityDelegate == null) {
            return;
        }
        FilterDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.openFilterByFilter();
        }
    }

    @Override
    public void setDataToView() {

    }

    /**
     * 营收情况跳转H5
     */
    private void onRevenueClick(View v) {
        FEH5Type.REVENUE_DATA.toWeb(getActivity());
    }

    /**
     * Only a tab change to position 0 acts: it asks the current page to scroll to its top.
     */
    @Override
    public void onTabChange(int position) {
        if (position == 0) {
            FilterDelegate delegate = getDelegate();
            if (delegate != null) {
                delegate.scrollToTop();
            }
        }
    }

    public void setViewPagerCanScroll(boolean canScroll) {
        viewPager.setCanScroll(canScroll);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof DrawerView) {
            feMainActivityDelegate = (DrawerView) context;
        }
    }

    @Override
    public void refreshFilterTab() {
        updateFilterTab();
    }

    /**
     * Wraps the action code and results in an FEFilterRsp and gives it to the current page. The
     * filter button is re-synced only if that page shows it. The drawer is then closed and the bar
     * rebuilt.
     */
    public void setFilterRsp(int actionCode, List<FEFilterResultEntity> filterResults) {
        FEFilterRsp feFilterRsp = new FEFilterRsp();
        feFilterRsp.requestCode = actionCode;
        feFilterRsp.resultList = filterResults;
        FilterDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.filterCallBack(feFilterRsp);
            if (delegate.isShowFilter()) {
                btnFilter.setSelected(delegate.isFilterSelected());
            }
        }
        if (feMainActivityDelegate != null) {
            feMainActivityDelegate.closeDrawer();
        }
        updateFilterTab();
    }

    /**
     * Rebuilds the filter bar for the current page. In title mode it shows rlFilter with the
     * page's titles and button state. In custom mode it makes rlFilter INVISIBLE, so it keeps its
     * space, and puts the page's own view in flFilter. With no delegate, only the old custom view
     * is detached.
     */
    private void updateFilterTab() {
        if (homeCustomerFilterView != null && homeCustomerFilterView.getParent() != null) {
            ((ViewGroup) homeCustomerFilterView.getParent()).removeView(homeCustomerFilterView);
        }
        FilterDelegate delegate = getDelegate();
        if (delegate != null) {
            if (delegate.getCustomFilterView() == null) {
                rlFilter.setVisibility(View.VISIBLE);
                String[] filterTitle = delegate.getFilterTitles();
                filterTabLayout.setTabs(filterTitle);
                btnFilter.setVisibility(delegate.isShowFilter() ? View.VISIBLE : View.GONE);
                btnFilter.setSelected(delegate.isFilterSelected());
            } else {
                rlFilter.setVisibility(View.INVISIBLE);
                homeCustomerFilterView = delegate.getCustomFilterView();
                // Android's addView throws if the child still has a parent, so the view is
                // detached from any previous container first.
                if (homeCustomerFilterView.getParent() != null) {
                    ((ViewGroup) homeCustomerFilterView.getParent()).removeView(homeCustomerFilterView);
                }
                flFilter.addView(delegate.getCustomFilterView());
            }
        }
    }

    /**
     * The screenshot is tagged with the title "首页-" plus the current tab's title and with the
     * class name of the current page fragment.
     */
    public void screenShot() {
        String pageTitle = "首页-" + feHomePagerAdapter.getPageTitle(viewPager.getCurrentItem()).toString();
        UMScreenShotEntity umScreenShotEntity = new UMScreenShotEntity(feHomePagerAdapter.getFragments().get(viewPager.getCurrentItem()).getClass().getName(), pageTitle, false);
        UMEventManager.getInstance().
                screenShot(getActivity(), umScreenShotEntity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so the banner reflects the latest notice status whenever the
        // screen comes back.
        getViewModel().getNotice();
    }


    @Override
    public void showRefreshTip(String msg) {
        // Returns without touching the view when the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        tvRefreshTip.setText(msg);
        if (inAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_in);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the pop-in finishes, the pop-out is scheduled 1000 ms later; a new
                    // message within that second cancels it and starts over.
                    tvRefreshTip.postDelayed(outAnimationRunnable, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // This check is repeated here because the animation can end after the activity
                    // has started finishing.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    tvRefreshTip.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        tvRefreshTip.setVisibility(View.VISIBLE);
        // Cancels any running animation and pending pop-out so a new message restarts from pop-in.
        tvRefreshTip.clearAnimation();
        tvRefreshTip.removeCallbacks(outAnimationRunnable);
        tvRefreshTip.startAnimation(inAnimation);
    }

    private void startOutAnimation() {
        // This runs from a delayed post, so the activity is checked again before the view is
        // animated.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        tvRefreshTip.clearAnimation();
        tvRefreshTip.startAnimation(outAnimation);
    }

    @Override
    public String getPageName() {
        // The page name and module name both use the HOME remark, while getModule uses the enum
        // constant's name.
        return FEModule.HOME.getRemark();
    }

    @Override
    public String getModule() {
        return FEModule.HOME.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.HOME.getRemark();
    }

    @Override
    public String getPage() {
        return getClass().getName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds the current page by the adapter's tag for the current pager item. It returns null when
     * that fragment is absent or does not implement FilterDelegate. Any exception, such as the one
     * thrown before initView has created the adapter, is printed and also yields null, so callers
     * only need a null check.
     */
    private FilterDelegate getDelegate() {
        try {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(feHomePagerAdapter.getTag(viewPager.getCurrentItem()));
            if (fragment instanceof FilterDelegate) {
                return (FilterDelegate) fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Fragment getFirstPageFragment() {
        return feHomePagerAdapter.getFragments().get(0);
    }

    /**
     * The contract a pager page implements to drive the home filter bar. A non-null
     * getCustomFilterView switches the bar to custom mode, and updateFilterTab then ignores the
     * titles and button state.
     */
    public interface FilterDelegate {
        /**
         * 是否显示筛选
         */
        boolean isShowFilter();

        /**
         * 打开筛选
         */
        void openFilterByFilter();

        /**
         * 打开筛选
         */
        void openFilterByIndex(int index);

        /**
         * 筛选回调
         */
        void filterCallBack(FEFilterRsp response);

        /**
         * 页面被切入
         */
        void pageSelected();

        /**
         * 置顶
         */
        void scrollToTop();

        /**
         * 需要展示的筛选标题
         */
        String[] getFilterTitles();

        /**
         * 获取自定义筛选视图
         */
        View getCustomFilterView();

        /**
         * 筛选是否被选中
         */
        boolean isFilterSelected();
    }
}
