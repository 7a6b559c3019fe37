/*
 * Loads shelf-revoke reason counts per customer level and turns them into table sections for a
 * ContractTableView. requestData sends the shared filter params, whose time scope is reassigned
 * from getTimeScope on every read. It also keeps the raw list for getList, so callers can map
 * table positions back to entities, and an empty response clears that list. coverData builds a
 * header section whose columns come from the first entity's levels, then one section per reason
 * with one cell per level.
 */
package com.quabetra.star.observatory.module.customer.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerShelfRevokeEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.customer.CustomerShelfRevokeParams;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerShelfRevokeResponse;

import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.observatory.config.PermissionManager;
import app.contract.view.ContractTableView;
import app.model.table.TableSection;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户-撤架原因-明细
 */
public class FECustomerSendBackReasonDetailsViewModel extends FEBaseViewModel<ContractTableView>{


    /**
     * Lazily created filter object, reused across requests.
     */
    private CustomerShelfRevokeParams commFilterParams;
    private TimeScope timeScope;
    /**
     * Raw rows from the last response; null before any load and after an empty one.
     */
    private List<FECustomerShelfRevokeEntity> list;


    public FECustomerSendBackReasonDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取公用过滤条件
     *
     * @return CustomerShelfRevokeParams
     */
    public CustomerShelfRevokeParams getCommFilterParams() {
        if (commFilterParams == null) {
            commFilterParams = new CustomerShelfRevokeParams();
        }
        // Reassigned on every call, so a scope set through setTimeScope reaches the next request
        // even after the params already exist.
        commFilterParams.timeScope = getTimeScope();
        return commFilterParams;
    }

    public List<FECustomerShelfRevokeEntity> getList() {
        return list;
    }

    /**
     * 请求数据
     */
    public void requestData() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.countShelfRevokeReason(getCommFilterParams()))
                .subscribe(new ResponseObserver<FECustomerShelfRevokeResponse>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        iView.responseDataToTableView(false, null, errorMsg);
                    }

                    @Override
                    public void onSuccess(FECustomerShelfRevokeResponse response) {
                        super.onSuccess(response);
                        if (response != null && EmptyChecker.isNotEmptyList(response.list)) {
                            // Kept only on a non-empty response, and cleared otherwise, so getList
                            // never returns rows from an earlier load next to a new empty table.
                            list = response.list;
                            iView.responseDataToTableView(true, coverData(response.list), null);
                        } else {
                            list = null;
                            iView.responseDataToTableView(true, null, null);
                        }
                    }
                });
    }

    /**
     * 转化数据
     *
     * @param list 服务端数据
     * @return List<TableSection>
     */
    private List<TableSection> coverData(List<FECustomerShelfRevokeEntity> list) {
        List<TableSection> resultList = new ArrayList<>();
        // 表头
        TableSection head = new TableSection();
        head.title = "撤架原因";
        head.columns = new ArrayList<>();
        // 查看客户指标撤架原因权限
        boolean checkCheerPermission = PermissionManager.getInstance().canViewRemoveCustomerList();
        // Header columns come from the first entity only; body cells line up with them only when
        // every entity's subList lists the same levels in the same order. get(0) exists because
        // coverData is only called with a non-empty list.
        for (FECustomerShelfRevokeEntity.FELevelCountEntity feLevelCountEntity : list.get(0).subList) {
            // Enum valueOf throws IllegalArgumentException for a cusLevel that is not a
            // FECustomerLevel constant name.
            FECustomerLevel feCustomerLevel = FECustomerLevel.valueOf(feLevelCountEntity.cusLevel);
            TableSection.Settings settings = new TableSection.Settings();
            settings.text = "     " + feCustomerLevel.getRemark();
            head.columns.add(settings);
        }
        resultList.add(head);
        for (FECustomerShelfRevokeEntity feCustomerShelfRevokeEntity : list) {
            TableSection group = new TableSection();
            group.title = feCustomerShelfRevokeEntity.revokeReasonName;
            group.columns = new ArrayList<>();
            for (FECustomerShelfRevokeEntity.FELevelCountEntity feLevelCountEntity : feCustomerShelfRevokeEntity.subList) {
                // A null count shows the placeholder and its flag is false. A present count, e.g.
                // 7, shows "7", and its flag is true only when the remove-customer-list permission
                // is granted.
                group.columns.add(new TableSection.Settings(feLevelCountEntity.count == null ? PlaceholderTextUtils.getPlaceholder() : String.valueOf(feLevelCountEntity.count), feLevelCountEntity.count != null && checkCheerPermission));
            }
            resultList.add(group);
        }
        return resultList;
    }

    public TimeScope getTimeScope() {
        // Defaults to the current-month limit on first access; the same object is returned
        // afterwards.
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
        }
        return timeScope;
    }

    /**
     * Takes effect on the next getCommFilterParams call, which copies it into the shared params.
     */
    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }
}
