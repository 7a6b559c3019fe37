/*
 * Fills a list of search results, showing each item's `shelfName` in the `item_store_point` row
 * layout. The first occurrence of `searchText` in the name is coloured with the theme colour.
 * Unlike the product adapter, the query is stored exactly as given, without trimming or space
 * removal. It can be set through the public field or `setSearchText`. Rows read it only while
 * binding.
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
import com.quabetra.star.observatory.module.comm.entity.search.FESearchPointEntity;

import app.util.EmptyChecker;

import java.util.List;

/**
 * 单位搜索
 */
public class FEStorePointSearchAdapter extends FEBaseAdapter<FESearchPointEntity> {
    /**
     * Read by every row during binding; changing it does not redraw rows that are already shown.
     */
    public String searchText;

    public FEStorePointSearchAdapter(Context ctx, List<FESearchPointEntity> data) {
        super(ctx, data);
    }

    @Override
    public FEBaseVH<FESearchPointEntity> getVH(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.item_store_point, viewGroup, false), ctx);
    }

    public class VH extends FEBaseVH<FESearchPointEntity> {
        @BindView(R.id.tv_name)
        public TextView tvName;

        public VH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            SpannableString string = new SpannableString(data.shelfName);
            // Highlighting is skipped for a query that `EmptyChecker` reports as empty. Otherwise
            // the match is exact and case-sensitive: the shelf "A-12 left" with the query "12"
            // colours characters 2 to 4.
            if (EmptyChecker.isNotEmpty(searchText)) {
                int index = data.shelfName.indexOf(searchText);
                if (index >= 0) {
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.theme_color));
                    string.setSpan(spanColor, index, index + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvName.setText(string);
        }
    }

    /**
     * Only stores the value; the caller has to trigger a rebind for visible rows to update their
     * highlight.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
