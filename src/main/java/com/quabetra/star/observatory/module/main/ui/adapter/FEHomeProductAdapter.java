/*
 * Shows the single category GMV card on the home product page, or nothing when the user lacks the
 * category permission. Unlike the other home adapters, it checks the permission on every
 * getItemCount call rather than once. The entity set through setFeHomeGMVEntity is handed to the
 * holder each time the row binds.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECategoryGMVVH;

import app.observatory.config.PermissionManager;

/**
 首页  货品-品类分析
*/

public class FEHomeProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FEGMVCategoryEntity fegmvCategoryEntity;

    private final Context context;

    private final LayoutInflater inflater;

    public FEHomeProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public FEGMVCategoryEntity getFegmvCategoryEntity() {
        return fegmvCategoryEntity;
    }

    @Override
    public int getItemCount() {
        return PermissionManager.getInstance().canViewProductCategory() ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With at most one row, the position, and so the view type, is always 0.
        // onCreateViewHolder ignores the type anyway.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // FECategoryGMVVH is the only holder type created, so this cast matches every row.
        FECategoryGMVVH feCategoryGMVVH = (FECategoryGMVVH) holder;
        feCategoryGMVVH.setData(fegmvCategoryEntity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FECategoryGMVVH(inflater.inflate(R.layout.item_category_gmv, parent, false), context);
    }

    /**
     * Only stores the entity; the row shows it when next bound.
     */
    public void setFeHomeGMVEntity(FEGMVCategoryEntity fegmvCategoryEntity) {
        this.fegmvCategoryEntity = fegmvCategoryEntity;
    }
}
