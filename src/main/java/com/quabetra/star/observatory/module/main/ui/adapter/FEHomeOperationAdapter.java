/*
 * Builds the rows of the operations summary list on the home page, one per section the user may
 * see: out-of-stock, offline and efficiency, always in that order. Which rows exist is fixed once
 * in the constructor from PermissionManager and kept in viewTypeList. Count, view type and binding
 * all read that list, so positions are translated to sections through it. Each section has its own
 * entity and its own FECardTabLayout tab listener, both supplied through setters. onBindViewHolder
 * hands the listener and then the entity to the matching holder each time a row is bound.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.operation.FEHomeOperationOutOfStockEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEOperationEfficacyVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEOperationOfflineVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEOperationOutOfStockVH;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;

import app.observatory.config.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 首页  运营-概况
 */

public class FEHomeOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes. onCreateViewHolder compares against the literal values 0 and 1, so these
     * numbers must stay in step with it.
     */
    private final static int OUT_OF_STOCK = 0;

    private final static int OFFLINE = 1;

    private final static int EFFICIENCY = 2;

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Section entities stay null until set. A row picks up the value stored when it is next bound,
     * since the setters only assign the field.
     */
    private FEHomeOperationOutOfStockEntity feHomeOperationOutOfStockEntity;

    private FEOperationEfficiencyEntity feOperationEfficiencyEntity;

    private FEOperationOfflineEntity feOperationOfflineEntity;

    /**
     * One listener per section, each handed only to its own card's holder, so each card reports
     * tab changes to its own handler.
     */
    private FECardTabLayout.TabCheckedListener efficiencyCheckedListener;

    private FECardTabLayout.TabCheckedListener offlineCheckedListener;

    private FECardTabLayout.TabCheckedListener outOfStockCheckedListener;

    /**
     * Allowed codes in display order. With only offline and efficiency allowed it holds [1, 2],
     * giving 2 rows where position 0 is offline and position 1 is efficiency.
     */
    private final List<Integer> viewTypeList;

    public FEHomeOperationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        viewTypeList = new ArrayList<>();
        // Permissions are consulted only here, so later changes in rights need a new adapter.
        if (PermissionManager.getInstance().canViewOperationOutOfStock()) {
            viewTypeList.add(OUT_OF_STOCK);
        }
        if (PermissionManager.getInstance().canViewOperationOffline()) {
            viewTypeList.add(OFFLINE);
        }
        if (PermissionManager.getInstance().canViewOperationEfficacy()) {
            viewTypeList.add(EFFICIENCY);
        }
    }

    @Override
    public int getItemCount() {
        return viewTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The Integer from the list is unboxed for the == test against the int constant, so values
        // are compared, not object identities.
        if (viewTypeList.get(position) == OUT_OF_STOCK) {
            FEOperationOutOfStockVH feOperationOutOfStockVH = (FEOperationOutOfStockVH) holder;
            feOperationOutOfStockVH.setCheckedListener(outOfStockCheckedListener);
            feOperationOutOfStockVH.setData(feHomeOperationOutOfStockEntity);
        } else if (viewTypeList.get(position) == OFFLINE) {
            FEOperationOfflineVH feOperationOfflineVH = (FEOperationOfflineVH) holder;
            feOperationOfflineVH.setCheckedListener(offlineCheckedListener);
            feOperationOfflineVH.setData(feOperationOfflineEntity);
        }else {
            FEOperationEfficacyVH feOperationEfficacyVH = (FEOperationEfficacyVH) holder;
            feOperationEfficacyVH.setCheckedListener(efficiencyCheckedListener);
            feOperationEfficacyVH.setData(feOperationEfficiencyEntity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 maps to out-of-stock, 1 to offline and any other type to efficiency, matching the
        // codes stored by the constructor.
        if (viewType == 0) {
            return new FEOperationOutOfStockVH(inflater.inflate(R.layout.item_operation_out_of_stock, parent, false),
                    context);
        } else if (viewType == 1){
            return new FEOperationOfflineVH(inflater.inflate(R.layout.item_operation_offline, parent, false), context);
        } else {
            return new FEOperationEfficacyVH(inflater.inflate(R.layout.item_operation_efficiency, parent, false), context);
        }
    }

    /**
     * This setter and the ones below only store a value, which takes effect the next time its row
     * is bound; nothing here triggers that bind.
     */
    public void setEfficiencyCheckedListener(FECardTabLayout.TabCheckedListener efficiencyCheckedListener) {
        this.efficiencyCheckedListener = efficiencyCheckedListener;
    }

    public void setFeHomeOperationOutOfStockEntity(FEHomeOperationOutOfStockEntity feHomeOperationOutOfStockEntity) {
        this.feHomeOperationOutOfStockEntity = feHomeOperationOutOfStockEntity;
    }

    public void setFeOperationEfficiencyEntity(FEOperationEfficiencyEntity feOperationEfficiencyEntity) {
        this.feOperationEfficiencyEntity = feOperationEfficiencyEntity;
    }

    public void setFeOperationOfflineEntity(FEOperationOfflineEntity feOperationOfflineEntity) {
        this.feOperationOfflineEntity = feOperationOfflineEntity;
    }

    public void setOfflineCheckedListener(FECardTabLayout.TabCheckedListener offlineCheckedListener) {
        this.offlineCheckedListener = offlineCheckedListener;
    }

    public void setOutOfStockCheckedListener(FECardTabLayout.TabCheckedListener outOfStockCheckedListener) {
        this.outOfStockCheckedListener = outOfStockCheckedListener;
    }
}
