/*
 * Adapter for the table body, where each Report becomes one row. A row has a left column block
 * built from the report's header column and its sub-columns, and a horizontal RecyclerView of the
 * report's rows driven by FEScrollContentItemAdapter. When a holder is created, its RecyclerView
 * is passed to RecyclerCallBack so the caller can hook it into shared scrolling. Each bind then
 * restores the horizontal place stored in the Report's width and height. Set the click listener
 * before the first bind, because each holder copies it into its item adapter only once.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;
import app.ui.text.CenteredImageSpan;

import java.util.List;

/**
 * desc   : 表格内容适配器
 */
public class FEScrollContentAdapter extends FEBaseAdapter<Report> {

    /**
     * Read in the holder constructor, so it must be set before holders are created; holders made
     * earlier are never reported.
     */
    private FEScrollContentAdapter.RecyclerCallBack callBack;
    private OnTableClickListener feScrollClickListener;

    public FEScrollContentAdapter(Context context, List<Report> datas) {
        super(context, datas);
    }

    @Override
    public FEBaseVH<Report> getVH(ViewGroup parent) {
        // Inflating with a null root drops the layout parameters declared on the XML root element.
        View view = inflater.inflate(R.layout.item_scroll_table_content_v1, null);
        return new FEScrollContentAdapter.VH(view, ctx);
    }

    public void setCallBack(FEScrollContentAdapter.RecyclerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Holds one body row; its views and its item adapter are reused across binds.
     */
    public class VH extends FEBaseVH<Report> {

        @BindView(R.id.ll_column)
        public LinearLayoutCompat llColumn;

        @BindView(R.id.rv)
        public RecyclerView rv;

        private final LinearLayoutManager linearLayoutManager;

        public VH(View itemView, Context context) {
            super(itemView, context);

            rv.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
            // This is the only point where a holder's RecyclerView is exposed to outside code.
            if (callBack != null) callBack.onRecyclerAttached(rv);
        }

        private final View.OnClickListener columnClickListener = (v) -> onColumnClick(v);

        private void onColumnClick(View v) {
            if (feScrollClickListener != null) {
                // The row index is found with indexOf, which returns the first entry equal to the
                // bound report, or -1 if the report is not in the list.
                feScrollClickListener.columnClick(getDatas().indexOf(data));
            }
        }

        private void onColumnChildClick(View v) {
            if (feScrollClickListener != null) {
                // The tag is the 0-based sub-column index set in setDataToView, and the cast
                // unboxes it to an int.
                feScrollClickListener.columnClick(getDatas().indexOf(data), (int) v.getTag());
            }
        }

        private final View.OnClickListener columnChildClickListener = (v) -> onColumnChildClick(v);

        /**
         * Builds a box sized to the column's measured width and height, with 16dp horizontal
         * padding, holding the label text.
         */
        private RelativeLayout getColumnBox(Report.Column column, boolean isChild) {
            RelativeLayout columnBox = new RelativeLayout(ctx);
            columnBox.setLayoutParams(new ViewGroup.LayoutParams(column.size.width, column.size.height));
            columnBox.setPadding(DensityUtils.dpToPx(16, ctx), 0, DensityUtils.dpToPx(16, ctx), 0);

            columnBox.addView(getColumnTv(column, isChild));

            return columnBox;
        }

        /**
         * The top-level header gets 14sp dark text with a 20dp top margin; sub-columns get 12sp
         * grey text and no margin.
         */
        private TextView getColumnTv(Report.Column column, boolean isChild) {
            TextView columnTv = new TextView(ctx);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            columnTv.setLayoutParams(lp);
            if (isChild) {
                columnTv.setTextSize(12);
                columnTv.setTextColor(ContextCompat.getColor(ctx, R.color.C_7E8086));
            } else {
                lp.topMargin = DensityUtils.dpToPx(20, ctx);
                columnTv.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
                columnTv.setTextSize(14);
            }
            if (column.hasIcon) {
                // Two spaces are appended, and the last one is replaced by the icon span. For
                // example, "Sales" becomes "Sales  " of length 7, the span covers index 6 to 7,
                // and one space remains as a gap before the icon.
                SpannableString spannableString = new SpannableString(column.label + "  ");
                Drawable columnDrawable = ContextCompat.getDrawable(ctx, isChild ? R.mipmap.ic_table_gray_tip : R.mipmap.ic_table_black_tip);
                // Bounds must be set, or the span would draw the drawable with empty bounds.
                columnDrawable.setBounds(0, 0, columnDrawable.getIntrinsicWidth(), columnDrawable.getIntrinsicHeight());
                spannableString.setSpan(new CenteredImageSpan(columnDrawable), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                columnTv.setText(spannableString);
            } else {
                columnTv.setText(column.label);
            }

            return columnTv;
        }

        private FEScrollContentItemAdapter feScrollContentItemAdapter;

        /**
         * Rebuilds the column block from scratch, then updates the horizontal list and its scroll
         * place.
         */
        @Override
        public void setDataToView() {
            super.setDataToView();
            // Holders are reused, so the column views from the previous report must be removed
            // first.
            llColumn.removeAllViews();

            RelativeLayout columnBox = getColumnBox(data.header, false);
            // Only columns with an icon react to clicks.
            if (data.header.hasIcon) columnBox.setOnClickListener(columnClickListener);
            llColumn.addView(columnBox);

            if (EmptyChecker.isNotEmptyList(data.header.subColumns)) {
                int index = 0;
                for (Report.Column column : data.header.subColumns) {
                    RelativeLayout subColumnBox = getColumnBox(column, true);
                    // The tag stores the loop index so that onColumnChildClick can report which
                    // sub-column was tapped.
                    subColumnBox.setTag(index);
                    if (column.hasIcon) subColumnBox.setOnClickListener(columnChildClickListener);
                    llColumn.addView(subColumnBox);
                    index++;
                }
            }

            // The first bind creates the item adapter with the rows and the row index, and passes
            // the listener at that moment. Later binds only update the index and the rows.
            if (feScrollContentItemAdapter == null) {
                feScrollContentItemAdapter = new FEScrollContentItemAdapter(ctx, data.rows, getDatas().indexOf(data));
                feScrollContentItemAdapter.setFeScrollClickListener(feScrollClickListener);
                rv.setAdapter(feScrollContentItemAdapter);
            } else {
                feScrollContentItemAdapter.setPosition(getDatas().indexOf(data));
                feScrollContentItemAdapter.replace(data.rows);
            }

            // Restores the place saved by FECombScrollTableView: width is the first item position
            // and height is the pixel offset.
            linearLayoutManager.scrollToPositionWithOffset(data.width, data.height);
        }

        @Override
        public void setData(Report model) {
            super.setData(model);
        }
    }

    public void setFeScrollClickListener(OnTableClickListener feScrollClickListener) {
        this.feScrollClickListener = feScrollClickListener;
    }

    /**
     * Implemented by whoever needs each holder's RecyclerView, for example to attach scroll
     * syncing.
     */
    public interface RecyclerCallBack {
        void onRecyclerAttached(RecyclerView recyclerView);
    }
}
