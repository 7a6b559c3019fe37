/*
 * Builds the BD home list from up to two card types: a business card and a point ranking card. The
 * list of types is fixed in the constructor from PermissionManager checks, and it sets both the
 * item count and each item's view type. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder casts the holder and gives it its listener and data. The setters only store
 * values, so the owner has to refresh the adapter after calling them for bound rows to change.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDCardRankEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEBDBusinessVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEBDPointRankVH;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FESegmentView;

import app.observatory.config.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class FEHomeBDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BD_BUSINESS = 0;
    private static final int BD_POINT_RANK = 1;
    /**
     * Row types in display order: business first, then point ranking. Each type appears once at
     * most, so the list can have zero, one or two entries.
     */
    private final List<Integer> viewTypeList;

    private final Context context;
    private final LayoutInflater layoutInflater;
    private FECardTabLayout.TabCheckedListener checkedListener;
    private FESegmentView.TabChangeListener feTabChangeListener;
    private FEBDEntity febdEntity;
    private FEBDCardRankEntity febdCardRankEntity;

    public FEHomeBDAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.viewTypeList = new ArrayList<>();
        // Permissions are read once, here. A change in permission later does not change the rows
        // of this adapter.
        if (PermissionManager.getInstance().canViewBdBusiness()) {
            this.viewTypeList.add(BD_BUSINESS);
        }
        if (PermissionManager.getInstance().canViewBdOther()) {
            this.viewTypeList.add(BD_POINT_RANK);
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

    /**
     * The holder is cast by the row's type, which matches the type used in onCreateViewHolder. The
     * listener is set before the data so the holder has it when it fills its views. A data field
     * that has not been set yet is passed as null.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewTypeList.get(position) == BD_BUSINESS) {
            FEBDBusinessVH feBusinessVH = (FEBDBusinessVH) holder;
            feBusinessVH.setFeTabChangeListener(feTabChangeListener);
            feBusinessVH.setData(febdEntity);
        } else {
            FEBDPointRankVH feBdPointRankVH = (FEBDPointRankVH) holder;
            feBdPointRankVH.setCheckedListener(checkedListener);
            feBdPointRankVH.setData(febdCardRankEntity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BD_BUSINESS) {
            return new FEBDBusinessVH(layoutInflater.inflate(R.layout.item_bd_business, parent, false), context);
        } else {
            return new FEBDPointRankVH(layoutInflater.inflate(R.layout.item_bd_point_rank, parent, false), context);
        }
    }

    public void setCheckedListener(FECardTabLayout.TabCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setFeTabChangeListener(FESegmentView.TabChangeListener feTabChangeListener) {
        this.feTabChangeListener = feTabChangeListener;
    }

    /**
     * Only stores the entity. Bound rows show it after the adapter is refreshed, for example with
     * notifyDataSetChanged.
     */
    public void setFebdEntity(FEBDEntity febdEntity) {
        this.febdEntity = febdEntity;
    }

    public void setFebdCardRankEntity(FEBDCardRankEntity febdCardRankEntity) {
        this.febdCardRankEntity = febdCardRankEntity;
    }
}
