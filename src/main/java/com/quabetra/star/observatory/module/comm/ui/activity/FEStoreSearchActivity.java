/*
 * Lets the user search stores within a city and pick one, returning it as an activity result. The
 * city arrives in the bundle under "city", goes to the view model and the range label, and is
 * written back under the same key in onSaveInstanceState. The search bar's callback hands the
 * query to the adapter and the view model, whose results come back through searchResponseToView to
 * refill the adapter built in setDataToView. Row 0 is always an "all" row, which returnSelected
 * turns into an isAll extra.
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
import com.quabetra.star.observatory.module.comm.entity.search.FEFilterStoreEntity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEStoreSearchAdapter;
import com.quabetra.star.observatory.module.comm.ui.component.FETopSearchComponent;
import com.quabetra.star.observatory.module.comm.viewmodel.FEStoreSearchViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.shared.framework.header.menu.HeadMenu;
import app.shared.framework.header.menu.MenuType;

import app.search.view.SearchStoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索门店
 *
 */
public class FEStoreSearchActivity extends FEStarObservatoryBaseActivity<FEStoreSearchViewModel> implements SearchStoreView {

    @BindView(R.id.tv_search_range)
    public TextView tvSearchRange;
    @BindView(R.id.fl_search)
    public FrameLayout flSearch;
    @BindView(R.id.fe_rv)
    public FERecyclerView feRv;

    private FEStoreSearchAdapter feStoreSearchAdapter;
    private FEFilterCityEntity feFilterCityEntity;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        getViewModel().bindView(this);
        // When a bundle is present it is expected to carry a non-null "city" entity, because its
        // name is read right away for the range label.
        if (bundle != null) {
            feFilterCityEntity = bundle.getParcelable("city");
            // The city is also kept in a field so onSaveInstanceState can write it back.
            getViewModel().setFeFilterCityEntity(feFilterCityEntity);
            tvSearchRange.setText(feFilterCityEntity.name);
        }
    }

    @Override
    public String getModule() {
        return FEModule.COMM.name();
    }

    @Override
    public Class<FEStoreSearchViewModel> getViewModelClass() {
        return FEStoreSearchViewModel.class;
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_store_search_point;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.search_store_point;
    }

    @Override
    public String getModuleName() {
        return FEModule.COMM.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public String getPageName() {
        return getResources().getString(getHeaderTitle());
    }

    @Override
    public void initView() {
        FEPlaceholderView placeholderView = new FEPlaceholderView(this);
        placeholderView.setEmptyType(EmptyView.ViewState.EMPTY);
        feRv.setEmptyView(placeholderView);
        FETopSearchComponent feTopSearchComponent = new FETopSearchComponent(this);
        feTopSearchComponent.setPlaceholder("搜索门店");
        flSearch.addView(feTopSearchComponent.getContentView());
        feTopSearchComponent.setCallBack(this::search);
    }

    @Override
    public HeadMenu[] getHeadMenus() {
        // A single text menu item with id menu_sure and the "sure" title; onMenuClick handles it.
        HeadMenu menu = new HeadMenu();
        menu.type = MenuType.TEXT;
        menu.titleRes = R.string.sure;
        menu.id = R.id.menu_sure;
        return new HeadMenu[]{menu};
    }

    @Override
    public void onMenuClick(View view) {
        // Every menu click, whatever its id, ends in finish after the base handling; no result
        // intent is set here.
        super.onMenuClick(view);
        this.finish();
    }

    @Override
    public void searchResponseToView(List<FEFilterStoreEntity> entities) {
        // Null results become an empty list, so the list then holds only the "all" row.
        if (entities == null) {
            entities = new ArrayList<>();
        }
        // A fresh "all" entity goes first, keeping position 0 meaning "all" for returnSelected;
        // the incoming list is modified in place.
        entities.add(0, getFilterAllEntity());
        feStoreSearchAdapter.replace(entities);
    }

    @Override
    public void setDataToView() {
        List<FEFilterStoreEntity> feFilterStoreEntityLists = new ArrayList<>();
        // Before any search the list holds only the "all" row.
        feFilterStoreEntityLists.add(getFilterAllEntity());
        feStoreSearchAdapter = new FEStoreSearchAdapter(this, feFilterStoreEntityLists);
        feStoreSearchAdapter.setItemClickListener(this::returnSelected);
        feRv.setAdapter(feStoreSearchAdapter);
    }

    /**
     * Builds the "all" row: only areaName is set, to 全部, so areaId keeps the field's default
     * value.
     */
    public FEFilterStoreEntity getFilterAllEntity(){
        FEFilterStoreEntity feFilterStoreEntity = new FEFilterStoreEntity();
        feFilterStoreEntity.areaName = "全部";
        return feFilterStoreEntity;
    }

    private void search(String search) {
        // The adapter exists only after setDataToView; until then the query is not passed to it,
        // but the view model still runs the search.
        if (feStoreSearchAdapter != null){
            feStoreSearchAdapter.setSearchText(search);
        }
        getViewModel().searchStore(search);
    }

    private void returnSelected(int position, FEFilterStoreEntity feFilterStoreEntity, View v) {
        Intent intent = new Intent();
        // Row 0 returns only isAll=true; other rows return areaName and areaId under the keys
        // storeName and storeId.
        if (position == 0) {
            intent.putExtra("isAll", true);
        } else {
            intent.putExtra("storeName",feFilterStoreEntity.areaName);
            intent.putExtra("storeId",feFilterStoreEntity.areaId);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the "city" key that afterOnCreate reads from bundle, so a recreated screen can
        // restore the same city and range label.
        outState.putParcelable("city", feFilterCityEntity);
    }
}
