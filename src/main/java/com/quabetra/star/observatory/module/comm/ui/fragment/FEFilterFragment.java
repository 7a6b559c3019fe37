/*
 * Runs a filter panel. A view model supplies the filter rows, this fragment shows them in a
 * recycler list, and tapping a row opens an area, product, store or point picker. Each picker's
 * result is written back into the view model and the adapter. The host is found in onAttach and
 * receives the finished filter when sure is pressed. setFilterType or setFilterList hand the
 * configuration to the view model, which answers through responseDataToView; the adapter is built
 * on the first answer and reused after that.
 */
package com.quabetra.star.observatory.module.comm.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.ui.activity.FEBaseFragment;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.ui.activity.FEAreaChooseActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FEPointSearchActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FESearchSkuActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FEStoreSearchActivity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEFilterAdapter;
import com.quabetra.star.observatory.module.comm.viewmodel.FEFilterViewModel;

import app.filter.view.FilterCallback;
import app.filter.view.FilterView;
import app.util.ActivityNavigator;

import java.util.List;

/**
 * Serves two roles. It is the view that the view model pushes rows and redraw requests into, and
 * it is the adapter's delegate that opens the picker screens.
 */
public class FEFilterFragment extends FEBaseFragment<FEFilterViewModel> implements FilterView, FEFilterAdapter.FilterDelegate {

    @BindView(R.id.fe_rv)
    public FERecyclerView feRecyclerView;

    /**
     * Created in responseDataToView, so it stays null until the view model first delivers rows.
     * onActivityResult, searchStore and searchPoint use it without a null check, so they rely on
     * rows having arrived first.
     */
    private FEFilterAdapter feFilterAdapter;

    /**
     * Request codes that onActivityResult uses to tell which picker returned; each picker is
     * launched with exactly one of them.
     */
    private static final int SELECTED_AREA_REQUEST_CODE = 1;
    private static final int SEARCH_PRODUCT = 2;
    private static final int SEARCH_STORE = 3;
    private static final int SEARCH_POINT = 4;

    /**
     * Chooses the result format in sure: a single string for an H5 host, otherwise a request code
     * with a structured result.
     */
    private boolean isFromH5;

    private FilterCallback filterCallback;

    @Override
    public void afterCreate() {
        super.afterCreate();
        // Registers this fragment as the view model's view, so rows and redraw requests come back
        // through responseDataToView, refresh and reloadData.
        getViewModel().bindView(this);
    }

    @Override
    public Class<FEFilterViewModel> getViewModelClass() {
        return FEFilterViewModel.class;
    }

    @Override
    public void setDataToView() {
        // Without arguments the flag stays false, and sure sends the structured result.
        if(getArguments()!=null){
            isFromH5=getArguments().getBoolean("isFormH5");
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, leaves the current filter unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case SELECTED_AREA_REQUEST_CODE:
                    // When the picker reports isAll, the area filter is cleared in both the view
                    // model and the adapter; otherwise the returned city becomes the selection in
                    // both.
                    if (!data.getBooleanExtra("isAll", false)) {
                        FEFilterCityEntity feFilterCityEntity = data.getParcelableExtra("city");
                        getViewModel().setSelectArea(feFilterCityEntity);
                        feFilterAdapter.setFeFilterCityEntity(feFilterCityEntity);
                    } else {
                        feFilterAdapter.setFeFilterCityEntity(null);
                        getViewModel().setSelectArea(null);
                    }
                    // Runs on both branches, before the list is redrawn.
                    feFilterAdapter.cityCheckCallback();
                    feFilterAdapter.notifyDataSetChanged();
                    break;
                case SEARCH_PRODUCT:
                    if (data.getBooleanExtra("isAll", false)) {
                        getViewModel().setProduct(null, null);
                    } else {
                        // The product id arrives as an int and is stored as a string, so a missing
                        // id becomes "-1".
                        getViewModel().setProduct(data.getStringExtra("productName"), String.valueOf(data.getIntExtra("productId", -1)));
                    }
                    feFilterAdapter.notifyDataSetChanged();
                    break;

                case SEARCH_STORE:
                    if (data.getBooleanExtra("isAll", false)) {
                        // Clearing passes -1 as the id, the same value a missing storeId extra
                        // yields.
                        getViewModel().setStore(null, -1L);
                    } else {
                        getViewModel().setStore(data.getStringExtra("storeName"), data.getLongExtra("storeId", -1));
                    }
                    feFilterAdapter.notifyDataSetChanged();
                    break;

                case SEARCH_POINT:
                    if (data.getBooleanExtra("isAll", false)) {
                        getViewModel().setPoint(null, -1L);
                    } else {
                        // The point name is read under the key "point_name", while the id uses
                        // "pointId".
                        getViewModel().setPoint(data.getStringExtra("point_name"), data.getLongExtra("pointId", -1L));
                    }
                    feFilterAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FilterCallback) {
            filterCallback = (FilterCallback) context;
        }

        // Checked after the activity, so a parent fragment that implements FilterCallback replaces
        // the activity as the receiver of results.
        if (getParentFragment() != null && getParentFragment() instanceof FilterCallback) {
            filterCallback = (FilterCallback) getParentFragment();
        }
    }

    @Override
    public void toSelectedArea(String cityType, boolean isShowAll) {
        Bundle bundle = new Bundle();
        // cityType is put in the bundle only when it is given, while isShowAll is always put.
        if (cityType != null) {
            bundle.putString("cityType", cityType);
        }
        bundle.putBoolean("isShowAll", isShowAll);

        ActivityNavigator.startFragmentForResultWithBundle(this, FEAreaChooseActivity.class, bundle, SELECTED_AREA_REQUEST_CODE);
    }

    @Override
    public void toSearchProduct() {
        ActivityNavigator.startFragmentForResult(this, FESearchSkuActivity.class, SEARCH_PRODUCT);
    }

    @Override
    public void searchStore() {
        Bundle bundle = new Bundle();
        // Passes the adapter's current city, which is null after "all" was chosen, to the store
        // search screen.
        bundle.putParcelable("city", feFilterAdapter.getFeFilterCityEntity());
        ActivityNavigator.startFragmentForResultWithBundle(this, FEStoreSearchActivity.class, bundle, SEARCH_STORE);
    }

    @Override
    public void searchPoint() {
        Bundle bundle = new Bundle();
        // Passes the same city to the point search screen as the store search receives.
        bundle.putParcelable("city", feFilterAdapter.getFeFilterCityEntity());
        ActivityNavigator.startFragmentForResultWithBundle(this, FEPointSearchActivity.class, bundle, SEARCH_POINT);
    }

    @Override
    public void refresh() {
        // Called by the view model, which may happen before any rows have built the adapter.
        if (feFilterAdapter != null) {
            feFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取布局id
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    public void responseDataToView(List<FEFilterEntity> data) {
        // The first delivery builds the adapter and attaches it with this fragment as the row
        // delegate; later deliveries replace its data in place.
        if (feFilterAdapter == null) {
            feFilterAdapter = new FEFilterAdapter(getActivity(),data);
            feFilterAdapter.setFeFilterAdapterDelegate(this);
            feRecyclerView.setAdapter(feFilterAdapter);
        } else {
            feFilterAdapter.replace(data);
        }
    }

    /**
     * The request code given here is passed to the view model, whose getRequestCode is what sure
     * hands to the callback.
     */
    public void setFilterType(int requestCode, FEFilterType... filterType) {
        getViewModel().setFilterType(requestCode, filterType);
    }

    public void setFilterList(int requestCode, List<FEFilterEntity> filterList, String requestApi) { // 设置筛选列表的值
        // setFrom runs first, so the source is already set when setFilterList runs.
        getViewModel().setFrom(requestApi);
        getViewModel().setFilterList(requestCode, filterList);
    }

    @OnClick(R.id.btn_reset)
    public void reset() {
        getViewModel().reset();
    }

    @OnClick(R.id.btn_sure)
    public void sure() {
        // With no host callback, or before the filter rows have arrived, pressing sure does nothing.
        if (filterCallback != null && feFilterAdapter != null) {
            // For an H5 host the list is redrawn, then getRspStr turns the adapter's rows into one
            // string for the callback.
            if(isFromH5){
                if (feFilterAdapter != null) {
                    feFilterAdapter.notifyDataSetChanged();
                }
                filterCallback.filterCallBack(getViewModel().getRspStr(feFilterAdapter.getDatas()));
            }else{
                // Otherwise the callback gets the stored request code together with the result
                // that getRsp builds from the same rows.
                filterCallback.filterCallBack(getViewModel().getRequestCode(), getViewModel().getRsp(feFilterAdapter.getDatas()));
            }

        }
    }

    @Override
    public void reloadData() {
        if (feFilterAdapter != null) {
            feFilterAdapter.notifyDataSetChanged();
        }
    }

    public void setFrom(String url) {
        getViewModel().setFrom(url);
    }

    /**
     * Passes string filter data from an H5 page to the view model.
     */
    public void setFilterData(String data){
        getViewModel().setDataFromH5(data);
    }

}
