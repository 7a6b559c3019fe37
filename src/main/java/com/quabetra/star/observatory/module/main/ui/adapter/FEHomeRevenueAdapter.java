/*
 * Builds the rows of the revenue summary list on the home page: a GMV card and an actually-reached
 * card. Each is present only if PermissionManager allows it when the adapter is made. The allowed
 * codes sit in viewTypeList in that fixed order, and count, view type and binding all go through
 * it. Both cards use the same entity class but separate fields and separate FECardTabLayout
 * listeners. These are supplied by setters and handed to the holder on each bind.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEActuallyVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FERevenueGmvVH;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;

import app.observatory.config.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 首页  营收-概况
 */

public class FEHomeRevenueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int GMV = 0;

    /**
     * Codes stored in viewTypeList. onCreateViewHolder and onBindViewHolder test only for GMV, so
     * any other code is handled as ACTUALLY_REACH.
     */
    private final static int ACTUALLY_REACH = 1;

    private final Context context;

    private final LayoutInflater inflater;

    private final List<Integer> viewTypeList;

    /**
     * Entities for the two cards stay null until set, and the getters return the same stored
     * reference.
     */
    private FERevenueGMVEntity feRevenueGMVEntity;

    private FERevenueGMVEntity feHomeActualGMVEntity;

    private FECardTabLayout.TabCheckedListener actualGMVCheckedListener;

    private FECardTabLayout.TabCheckedListener revenueGMVCheckedListener;

    public FEHomeRevenueAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        viewTypeList = new ArrayList<>();
        // With only the actually-reached permission the list is [1], so position 0 has view type 1
        // and gets an FEActuallyVH.
        if (PermissionManager.getInstance().canViewGmvReach()) {
            viewTypeList.add(GMV);
        }
        if (PermissionManager.getInstance().canViewRevenueActuallyReach()){
            viewTypeList.add(ACTUALLY_REACH);
        }
    }

    public FERevenueGMVEntity getFeHomeActualGMVEntity() {
        return feHomeActualGMVEntity;
    }

    public FERevenueGMVEntity getFeHomeGMVEntity() {
        return feRevenueGMVEntity;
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
        // The Integer from the list is unboxed for comparison with GMV, and every other code is
        // bound as the actually-reached card.
        if (viewTypeList.get(position) == GMV) {
            FERevenueGmvVH feHomeGmvVH = (FERevenueGmvVH) holder;
            feHomeGmvVH.setCheckedListener(revenueGMVCheckedListener);
            feHomeGmvVH.setData(feRevenueGMVEntity);
        } else {
            FEActuallyVH feActuallyVH = (FEActuallyVH) holder;
            feActuallyVH.setCheckedListener(actualGMVCheckedListener);
            feActuallyVH.setData(feHomeActualGMVEntity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This tests the constant GMV, matching the codes the constructor stored.
        if (viewType == GMV) {
            return new FERevenueGmvVH(inflater.inflate(R.layout.item_revenue_gmv, parent, false), context);
        } else {
            return new FEActuallyVH(inflater.inflate(R.layout.item_home_actually, parent, false), context);
        }
    }

    public void setActualGMVCheckedListener(FECardTabLayout.TabCheckedListener actualGMVCheckedListener) {
        this.actualGMVCheckedListener = actualGMVCheckedListener;
    }

    public void setFeHomeActualGMVEntity(FERevenueGMVEntity feHomeActualGMVEntity) {
        this.feHomeActualGMVEntity = feHomeActualGMVEntity;
    }

    /**
     * Stores the GMV card's entity, the one getFeHomeGMVEntity returns. Like the other setters, it
     * only keeps the value for the next bind.
     */
    public void setFeHomeGMVEntity(FERevenueGMVEntity FERevenueGMVEntity) {
        this.feRevenueGMVEntity = FERevenueGMVEntity;
    }

    public void setRevenueGMVCheckedListener(FECardTabLayout.TabCheckedListener revenueGMVCheckedListener) {
        this.revenueGMVCheckedListener = revenueGMVCheckedListener;
    }
}
