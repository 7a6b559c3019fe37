/*
 * Lets the user search products and pick one, returning the choice to the calling screen as an
 * activity result. initView places a top search bar whose callback stores the query and asks the
 * view model to search. The view model replies through responseDataToView, which refills the
 * adapter that setDataToView created. The list always starts with an "all" row, so row 0 means no
 * specific product, and returnSelected turns it into an isAll extra.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.search.FESearchProductEntity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FESearchProductAdapter;
import com.quabetra.star.observatory.module.comm.ui.component.FETopSearchComponent;
import com.quabetra.star.observatory.module.comm.viewmodel.FESearchSkuViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;

import app.search.view.SearchProductView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品页面
 *
 */
public class FESearchSkuActivity extends FEStarObservatoryBaseActivity<FESearchSkuViewModel> implements SearchProductView {

    @BindView(R.id.fl_search)
    public FrameLayout flSearch;
    @BindView(R.id.rv)
    public FERecyclerView rv;
    private FESearchProductAdapter feSearchProductAdapter;

    private String searchText;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // Registers this activity with the view model as the SearchProductView whose
        // responseDataToView receives the search results.
        getViewModel().bindView(this);
    }

    @Override
    public String getModule() {
        return FEModule.COMM.name();
    }

    @Override
    public Class<FESearchSkuViewModel> getViewModelClass() {
        return FESearchSkuViewModel.class;
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_search_sku;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.search_product;
    }

    @Override
    public String getModuleName() {
        return FEModule.COMM.getRemark();
    }

    @Override
    public String getPage() {
        // The page identifier is the fully qualified class name, while getPageName reuses the
        // header title string.
        return this.getClass().getName();
    }

    @Override
    public String getPageName() {
        return getResources().getString(getHeaderTitle());
    }

    @Override
    public void initView() {
        FETopSearchComponent feTopSearchComponent = new FETopSearchComponent(this);
        // Each submitted query goes to search, which records it before asking the view model.
        feTopSearchComponent.setCallBack(this::search);
        feTopSearchComponent.setPlaceholder(getString(R.string.search_product_hint));
        flSearch.addView(feTopSearchComponent.getContentView());
    }

    @Override
    public void responseDataToView(List<FESearchProductEntity> data) {
        // A null result is treated as an empty list, so the "all" row is still shown, alone.
        if (data == null) {
            data = new ArrayList<>();
        }
        FESearchProductEntity allEntity = new FESearchProductEntity();
        allEntity.productName = "全部";
        // Inserting at index 0 keeps the "all" row first, which returnSelected relies on when it
        // reads position 0 as "all"; the list passed in is changed in place.
        data.add(0, allEntity);
        // searchText is the query from the most recent search call, or null if none has run yet;
        // this method relies on setDataToView having already created the adapter.
        feSearchProductAdapter.setSearchText(searchText);
        feSearchProductAdapter.replace(data);
    }

    @Override
    public void setDataToView() {
        // Before any search the list holds only the "all" row, so the user can choose "all"
        // straight away.
        List<FESearchProductEntity> feSearchProductEntities = new ArrayList<>();
        FESearchProductEntity feFilterStoreEntity = new FESearchProductEntity();
        feFilterStoreEntity.productName = "全部";
        feSearchProductEntities.add(feFilterStoreEntity);
        feSearchProductAdapter = new FESearchProductAdapter(this, feSearchProductEntities);
        feSearchProductAdapter.setSearchText(searchText);
        feSearchProductAdapter.setItemClickListener(this::returnSelected);
        rv.setAdapter(feSearchProductAdapter);
    }

    private void search(String search) {
        // Kept in a field so responseDataToView can give the adapter the query along with the
        // results.
        this.searchText = search;
        getViewModel().searchProduct(search);
    }

    private void returnSelected(int position, FESearchProductEntity feSearchProductEntity, View v) {
        Intent intent = new Intent();
        // Position 0 is the "all" row, so the result carries only isAll=true and no productName or
        // productId; other rows carry the entity's name and id.
        if (position == 0) {
            intent.putExtra("isAll", true);
        } else {
            intent.putExtra("productName",feSearchProductEntity.productName);
            intent.putExtra("productId",feSearchProductEntity.productId);
        }
        setResult(RESULT_OK, intent);
        // setResult is called before finish so the caller receives this intent with RESULT_OK.
        finish();
    }
}
