/*
 * Feeds a list of report rows into a strip of title cells, one cell per row. getVH inflates each
 * cell from the section item layout. Each holder's setDataToView sizes its text view to that row's
 * own size, right-aligns the text, and shows a trailing arrow only for indented rows.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import app.model.table.report.Report;

import java.util.List;

public class FEScrollSectionAdapter extends FEBaseAdapter<Report.Row> {
    public FEScrollSectionAdapter(Context context, List<Report.Row> data) {
        super(context, data);
    }

    @Override
    public FEBaseVH<Report.Row> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_scroll_table_section_v1, parent, false), ctx);
    }

    public static class VH extends FEBaseVH<Report.Row> {
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        /**
         * This initializer runs after the base constructor returns, so it reads the inherited ctx
         * field; one drawable instance is then reused for every bind of this holder.
         */
        private final Drawable nextDrawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_table_next);


        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            // A drawable given to setCompoundDrawables is drawn within its bounds, so the bounds
            // are fixed once here at the drawable's intrinsic size.
            nextDrawable.setBounds(0, 0, nextDrawable.getIntrinsicWidth(), nextDrawable.getIntrinsicHeight());
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
            // Each cell takes the pixel size carried by its row, so cells can differ in width; the
            // mutated params are set back to request a new layout.
            layoutParams.width = data.size.width;
            layoutParams.height = data.size.height;
            tvTitle.setLayoutParams(layoutParams);
            tvTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tvTitle.setText(data.text);

            // The else branch clears the arrow, because a recycled holder may still show it from
            // an earlier indented row.
            if (data.indented) {
                tvTitle.setCompoundDrawables(null, null, nextDrawable, null);
            } else {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
