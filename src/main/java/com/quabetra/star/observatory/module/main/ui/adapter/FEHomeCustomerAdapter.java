/*
 * Builds the rows of the customer summary list on the home page, one row per section the user is
 * allowed to see. The constructor asks PermissionManager once and records the allowed sections in
 * viewTypeList, in the fixed order overview, core, send-back. Item count, view type and binding
 * all read that list, so a row's position maps to a section through it. Callers hand in each
 * section's entity and the core tab listener through the setters, and onBindViewHolder passes
 * whatever is stored at bind time to the matching holder.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerCoreEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerOverviewContentEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerSendBackEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerCoreVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerOverviewVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerSendBackVH;

import app.observatory.config.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 客户-概况
*/
public class FEHomeCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. onCreateViewHolder tests the literal values 0 and 1 rather than these
     * names, so renumbering them means changing both places.
     */
    private final static int OVERVIEW = 0;

    private final static int CORE = 1;

    private final static int SEND_BACK = 2;

    private final Context context;

    /**
     * Section data stays null until its setter runs. A row bound earlier gets whatever was stored
     * then, and setting a new entity does not itself rebind any row.
     */
    private FECustomerCoreEntity feCustomerCoreEntity;

    private FECustomerOverviewContentEntity feCustomerOverviewContentEntity;

    private FECustomerSendBackEntity feCustomerSendBackEntity;

    private FECustomerCoreVH.TabChangeListener tabChangeListener;

    /**
     * Holds the allowed section codes in display order and is fixed after construction. For
     * example, with overview denied but core and send-back allowed it is [1, 2], so the count is 2
     * and position 0 shows CORE.
     */
    private final List<Integer> viewTypeList = new ArrayList<>();

    private final LayoutInflater layoutInflater;

    public FEHomeCustomerAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Permissions are read only here, so a change in rights takes effect only when a new
        // adapter is built.
        if (PermissionManager.getInstance().canViewCustomerOverview()) {
            viewTypeList.add(OVERVIEW);
        }
        if (PermissionManager.getInstance().canViewCustomerCore()) {
            viewTypeList.add(CORE);
        }
        if (PermissionManager.getInstance().canViewCustomerRemoveShelf()) {
            viewTypeList.add(SEND_BACK);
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
        int viewType = viewTypeList.get(position);
        // Anything that is neither OVERVIEW nor CORE falls to the send-back branch, so the cast
        // there relies on the list holding only the three codes.
        if (viewType == OVERVIEW) {
            FECustomerOverviewVH feCustomerOverviewVH = (FECustomerOverviewVH) holder;
            feCustomerOverviewVH.setData(feCustomerOverviewContentEntity);
        } else if (viewType == CORE) {
            FECustomerCoreVH feCustomerCoreVH = (FECustomerCoreVH) holder;
            // The listener is re-applied on every bind, so a holder reused from an earlier bind
            // picks up the listener stored now.
            feCustomerCoreVH.setTabChangeListener(tabChangeListener);
            feCustomerCoreVH.setData(feCustomerCoreEntity);
        } else {
            FECustomerSendBackVH feCustomerSendBackVH = (FECustomerSendBackVH) holder;
            feCustomerSendBackVH.setData(feCustomerSendBackEntity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout and holder by type code: 0 gives the overview row, 1 the core row and
        // any other value the send-back row.
        return viewType == 0 ? new FECustomerOverviewVH(layoutInflater
                .inflate(R.layout.item_customer_overview, parent, false), context)
                : viewType == 1 ? new FECustomerCoreVH(layoutInflater.inflate(R.layout.item_customer_core, parent,
                false), context)
                        : new FECustomerSendBackVH(layoutInflater.inflate(R.layout.item_customer_send_back, parent
                                , false), context);
    }

    public void setFeCustomerCoreEntity(FECustomerCoreEntity feCustomerCoreEntity) {
        this.feCustomerCoreEntity = feCustomerCoreEntity;
    }

    public void setFeCustomerOverviewContentEntity(FECustomerOverviewContentEntity feCustomerOverviewContentEntity) {
        this.feCustomerOverviewContentEntity = feCustomerOverviewContentEntity;
    }

    public void setFeCustomerSendBackEntity(FECustomerSendBackEntity feCustomerSendBackEntity) {
        this.feCustomerSendBackEntity = feCustomerSendBackEntity;
    }

    /**
     * Only the core row uses this listener, and it reaches a holder the next time that row is
     * bound.
     */
    public void setTabChangeListener(FECustomerCoreVH.TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }
}
