/*
 * Adapts a list of TableSection rows. Each row shows a fixed-width title beside a horizontal
 * RecyclerView, and every bind gives that list a new FEScrollContentItemAdapter. The owner stores
 * the column widths, the first-column width, the click listener and a ready callback on this
 * adapter. firstColumnWidth and callBack are read only when a holder is built, so their setters
 * must run before rows are created. sectionWidths and the listener are read on every bind.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.model.table.TableSection;
import app.ui.table.listener.OnRangeSelectListener;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import java.util.List;

public class FEScrollContentAdapter extends FEBaseAdapter<TableSection> {

    private int[] sectionWidths;
    private int firstColumnWidth;
    private OnRangeSelectListener feScrollClickListener;
    private RecyclerCallBack callBack;

    public FEScrollContentAdapter(Context context, List<TableSection> datas) {
        super(context, datas);
    }

    @Override
    public FEBaseVH<TableSection> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_scroll_table_content, null), ctx);
    }

    public class VH extends FEBaseVH<TableSection> {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.rv)
        public RecyclerView rv;
        private final LinearLayoutManager linearLayoutManager;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            // Relies on super having bound rv and tvTitle. The layout manager is kept in a field
            // so setDataToView can restore the scroll position.
            rv.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(ctx);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
            // Hands each row's RecyclerView to the owner once per holder, not once per bind.
            if (callBack != null) {
                callBack.onRecyclerReady(rv);
            }
            ViewGroup.LayoutParams lp = tvTitle.getLayoutParams();
            lp.width = firstColumnWidth;
            tvTitle.setLayoutParams(lp);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            tvTitle.setText(data.title);
            FEScrollContentItemAdapter adapter = new FEScrollContentItemAdapter(ctx, data.columns);
            // The row index is the first position in the list equal to data, and the cell adapter
            // passes it back on clicks.
            adapter.setRowIndex(FEScrollContentAdapter.this.getDatas().indexOf(data));
            adapter.setSectionWidths(sectionWidths);
            adapter.setFeScrollClickListener(feScrollClickListener);
            rv.setAdapter(adapter);
            // marginTop is used as the adapter position and marginBottom as the pixel offset. For
            // example, 3 and 0 place column 3 at the start edge.
            linearLayoutManager.scrollToPositionWithOffset(data.marginTop, data.marginBottom);
        }


        @Override
        public void setData(TableSection data) {
            super.setData(data);
        }
    }

    public void setSectionWidths(int[] sectionWidths) {
        this.sectionWidths = sectionWidths;
    }

    public void setFirstColumnWidth(int firstColumnWidth) {
        this.firstColumnWidth = firstColumnWidth;
    }

    public void setFeScrollClickListener(OnRangeSelectListener feScrollClickListener) {
        this.feScrollClickListener = feScrollClickListener;
    }

    public void setCallBack(RecyclerCallBack callBack) {
        this.callBack = callBack;
    }

    public interface RecyclerCallBack {
        void onRecyclerReady(RecyclerView recyclerView);
    }
}
