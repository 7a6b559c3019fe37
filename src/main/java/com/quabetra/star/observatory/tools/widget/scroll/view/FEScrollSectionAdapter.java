/*
 * Adapter for the header row of the sideways-scrolling table. Each header cell is inflated from
 * its item layout, sized to the width held for its column, and given that column's text. The
 * widths come from setSectionWidths, which must be called before any cell is bound.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import app.model.table.TableSection;

import java.util.List;

/**
 * 横向滚动的表格的头部适配器
 */
public class FEScrollSectionAdapter extends FEBaseAdapter<TableSection.Settings> {

    /** 每列宽度 **/
    private int[] sectionWidths;

    public FEScrollSectionAdapter(Context ctx, List<TableSection.Settings> datas) {
        super(ctx, datas);
    }

    @Override
    public FEBaseVH<TableSection.Settings> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_scroll_table_section, parent, false), ctx);
    }

    public void setSectionWidths(int[] sectionWidths) {
        this.sectionWidths = sectionWidths;
    }

    public class VH extends FEBaseVH<TableSection.Settings> {

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.rl_root_view)
        public RelativeLayout rlRootView;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();

            ViewGroup.LayoutParams lp = rlRootView.getLayoutParams();
            // The column is found with indexOf, so equal entries share the width of the first
            // match; the width array must be at least as long as the data list.
            lp.width = sectionWidths[getDatas().indexOf(data)];
            rlRootView.setLayoutParams(lp);
            tvTitle.setText(data.text);
        }
    }
}
