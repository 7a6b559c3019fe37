/*
 * Searches store points inside the city passed under the "city" bundle key. The city's name fills
 * the range label, and the entity is handed to the view model. Keywords from the top search bar go
 * to FEPointSearchViewModel.searchPoint, which returns hits through searchDataToView. The list
 * always starts with a "全部" row. Tapping a row returns RESULT_OK with either an all-points flag or
 * the chosen point's name and id. The confirm menu closes the page without returning a choice.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.search.FESearchPointEntity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEStorePointSearchAdapter;
import com.quabetra.star.observatory.module.comm.ui.component.FETopSearchComponent;
import com.quabetra.star.observatory.module.comm.viewmodel.FEPointSearchViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.shared.framework.header.menu.HeadMenu;
import app.shared.framework.header.menu.MenuType;
import app.search.view.SearchPointView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索网点页面
 */
public class FEPointSearchActivity extends FEStarObservatoryBaseActivity<FEPointSearchViewModel> implements SearchPointView {

    @BindView(R.id.tv_search_range)
    public TextView tvSearchRange;
    @BindView(R.id.fl_search)
    public FrameLayout flSearch;
    @BindView(R.id.fe_rv)
    public FERecyclerView feRv;

    private FEFilterCityEntity feFilterCityEntity;
    private FEStorePointSearchAdapter feStorePointSearchAdapter;

    /**
     * 搜索网点
     */
    private void searchPointByKeyword(String keyword) {
        // Before setDataToView has built the adapter, only the query is sent. Otherwise the
        // highlight text is set first, so the rows shown for this query come highlighted.
        if (null != feStorePointSearchAdapter) {
            feStorePointSearchAdapter.setSearchText(keyword);
        }
        getViewModel().searchPoint(keyword);
    }

    /**
     * 搜索网点的点击事件
     */
    private void onPointItemClick(int position, FESearchPointEntity feSearchPointEntity, View view) {
        Intent intent = new Intent();
        // Position 0 is always the "全部" row, because both setDataToView and searchDataToView put
        // it first. With three hits, position 1 is the first hit.
        if (position == 0) {
            intent.putExtra("isAll", true);
        } else {
            intent.putExtra("point_name", feSearchPointEntity.shelfName);
            // The id goes out as a long extra under "pointId", and the name under "point_name".
            intent.putExtra("pointId", feSearchPointEntity.shelfId);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        getViewModel().bindView(this);
        if (null != bundle) {
            // The city is also kept in a field so onSaveInstanceState can write it back under the
            // same key.
            feFilterCityEntity = bundle.getParcelable("city");
            tvSearchRange.setText(feFilterCityEntity.name);
            getViewModel().setFeFilterCityEntity(feFilterCityEntity);
        }
    }

    /**
     * 获取“全部”网点Entity
     */
    public FESearchPointEntity getAllEntity() {
        // Only the name is filled: shelfId stays 0 and shelfCode stays null. The entity is told
        // apart by its position, not by its fields.
        FESearchPointEntity feSearchPointEntity = new FESearchPointEntity();
        feSearchPointEntity.shelfName = "全部";
        return feSearchPointEntity;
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
        FEPlaceholderView feBlankView = new FEPlaceholderView(this);
        feBlankView.setEmptyType(EmptyView.ViewState.EMPTY);
        feRv.setEmptyView(feBlankView);
        FETopSearchComponent feTopSearchComponent = new FETopSearchComponent(this);
        feTopSearchComponent.setPlaceholder("搜索门店");
        flSearch.addView(feTopSearchComponent.getContentView());
        feTopSearchComponent.setCallBack(this::searchPointByKeyword);
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // Closing through confirm sets no result, so the caller receives the default canceled code
        // and no point.
        finish();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != feFilterCityEntity) {
            outState.putParcelable("city", feFilterCityEntity);
        }
    }

    @Override
    public void searchDataToView(List<FESearchPointEntity> data) {
        // A null result becomes an empty list, so the "全部" row still shows. The list passed in is
        // changed in place. feStorePointSearchAdapter must already exist from setDataToView.
        if (null == data) {
            data = new ArrayList<>();
        }
        data.add(0, getAllEntity());
        feStorePointSearchAdapter.replace(data);
    }

    @Override
    public void setDataToView() {
        // The first list holds only "全部", so all points can be chosen before any search.
        List<FESearchPointEntity> data = new ArrayList<>();
        data.add(getAllEntity());
        feStorePointSearchAdapter = new FEStorePointSearchAdapter(this, data);
        feStorePointSearchAdapter.setItemClickListener(this::onPointItemClick);
        feRv.setAdapter(feStorePointSearchAdapter);
    }

    @Override
    public Class<FEPointSearchViewModel> getViewModelClass() {
        return FEPointSearchViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_store_search_point;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.search_store_point;
    }
}
