/*
 * Lets the user pick a region, area or city, either by stepping through the levels of
 * FERelationChooseView or by keyword search. The launch bundle supplies four options, which go to
 * FEAreaChooseViewModel.configData. The view model then returns level data through
 * responseDataToView and path labels through setTabsToView. A choice finishes in one of three
 * ways: the confirm menu, reaching the last level in isOnly mode, or tapping a search hit. Each
 * way ends in checkedResult, which sets RESULT_OK only when an intent is given and then always
 * finishes the page.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FESearchCityAdapter;
import com.quabetra.star.observatory.module.comm.ui.component.FETopSearchComponent;
import com.quabetra.star.observatory.module.comm.viewmodel.FEAreaChooseViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.page.FERelationChooseView;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;

import app.shared.framework.header.menu.HeadMenu;
import app.shared.framework.header.menu.MenuType;
import app.util.EmptyChecker;
import app.model.tree.TreeNode;
import app.search.view.SearchView;

import java.util.List;

/**
 * 选择地区页面
 */
public class FEAreaChooseActivity extends FEStarObservatoryBaseActivity<FEAreaChooseViewModel> implements SearchView {

    @BindView(R.id.fl_search)
    public FrameLayout flSearch;
    @BindView(R.id.tab_strip)
    public FESlidingTabStrip tabStrip;
    @BindView(R.id.relation_choose_view)
    public FERelationChooseView feRelationChooseView;
    @BindView(R.id.fe_rv)
    public FERecyclerView rv;

    /**
     * Created on the first search that finds cities, then reused by replacing its rows.
     */
    private FESearchCityAdapter feSearchCityAdapter;
    /**
     * When true, the confirm menu is hidden, no level starts preselected, and finishing the last
     * level completes the choice at once.
     */
    private boolean isOnly;
    private boolean isShowAll;
    /**
     * 城市类型
     */
    private String cityType;
    private boolean isFromCal;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // bindView runs before configData so the view model already has this page to report to
        // when it is configured.
        getViewModel().bindView(this);
        // Without a bundle, every flag stays false and cityType stays null. The keys match the
        // ones written in onSaveInstanceState.
        if (null != bundle) {
            cityType = bundle.getString("cityType");
            isShowAll = bundle.getBoolean("isShowAll");
            isOnly = bundle.getBoolean("isOnly");
            isFromCal = bundle.getBoolean("isFromCal");
        }
        if (isOnly) {
            uiHelper.hideHeadMenus();
            // A default index of -1 is set for the picker, which changes only in isOnly mode.
            feRelationChooseView.setDefaultIndex(-1);
        }

        getViewModel().configData(cityType, isShowAll, isOnly, isFromCal);
    }

    @Override
    public void checkedResult(Intent intent) {
        // A null intent closes the page without setting a result, so the caller receives the
        // default canceled code.
        if (null != intent) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public HeadMenu[] getHeadMenus() {
        HeadMenu menu = new HeadMenu();
        menu.type = MenuType.TEXT;
        menu.titleRes = R.string.sure;
        menu.id = R.id.menu_sure;
        return new HeadMenu[]{menu};
    }

    @Override
    public String getModule() {
        return FEModule.COMM.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.COMM.getRemark();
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
    public void initView() {
        FETopSearchComponent feTopSearchComponent = new FETopSearchComponent(this);
        feTopSearchComponent.setPlaceholder("搜索大区、地区、城市");
        // The strip starts with one "请选择" tab at position 0. It is tied to the picker's
        // ViewPager2, so tabs and pages move together.
        tabStrip.addTab("请选择");
        tabStrip.setViewPager(feRelationChooseView.getViewPager2());
        tabStrip.setCurrentPosition(0);
        flSearch.addView(feTopSearchComponent.getContentView());

        feRelationChooseView.setCallBack(new FERelationChooseView.PathListener() {
            @Override
            public void onSelectionFinished(List<Integer> selectedIndexs) {
                // Outside isOnly mode, reaching the last level does not finish anything, and the
                // user must tap confirm.
                if (isOnly) {
                    getViewModel().selectedComplete(selectedIndexs);
                }
            }

            @Override
            public void onSelectionUpdated(List<Integer> selectedIndexs) {
                // Every change in the path is reported. The view model answers through
                // setTabsToView.
                getViewModel().selectedIndexsChange(selectedIndexs);
            }
        });

        feTopSearchComponent.setCallBack(this::searchCity);
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // Confirm sends the picker's current indices, which may stop short of the last level.
        getViewModel().selectedComplete(feRelationChooseView.getSelectedIndexs());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // cityType is written only when present. The three flags are always written, as false if
        // never set.
        if (null != cityType) {
            outState.putString("cityType", cityType);
        }
        outState.putBoolean("isShowAll", isShowAll);
        outState.putBoolean("isOnly", isOnly);
        outState.putBoolean("isFromCal", isFromCal);
    }

    @Override
    public void responseDataToView(List<List<TreeNode>> lists) {
        feRelationChooseView.setDataSource(lists);
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void setTabsToView(List<String> selectedPathTabs) {
        tabStrip.setTabs(selectedPathTabs.toArray(new String[0]));
        // Selects the last tab, so three path labels give position 2. An empty list would give -1.
        tabStrip.setCurrentPosition(selectedPathTabs.size() - 1);
    }

    /**
     * 根据名称查询城市
     */
    private void searchCity(String keyword) {
        //去除空格
        String keywords = keyword
                .trim()
                .replace(" ", "");

        List<FECityEntity> cityEntities = getViewModel().searchCityByName(keywords);
        // No hits hides the result list and leaves any existing adapter rows untouched.
        if (!EmptyChecker.isNotEmptyList(cityEntities)) {
            rv.setVisibility(View.GONE);
            return;
        }

        // The adapter is built only on the first non-empty result. Later searches only refresh its
        // highlight text and rows.
        if (null == feSearchCityAdapter) {
            feSearchCityAdapter = new FESearchCityAdapter(this, cityEntities);
            feSearchCityAdapter.setSearchText(keyword);
            feSearchCityAdapter.setItemClickListener(this::onCityItemClick);
            rv.setAdapter(feSearchCityAdapter);
        } else {
            feSearchCityAdapter.setSearchText(keyword);
            feSearchCityAdapter.replace(cityEntities);
        }

        rv.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索结果点击事件
     */
    private void onCityItemClick(int position, FECityEntity feCityEntity, View view) {
        // Copies the search hit into FEFilterCityEntity, with the hit's id stored as areaId. It
        // goes back under the "city" extra, and checkedResult sets RESULT_OK and closes the page.
        FEFilterCityEntity filterCityEntity = new FEFilterCityEntity();
        filterCityEntity.name = feCityEntity.name;
        filterCityEntity.areaId = feCityEntity.id;
        filterCityEntity.type = feCityEntity.type;
        filterCityEntity.code = feCityEntity.code;
        Intent intent = new Intent();
        intent.putExtra("city", filterCityEntity);
        checkedResult(intent);
    }

    @Override
    public Class<FEAreaChooseViewModel> getViewModelClass() {
        return FEAreaChooseViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_area_choose;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.select_area;
    }
}
