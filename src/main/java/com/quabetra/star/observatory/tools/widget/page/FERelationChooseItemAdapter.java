/*
 * Rows for one page: each row shows a node's title and is drawn selected when its adapter position
 * equals selectedIndex. inflater and ctx come from the base adapter. setSelectedIndex redraws
 * every row so the previous highlight clears.
 */
package com.quabetra.star.observatory.tools.widget.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import app.model.tree.TreeNode;

import java.util.List;

public class FERelationChooseItemAdapter extends FEBaseAdapter<TreeNode> {

    /**
     * -1 selects nothing because no adapter position equals it.
     */
    private int selectedIndex = -1;

    public FERelationChooseItemAdapter(Context ctx, List<TreeNode> dataSource) {
        super(ctx, dataSource);
    }

    @Override
    public FEBaseVH<TreeNode> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_area_choose_item, parent, false), ctx);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public class VH extends FEBaseVH<TreeNode> {

        @BindView(R.id.tv)
        public TextView tv;

        public VH(View v, Context ctx) {
            super(v, ctx);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            tv.setText(data.title);
            // Only the row whose position matches is set selected; every other row is explicitly
            // cleared, so recycled rows never keep a stale highlight.
            tv.setSelected(getAdapterPosition() == selectedIndex);
        }
    }
}
