/*
 * Shows a list of filter strings with one of them marked as chosen. index holds the chosen
 * position, and each row compares its own string's position in the data with it to show the check
 * icon and select the title. setIndex refreshes every row, so the mark moves at once.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import java.util.List;

/**
 * 下拉筛选adapter
 *
 */
public class FEDropDownFilterAdapter extends FEBaseAdapter<String> {

    /**
     * Chosen position; it starts at 0, so the first item is marked until setIndex is called.
     */
    private int index;

    public FEDropDownFilterAdapter(Context ctx, List<String> dowDate) {
        super(ctx, dowDate);
    }


    @Override
    public FEBaseVH<String> getVH(ViewGroup parent) {
        return new FEDropDownFilterAdapter.VH(inflater.inflate(R.layout.item_drop_down_filter, parent, false), ctx);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // Every row is rebound because both the old and the new chosen row must change.
        notifyDataSetChanged();
    }

    public class VH extends FEBaseVH<String> {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.iv_check)
        public ImageView ivCheck;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            tvTitle.setText(data);
            // indexOf returns the first match, so with duplicate strings such as ["A","B","A"] and
            // index 2 no row is marked, while index 0 marks both "A" rows.
            ivCheck.setVisibility(FEDropDownFilterAdapter.this.getDatas().indexOf(data)
                    == FEDropDownFilterAdapter.this.index ? View.VISIBLE : View.GONE);
            tvTitle.setSelected(FEDropDownFilterAdapter.this.getDatas().indexOf(data)
                    == FEDropDownFilterAdapter.this.index);
        }
    }
}
