/*
 * Fills a list of store filter results, showing each entity's `areaName` with the first occurrence
 * of `searchText` coloured by the theme colour. It reuses the `item_store_point` row layout, whose
 * holder here binds both a name and a type view. The query is kept unchanged and read by each row
 * when it binds, so setting it does not refresh rows already on screen.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.search.FEFilterStoreEntity;

import app.util.EmptyChecker;

import java.util.List;

/**
 * 单位搜索
 */
public class FEStoreSearchAdapter extends FEBaseAdapter<FEFilterStoreEntity> {
    public String searchText;

    public FEStoreSearchAdapter(Context ctx, List<FEFilterStoreEntity> data) {
        super(ctx, data);
    }

    @Override
    public FEBaseVH<FEFilterStoreEntity> getVH(ViewGroup viewGroup) {
        // Uses the same layout as the point adapter; its binding requires that this layout contain
        // both `tv_name` and `tv_type`.
        return new VH(inflater.inflate(R.layout.item_store_point, viewGroup, false), ctx);
    }

    public class VH extends FEBaseVH<FEFilterStoreEntity> {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_type)
        public TextView tvType;

        public VH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            SpannableString string = new SpannableString(data.areaName);
            // An empty query leaves the name plain. For the area "North Hall" with the query
            // "Hall", `indexOf` gives 6, so characters 6 to 10 are coloured; the match is
            // case-sensitive and first-only.
            if (EmptyChecker.isNotEmpty(searchText)) {
                int index = data.areaName.indexOf(searchText);
                if (index >= 0) {
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.theme_color));
                    string.setSpan(spanColor, index, index + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvName.setText(string);
        }
    }

    /**
     * Stores the query without normalisation; visible rows update only after they are bound again.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
