/*
 * Shows a scrolling table of either GMV figures or category GMV, chosen by the "gmvDataType"
 * string in the bundle. configData hands the bundle values to the view model and starts the first
 * request, and the view model answers through responseDataToView, which shows the table or the
 * placeholder in its empty or error state. Tapping the filter tab opens a pop menu of time filters
 * from the bundle (GMV) or cached category names (CATEGORY_GMV). Picking an entry relabels the tab
 * and requests again by index or category id. onSaveInstanceState writes back the keys configData
 * reads, and onPause sends page duration and module to the analytics manager.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterProductCateogryEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGmvDataType;
import com.quabetra.star.observatory.module.main.ui.adapter.FEGMVDataFilterAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEGmvDataViewModel;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCateogryParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventPageEntity;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;

import app.util.EmptyChecker;
import app.observatory.config.CacheManager;
import app.tab.view.RankView;
import app.model.table.TableSection;

import java.util.ArrayList;
import java.util.List;

/**
 * GMV 数据详情页
 */
public class FEGmvDataDetailsActivity extends FEStarObservatoryBaseActivity<FEGmvDataViewModel> implements RankView {

    /**
     * Each view field below is assigned by the matching binding class from its layout id and set
     * back to null when that binding is unbound.
     */
    @BindView(R.id.scroll_table_view)
    public FEScrollTableView feScrollTableView;
    @BindView(R.id.filter_tab_layout)
    public FEFilterTabLayout feFilterTabLayout;
    @BindView(R.id.pop_menu)
    public PopMenu popMenu;
    @BindView(R.id.rv_filter)
    public FERecyclerView rvFilter;
    @BindView(R.id.fl_empty)
    public FrameLayout flEmpty;
    @BindView(R.id.rl_filter)
    public RelativeLayout rlFilter;
    @BindView(R.id.btn_rotate)
    public ImageButton btnRotate;

    /**
     * Created on the first filter() call and reused, so the menu keeps the list it had when first
     * opened.
     */
    private FEGMVDataFilterAdapter fegmvDataFilterAdapter;
    private FEGmvDataType feGmvDataType;

    private GMVParams gmvParams;
    /**
     * Starts as portrait, is changed by rotate and restoreOrientation, and is reapplied in
     * onResume.
     */
    private int currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Position of the chosen entry in filterTextList, used only in GMV mode and passed to the view
     * model.
     */
    private int index;

    private GMVCateogryParams gmvCateogryParams;

    private ArrayList<String> filterTextList;
    private String filterText;
    /**
     * In GMV mode, true switches the header to the actually-received title and sets the analytics
     * extension to "实收" instead of "GMV".
     */
    private boolean isActually;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_gmv_data;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.gmv_reach_data;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // The view is bound first because configData, called next, already starts a request.
        getViewModel().bindView(this);
        configData();
    }

    @Override
    public void initView() {
        // The placeholder lives inside this frame; responseDataToView shows or hides it over the
        // table.
        flEmpty.addView(getFePlaceholderView());

        btnRotate.setOnClickListener(v -> restoreOrientation(v));
        // 切换tab
        feFilterTabLayout.setCallBack(this::onFilterTabSelected);

        // 注册选择弹层
        popMenu.setPopMenuListener(new PopMenu.PopMenuListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Closing the menu by any route, including after an item is picked, clears the
                // tab's selected state.
                feFilterTabLayout.clearSelection();
            }
        });

    }

    private void configData() {
        // With no bundle or no type string nothing is requested; a type string that matches no
        // enum constant makes valueOf throw IllegalArgumentException.
        if (bundle != null) {
            // 请求数据
            String dataType = bundle.getString("gmvDataType");
            if (dataType == null) {
                return;
            }

            feGmvDataType = FEGmvDataType.valueOf(dataType);
            getViewModel().setGMVType(feGmvDataType);
            // GMV mode reads all of its state from the bundle and labels the single tab with the
            // "time" text.
            if (feGmvDataType == FEGmvDataType.GMV) {
                index = bundle.getInt("index");
                gmvParams = bundle.getParcelable("gmvParams");
                isActually = bundle.getBoolean("isActually");
                filterText = bundle.getString("time");
                filterTextList = bundle.getStringArrayList("filterList");
                getViewModel().setIndex(index);
                getViewModel().setGmvParams(gmvParams);
                getViewModel().setActually(isActually);
                getViewModel().requestGMVData();
                feFilterTabLayout.setTabs(new String[]{filterText});
                if (isActually) {
                    uiHelper.setHeaderTitle(getString(R.string.actually_reach_data));
                }
            } else {
                gmvCateogryParams = bundle.getParcelable("categoryParams");
                getViewModel().setGmvCategoryParams(gmvCateogryParams);
                uiHelper.setHeaderTitle(getString(R.string.category_gmv_detail));
                // Category mode loads the first cached category; with an empty cache no request is
                // made and the tab gets no label.
                if (EmptyChecker.isNotEmptyList(CacheManager.getInstance().getCategoriesOrEmpty())) {
                    getViewModel().requestCategoryGMVData(CacheManager.getInstance().getCategoriesOrEmpty().get(0).categoryId);
                    feFilterTabLayout.setTabs(new String[]{CacheManager.getInstance().getCategoriesOrEmpty().get(0).categoryName});
                }
            }
        }

    }

    /**
     * The tab index is ignored because only one tab is ever set.
     */
    private void onFilterTabSelected(int index) {
        filter();
    }

    public void filter() {
        // Before configData has set a type there is no list to offer, so the menu is not opened.
        if (feGmvDataType == null) {
            return;
        }

        if (fegmvDataFilterAdapter == null) {
            fegmvDataFilterAdapter = new FEGMVDataFilterAdapter(this, getFilterList());
            fegmvDataFilterAdapter.setItemClickListener((position, item, v) -> {
                onFilterItemSelected(position, item, v);
            });
            rvFilter.setAdapter(fegmvDataFilterAdapter);
        }

        popMenu.show();

    }
    /**
     * Category names come in cache order, so menu position i matches cached category i in
     * onFilterItemSelected.
     */
    private List<String> getFilterList () {
        if (feGmvDataType == FEGmvDataType.CATEGORY_GMV) {
            List<String> filters = new ArrayList<>();
            for (FEFilterProductCateogryEntity filterProductCateogryEntity : CacheManager.getInstance().getCategoriesOrEmpty()) {
                filters.add(filterProductCateogryEntity.categoryName);
            }
            return filters;
        } else {
            return filterTextList;
        }
    }

    /**
     * For example, picking position 2 requests the categoryId of the third cached category in
     * category mode, or sets index 2 and re-requests in GMV mode.
     */
    private void onFilterItemSelected(int index, String item, View v) {
        fegmvDataFilterAdapter.setSelectedIndex(index);
        feFilterTabLayout.setTabs(new String[]{item});
        // A transparent loading state covers the old table until the response arrives.
        fePlaceholderView.showTransparentLoading(true);
        if(feGmvDataType == FEGmvDataType.CATEGORY_GMV) {
            getViewModel().requestCategoryGMVData(CacheManager.getInstance().getCategoriesOrEmpty().get(index).categoryId);
        }else {
            getViewModel().setIndex(index);
            getViewModel().requestGMVData();
        }


        popMenu.dismiss();
    }


    @Override
    public Class<FEGmvDataViewModel> getViewModelClass() {
        return FEGmvDataViewModel.class;
    }


    @Override
    public void setDataToView() {

    }

    @Override
    public void reloadData() {
        // The base reload runs first, then the view model repeats its last request type.
        super.reloadData();
        getViewModel().reloadData();
    }

    @Override
    public void responseDataToView(boolean isSuccess, List<TableSection> data) {
        if (isSuccess) {
            if (EmptyChecker.isNotEmptyList(data)) {
                fePlaceholderView.setVisibility(View.GONE);
                feScrollTableView.setData(data);
            } else {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            }
        } else {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
        }
    }

    @OnClick(R.id.btn_rotate_horizontal)
    public void rotate(View v) {
        uiHelper.hideHeader();
        btnRotate.setVisibility(View.VISIBLE);
        rlFilter.setVisibility(View.GONE);

        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(currentOrientation);
    }

    /**
     * Undoes every change made by rotate, so the two methods must change the same views.
     */
    private void restoreOrientation(View v) {
        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        uiHelper.showHeader();
        rlFilter.setVisibility(View.VISIBLE);
        btnRotate.setVisibility(View.GONE);

        setRequestedOrientation(currentOrientation);
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复当前选择的屏幕方向
        setRequestedOrientation(currentOrientation);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(feGmvDataType != null) {
            outState.putString("gmvDataType", feGmvDataType.name());
        }
        if(gmvParams != null) {
            outState.putParcelable("gmvParams", gmvParams);
        }
        if(filterText != null) {
            outState.putString("time", filterText);
        }
        // index and isActually are always written because they are primitives; the other values
        // are written only when not null.
        outState.putInt("index", index);

        if(gmvCateogryParams != null) {
            outState.putParcelable("categoryParams", gmvCateogryParams);
        }

        if(filterTextList != null) {
            outState.putStringArrayList("filterList", filterTextList);
        }
        outState.putBoolean("isActually", isActually);

    }

    @Override
    public void onPause() {
        super.onPause();
        UMEventPageEntity umEventPageEntity = new UMEventPageEntity();
        umEventPageEntity.duration = getPageDuration();
        umEventPageEntity.page = getPage();
        umEventPageEntity.pageName = getPageName();
        umEventPageEntity.module = getModule();
        umEventPageEntity.moduleName = getModuleName();

        // The extension is left unset for category pages, since isActually is only read from the
        // bundle in GMV mode.
        if(feGmvDataType != FEGmvDataType.CATEGORY_GMV) {
            umEventPageEntity.extension1 = isActually? "实收": "GMV";
        }
        UMEventManager.getInstance().page(this, umEventPageEntity);
    }

    @Override
    public String getPage() {
        return getClass().getName();
    }

    @Override
    public String getPageName() {
        return uiHelper.getHeaderTitleText();
    }

    @Override
    public String getModule() {
        // Category pages are reported under the PRODUCT module and every other type under REVENUE;
        // the same split picks the module name.
        return feGmvDataType == FEGmvDataType.CATEGORY_GMV ? FEModule.PRODUCT.name() : FEModule.REVENUE.name();
    }

    @Override
    public String getModuleName() {
        return feGmvDataType == FEGmvDataType.CATEGORY_GMV ? FEModule.PRODUCT.getRemark() : FEModule.REVENUE.getRemark();
    }
}
