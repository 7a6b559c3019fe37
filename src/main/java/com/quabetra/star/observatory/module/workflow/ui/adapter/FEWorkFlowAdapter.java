/*
 * Shows one header row in a RecyclerView, and that row hosts a FEWorkFlowHeaderComponent built
 * from the fragment. setHeaderEntity stores the entity and refreshes the list, and binding hands
 * it to the holder. The holder's setDataToView forwards the holder's data to the component.
 */
package com.quabetra.star.observatory.module.workflow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.workflow.component.FEWorkFlowHeaderComponent;
import com.quabetra.star.observatory.module.workflow.entity.FEWorkFlowHeaderEntity;

public class FEWorkFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context ctx;

    private final Fragment fragment;

    private FEWorkFlowHeaderEntity feWorkFlowHeaderEntity;

    public FEWorkFlowAdapter(Fragment fragment) {
        this.fragment = fragment;
        // Context is the fragment's activity at construction; getActivity is null if the fragment
        // is not attached yet.
        ctx = this.fragment.getActivity();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the header holder, since the list has one item.
        return new FEWorkFlowHeaderVH(LayoutInflater.from(ctx).inflate(R.layout.item_work_flow_header, parent, false), ctx);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FEWorkFlowHeaderVH) {
            ((FEWorkFlowHeaderVH) holder).setData(feWorkFlowHeaderEntity);
        }
    }

    public void setHeaderEntity(FEWorkFlowHeaderEntity feWorkFlowHeaderEntity) {
        this.feWorkFlowHeaderEntity = feWorkFlowHeaderEntity;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 1, whatever the entity holds.
        return 1;
    }

    public class FEWorkFlowHeaderVH extends FEBaseVH<FEWorkFlowHeaderEntity> {

        @BindView(R.id.rl_content)
        public RelativeLayout rlContent;

        private final FEWorkFlowHeaderComponent feWorkFlowHeaderComponent;

        public FEWorkFlowHeaderVH(View v, Context ctx) {
            super(v, ctx);
            // Each holder owns its component; the component's view fills the width and wraps its
            // height inside rlContent, which must already be bound.
            feWorkFlowHeaderComponent = new FEWorkFlowHeaderComponent(fragment);
            rlContent.addView(feWorkFlowHeaderComponent.getContentView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            // data is the value stored by the base holder, passed on to the component.
            feWorkFlowHeaderComponent.setData(data);
        }
    }
}
