/*
 * Shows a paged, pull-to-refresh efficiency ranking. The user filters it through a three-tab bar:
 * area level, time range and sort order. setDataToView restores saved choices and builds the
 * drop-down adapters; afterOnCreate then copies the chosen time range and city type into the view
 * model and requests the first page. Each later pick writes the view model's request parameters,
 * relabels the tabs, scrolls to the top and calls setRefreshing(true). Results come back through
 * responseDataToView, which creates, replaces or extends the list adapter.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEDropDownFilterAdapter;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.FEEfficiencyRankAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEEfficiencyRankViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;

import app.util.EmptyChecker;
import app.util.DensityUtils;
import app.util.Logger;
import app.tab.view.EfficiencyRankView;
import app.filter.ListPickerDialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   : 效能排名
 *
 */
public class FEEfficiencyRankActivity extends FEStarObservatoryBaseActivity<FEEfficiencyRankViewModel> implements EfficiencyRankView {

    /**
     * areaIndex indexes this array: 0 is REGION and 1 is AREA. The order also sets the rows of the
     * area drop-down and is the list that a restored areaType name is matched against.
     */
    private static final FECityEntity.FECityType[] CITY_TYPES = new FECityEntity.FECityType[]{FECityEntity.FECityType.REGION, FECityEntity.FECityType.AREA};
    @BindView(R.id.filter_tab_layout)
    public FEFilterTabLayout tabLayout;
    @BindView(R.id.pop_menu)
    public PopMenu popMenu;
    /**
     * Holds one list inside the pop menu and is shared by the area and date drop-downs;
     * onFilterTabSelected swaps its adapter.
     */
    @BindView(R.id.date_rv)
    public RecyclerView dateRv;
    @BindView(R.id.pull_refresh_rv)
    public PullRefreshRecyclerView pullRefreshRecyclerView;

    /**
     * Sort labels indexed by sortIndex. Their positions must match the branches in changeSort, and
     * updateSort rewrites entries 3 and 4.
     */
    private List<String> sortList;
    /**
     * Time-range options; dateIndex indexes both this list and the date drop-down rows.
     */
    private List<FETimeLimit> feTimeLimitList;
    private FEDropDownFilterAdapter feDropDownFilterAdapter;
    private FEEfficiencyRankAdapter feEfficiencyRankAdapter;
    private FEDropDownFilterAdapter feAreaDropDownFilterAdapter;

    /**
     * These three indices hold the committed selections. They start at 0 unless setDataToView
     * restores dateIndex or areaIndex from the bundle.
     */
    private int sortIndex;
    private int dateIndex;
    private int areaIndex;

    /**
     * These values are only read from the launch bundle, and onSaveInstanceState writes them back
     * out.
     */
    private String timeLimit;
    private String areaType;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_efficiency_rank;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.area_efficiency_rank;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        getViewModel().bindView(this);
        // feTimeLimitList is filled in setDataToView, so this line relies on setDataToView having
        // already run; otherwise the list is null.
        getViewModel().getTimeScope().timeLimitEnum = feTimeLimitList.get(dateIndex).name();
        getViewModel().setCityType(areaType);
        // true requests a fresh first load rather than the next page.
        getViewModel().requestData(true);
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public String getModule() {
        return FEModule.OPERATION.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.OPERATION.getRemark();
    }

    @Override
    public String getPage() {
        return getClass().getName();
    }

    @Override
    public String getPageName() {
        return getResources().getString(getHeaderTitle());
    }

    @Override
    public Class<FEEfficiencyRankViewModel> getViewModelClass() {
        return FEEfficiencyRankViewModel.class;
    }

    @Override
    public void initView() {
        // Adds a blank header 169dp tall above the first ranking row.
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(169, this)));
        pullRefreshRecyclerView.getRefreshableView().setHeaderView(view);
        // Pull-down leads to onPullDownRefresh, pull-up to loadNextPage, and a tab tap to
        // onFilterTabSelected.
        pullRefreshRecyclerView.setOnRefreshListener(this::onPullDownRefresh);
        pullRefreshRecyclerView.setOnPullUpListener(this::loadNextPage);
        tabLayout.setCallBack(this::onFilterTabSelected);
        popMenu.setPopMenuListener(new PopMenu.PopMenuListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Any dismissal of the pop menu, whether by a pick or otherwise, removes the tab
                // highlight.
                tabLayout.clearSelection();
            }
        });
        dateRv.setLayoutManager(new LinearLayoutManager(this));
        dateRv.setHasFixedSize(true);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Uses the same keys that setDataToView reads from bundle.
        outState.putString("areaType", areaType);
        outState.putString("timeLimit", timeLimit);
    }

    @Override
    public void setDataToView() {
        // Arrays.asList gives a fixed-size list: updateSort's set calls work on it, but add or
        // remove would throw. The resource array needs at least five entries for updateSort.
        sortList = Arrays.asList(getResources().getStringArray(R.array.efficiency_rank_sort));
        feTimeLimitList = FETimeLimit.getTimeLimit(true, true);
        if (bundle != null) {
            // valueOf throws IllegalArgumentException if the saved string is not a FETimeLimit
            // constant name. A name that is valid but not in feTimeLimitList leaves dateIndex at
            // 0.
            if (EmptyChecker.isNotEmpty(bundle.getString("timeLimit"))) {
                timeLimit = bundle.getString("timeLimit");
                FETimeLimit timeLimit1 = FETimeLimit.valueOf(timeLimit);
                int index = 0;
                // Finds the position of the restored limit. For example, if it is the third entry,
                // index counts up twice and dateIndex becomes 2.
                for (FETimeLimit timeLimit2 : feTimeLimitList) {
                    if (timeLimit2 == timeLimit1) {
                        this.dateIndex = index;
                        break;
                    } else {
                        index++;
                    }
                }
            }
            areaType = bundle.getString("areaType");
            // Example: "AREA" sets areaIndex to 1. A name that is not in CITY_TYPES leaves it at
            // 0.
            if (areaType != null) {
                for (int i = 0; i < CITY_TYPES.length; i++) {
                    if (areaType.equals(CITY_TYPES[i].name())) {
                        areaIndex = i;
                        break;
                    }
                }
            }
        }
        // Runs only after both lists are built and the indices restored, because updateFilterTab
        // reads all three.
        updateFilterTab();
        initDateFilterAdapter();
        initAreaFilterAdapter();
    }

    /**
     * Each time range becomes one drop-down row labelled with its remark, and the restored
     * dateIndex is pre-selected.
     */
    private void initDateFilterAdapter() {
        List<String> strings = new ArrayList<>();
        for (FETimeLimit timeLimit : feTimeLimitList) {
            strings.add(timeLimit.getRemark());
        }
        feDropDownFilterAdapter = new FEDropDownFilterAdapter(this, strings);
        feDropDownFilterAdapter.setIndex(dateIndex);
        feDropDownFilterAdapter.setItemClickListener((position, datum, itemView) -> onDateFilterSelected(position, datum, itemView));
    }

    /**
     * Each row reads as the city type's description plus "排名". The row order follows CITY_TYPES,
     * so a row's position equals areaIndex.
     */
    private void initAreaFilterAdapter() {
        String[] areas = new String[CITY_TYPES.length];
        for (int i = 0; i < CITY_TYPES.length; i++) {
            areas[i] = CITY_TYPES[i].getDesc() + "排名";
        }
        feAreaDropDownFilterAdapter = new FEDropDownFilterAdapter(this, Arrays.asList(areas));
        feAreaDropDownFilterAdapter.setIndex(areaIndex);
        feAreaDropDownFilterAdapter.setItemClickListener((position, datum, itemView) -> onAreaFilterSelected(position, datum, itemView));
    }


    /**
     * Clears the footer's no-more state before asking again for a fresh first load.
     */
    private void onPullDownRefresh(PullToRefreshBase refreshBase) {
        pullRefreshRecyclerView.refreshHelper.resetNoMoreTip();
        pullRefreshRecyclerView.refreshHelper.getFooter().setNeedDisplayNoMoreTip(true);
        getViewModel().requestData(true);
    }

    private void loadNextPage() {
        // The page counter is raised before the request. If the load fails, responseDataToView
        // lowers it again.
        getViewModel().getFeEfficiencyRankParams().pageRequest.page++;
        getViewModel().requestData(false);
    }

    /**
     * Tab positions follow the label order in updateFilterTab: 0 is area, 1 is date, and any other
     * index opens the sort picker. setIndex highlights the committed choice again, because dateRv
     * may have shown the other adapter last.
     */
    private void onFilterTabSelected(int index) {
        if (index == 0) {
            dateRv.setAdapter(feAreaDropDownFilterAdapter);
            feAreaDropDownFilterAdapter.setIndex(areaIndex);
            popMenu.show();
        } else if (index == 1) {
            dateRv.setAdapter(feDropDownFilterAdapter);
            feDropDownFilterAdapter.setIndex(dateIndex);
            popMenu.show();
        } else {
            popMenu.dismiss();
            // sortIndex pre-selects the current order. onSortSelected receives a pick, and
            // resetFilterTab, passed as the second callback, clears the tab highlight.
            ListPickerDialogs.showItemPicker(this, "选择排序方式", sortIndex, sortList, this::onSortSelected, this::resetFilterTab);
        }
    }

    private void onAreaFilterSelected(int position, String datum, View itemView) {
        popMenu.dismiss();
        feAreaDropDownFilterAdapter.setIndex(position);
        areaIndex = position;
        // The city type is written to the view model before setRefreshing(true). No request is
        // made here directly, so the reload depends on the refresh that this call starts.
        getViewModel().setCityType(CITY_TYPES[areaIndex].name());
        updateFilterTab();
        pullRefreshRecyclerView.getRefreshableView().getRecyclerView().getLayoutManager().scrollToPosition(0);
        pullRefreshRecyclerView.setRefreshing(true);
    }

    private void onDateFilterSelected(int position, String datum, View itemView) {
        popMenu.dismiss();
        feDropDownFilterAdapter.setIndex(position);
        dateIndex = position;
        // The new limit goes into the shared time scope that later requests read.
        getViewModel().getTimeScope().timeLimitEnum = feTimeLimitList.get(dateIndex).name();
        // updateSort must run before updateFilterTab so the sort tab shows the relabelled entry.
        // For example, with sortIndex 3 and CURR_YEAR picked, the tab shows "对比去年-从低到高".
        updateSort();
        updateFilterTab();
        pullRefreshRecyclerView.getRefreshableView().getRecyclerView().getLayoutManager().scrollToPosition(0);
        pullRefreshRecyclerView.setRefreshing(true);
    }

    private void onSortSelected(int position) {
        sortIndex = position;
        // Sets the sort parameters in the view model before the refresh starts.
        changeSort(position);
        updateFilterTab();
        pullRefreshRecyclerView.getRefreshableView().getRecyclerView().getLayoutManager().scrollToPosition(0);
        pullRefreshRecyclerView.setRefreshing(true);
    }

    private void resetFilterTab(Object item) {
        tabLayout.clearSelection();
    }

    /**
     * Maps the picker position to a sort key and direction. 0 and 2 both give FILL_EFFECT DESC,
     * and 1 gives FILL_EFFECT ASC. 3 and 4 give COMPARE_LAST ASC and DESC, 5 gives
     * COMPARE_ALL_AREA_AVG ASC, and any position of 6 or more gives COMPARE_ALL_AREA_AVG DESC. For
     * example, position 4 sets COMPARE_LAST and DESC.
     */
    private void changeSort(int position) {
        if (position == 0) {
            // 效能指数 从高到低
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortKey = "FILL_EFFECT";
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortEnum = "DESC";
        } else if (position < 3) {
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortKey = "FILL_EFFECT";
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortEnum = position == 1 ? "ASC" : "DESC";
        } else if (position < 5) {
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortKey = "COMPARE_LAST";
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortEnum = position == 3 ? "ASC" : "DESC";
        } else {
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortKey = "COMPARE_ALL_AREA_AVG";
            getViewModel().getFeEfficiencyRankParams().pageRequest.sortEnum = position == 5 ? "ASC" : "DESC";
        }
    }

    @Override
    public void responseDataToView(boolean success, boolean loadNew, List<FEEfficiencyRankEntity> list, String errorMsg) {
        // Stops the pull-down indicator for a fresh load whether it succeeded or failed.
        if (loadNew) {
            pullRefreshRecyclerView.onRefreshComplete();
        }
        if (success) {
            FEBaseAdapter adapter = feEfficiencyRankAdapter;
            // The first successful response builds the adapter and gives it the view model's time
            // scope. After that, a fresh load replaces the rows and a next-page load appends them.
            if (adapter == null) {
                feEfficiencyRankAdapter = new FEEfficiencyRankAdapter(this, list);
                feEfficiencyRankAdapter.setTimeScope(getViewModel().getTimeScope());
                pullRefreshRecyclerView.getRefreshableView().setAdapter(feEfficiencyRankAdapter);
            } else if (loadNew) {
                feEfficiencyRankAdapter.replace(list);
            } else {
                feEfficiencyRankAdapter.add(list);
            }
            pullRefreshRecyclerView.refreshHelper.finishLoad();
            if (EmptyChecker.isNotEmptyList(list) && list.size() >= 15) {
                pullRefreshRecyclerView.refreshHelper.markAtEnd();
            } else {
                pullRefreshRecyclerView.refreshHelper.enableLoad();
            }
        } else {
            // On failure a toast is shown. A failed page load steps the page back and stays open,
            // so the same page is asked for again.
            Logger.showToast(this, errorMsg);
            // A failed fresh load changes nothing here beyond the toast; the page counter is only
            // rolled back for a next-page load.
            if (!loadNew) {
                getViewModel().getFeEfficiencyRankParams().pageRequest.page--;
                pullRefreshRecyclerView.refreshHelper.finishLoad();
                pullRefreshRecyclerView.refreshHelper.markAtEnd();
            }
        }
    }

    /**
     * tab只显示当前筛选条件
     */
    public void updateFilterTab() {
        // The labels are in tab order area, date, sort, matching the indices handled by
        // onFilterTabSelected. For example, areaIndex 1 gives AREA's description plus "排名".
        tabLayout.setTabs(new String[]{
                CITY_TYPES[areaIndex].getDesc() + "排名",
                feTimeLimitList.get(dateIndex).getRemark(),
                sortList.get(sortIndex)
        });
    }


    /**
     * Relabels sort entries 3 and 4, the COMPARE_LAST pair in changeSort, to name the comparison
     * period. Real-time and yesterday use yesterday, current and last month use last month,
     * current year uses last year, current quarter uses last quarter, and every other limit uses
     * last week.
     */
    public void updateSort() {
        FETimeLimit timeLimit = feTimeLimitList.get(dateIndex);
        if (timeLimit == FETimeLimit.REAL_TIME || timeLimit == FETimeLimit.YESTERDAY) {
            sortList.set(3, "对比昨日-从低到高");
            sortList.set(4, "对比昨日-从高到低");
        } else if (timeLimit == FETimeLimit.CURR_MONTH || timeLimit == FETimeLimit.LAST_MONTH) {
            sortList.set(3, "对比上月-从低到高");
            sortList.set(4, "对比上月-从高到低");
        } else if (timeLimit == FETimeLimit.CURR_YEAR) {
            sortList.set(3, "对比去年-从低到高");
            sortList.set(4, "对比去年-从高到低");
        } else if (timeLimit == FETimeLimit.CURR_QUARTER) {
            sortList.set(3, "对比上季-从低到高");
            sortList.set(4, "对比上季-从高到低");
        } else {
            sortList.set(3, "对比上周-从低到高");
            sortList.set(4, "对比上周-从高到低");
        }
    }
}
