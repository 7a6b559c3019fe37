/*
 * Renders each SectionGroup as one row of text cells inside the marker popup. On each bind the
 * row's container is emptied and one TextView per SectionItem is added, in list order. Cell widths
 * come from the shared boxSizes array, indexed by item position, which the caller supplies through
 * setBoxSizes before rows are bound. The first cell aligns left and the others align right.
 */
package com.quabetra.star.observatory.tools.widget.popupwindow.marker.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.model.section.SectionGroup;
import app.model.section.SectionItem;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import java.util.List;

public class FEMarkerContentAdapter extends FEBaseAdapter<SectionGroup> {

    /**
     * Pixel widths per column, read on every bind. It must hold at least as many entries as the
     * longest items list, or getItemView throws out of bounds.
     */
    public int[] boxSizes;

    public FEMarkerContentAdapter(Context context, List<SectionGroup> datas) {
        super(context, datas);
    }

    @Override
    public FEBaseVH<SectionGroup> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_marker_content, parent, false), ctx);
    }

    public class VH extends FEBaseVH<SectionGroup> {
        @BindView(R.id.ll_content)
        public LinearLayoutCompat llContent;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
        }

        public TextView getItemView(int index, SectionItem sectionItem) {
            TextView tv = new TextView(ctx);
            LinearLayoutCompat.LayoutParams param = new LinearLayoutCompat.LayoutParams(boxSizes[index],
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(param);
            tv.setTextSize(12);
            tv.setTextColor(ContextCompat.getColor(ctx, R.color.C_80848E));
            tv.setText(sectionItem.text);
            if (index == 0) {
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
            return tv;
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            // Clears cells from an earlier binding so a recycled holder does not keep stale cells
            // or stack a second set beside them.
            llContent.removeAllViews();
            for (int i = 0; i < data.items.size(); i++) {
                llContent.addView(getItemView(i, data.items.get(i)));
            }
        }
    }

    public void setBoxSizes(int[] boxSizes) {
        this.boxSizes = boxSizes;
    }
}
