/*
 * Renders one table row's cells, one TableSection.Settings per cell, in a horizontal list. Each
 * bind sizes the cell from sectionWidths by the cell's position and resets paint flags and click
 * handlers left by a recycled view. It then picks one of three styles. Bold cells become
 * underlined, theme-colored links that report row and column to the listener. Highlighted cells
 * show a signed, color-coded number, and all other cells use plain dark text. The owning row
 * adapter supplies rowIndex and the widths.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.model.table.TableSection;
import app.ui.table.listener.OnRangeSelectListener;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import java.util.List;

public class FEScrollContentItemAdapter extends FEBaseAdapter<TableSection.Settings> {
    private int[] sectionWidths;
    private OnRangeSelectListener feScrollClickListener;
    private int rowIndex;

    public FEScrollContentItemAdapter(Context context, List<TableSection.Settings> datas) {
        super(context, datas);
    }

    @Override
    public FEBaseVH<TableSection.Settings> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_scroll_table_content_item, parent, false), ctx);
    }

    public class VH extends FEBaseVH<TableSection.Settings> {

        @BindView(R.id.tv)
        public TextView tv;
        @BindView(R.id.rl_root_view)
        public RelativeLayout rlRootView;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            ViewGroup.LayoutParams params = rlRootView.getLayoutParams();
            // The width array must cover every cell position. The position is the first index
            // equal to data.
            params.width = sectionWidths[FEScrollContentItemAdapter.this.getDatas().indexOf(data)];
            rlRootView.setLayoutParams(params);
            tv.setText(data.text);
            // default TextView paint flags (no underline)
            tv.getPaint().setFlags(1283);
            // Without this, a recycled holder would keep an earlier bold cell's click handler.
            tv.setOnClickListener(null);
            rlRootView.setOnClickListener(null);
            if (!data.visible) {
                tv.setTypeface(Typeface.DEFAULT);
            }
            // A "-" cell skips both styled branches, so it never reaches parseDouble and is never
            // clickable.
            if (data.bold && !data.text.equals("-")) {
                tv.setTextColor(ContextCompat.getColor(ctx, R.color.theme_color));
                // setFlags replaces every flag, so the next line turns anti-aliasing back on.
                tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv.getPaint().setAntiAlias(true);
                rlRootView.setOnClickListener(this::onCellClick);
            } else if (data.highlighted && !data.text.equals("-")) {
                // The text must be numeric once % is removed, or parseDouble throws. For example,
                // "1.5%" gives 1.5 and shows as "+1.5%" in C_E34D59, "-0.3%" stays as is in
                // C_078D5C, and "0%" uses C_1A1A1A.
                double d = Double.parseDouble(data.text.replace("%", ""));
                if (d > 0) {
                    tv.setText(String.format("+%s", data.text));
                }
                if (d == 0) {
                    tv.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
                } else {
                    tv.setTextColor(ContextCompat.getColor(ctx, d > 0 ? R.color.C_E34D59 : R.color.C_078D5C));
                }
            } else {
                tv.setTextColor(ContextCompat.getColor(ctx, R.color.C_1A1A1A));
            }
        }

        private void onCellClick(View view) {
            if (feScrollClickListener != null) {
                // Does nothing when no listener is set. The column is the cell's position in this
                // row's list.
                feScrollClickListener.onRangeSelected(rowIndex, FEScrollContentItemAdapter.this.getDatas().indexOf(data));
            }
        }
    }

    public void setSectionWidths(int[] sectionWidths) {
        this.sectionWidths = sectionWidths;
    }

    public void setFeScrollClickListener(OnRangeSelectListener feScrollClickListener) {
        this.feScrollClickListener = feScrollClickListener;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
}
