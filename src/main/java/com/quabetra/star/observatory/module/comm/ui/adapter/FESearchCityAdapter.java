/*
 * Lists cities and colours the first occurrence of the current search text in each name with the
 * theme colour. setSearchText normalises the query, and every row reads it from the shared field
 * when bound.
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
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;

import java.util.List;

public class FESearchCityAdapter extends FEBaseAdapter<FECityEntity> {

    public String searchText;

    public FESearchCityAdapter(Context ctx, List<FECityEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public FEBaseVH<FECityEntity> getVH(ViewGroup parent) {
        // Inflating with the parent but not attaching applies the row XML's layout params.
        return new VH(inflater.inflate(R.layout.item_search_city, parent, false), ctx);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        if (searchText != null){
            // Removes every space, not only those at the ends, and trim also drops other
            // surrounding whitespace. Example: " ab c " becomes "abc".
            this.searchText = searchText.trim().replace(" ", "");
        }
    }

    public class VH extends FEBaseVH<FECityEntity>{

        @BindView(R.id.tv_city)
        public TextView tvCity;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();

            SpannableString spannableString = new SpannableString(data.name);
            if (searchText != null){
                // Only the first, case-sensitive occurrence is coloured, and names without the
                // text are shown plain.
                int find = data.name.indexOf(searchText);
                if (find >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.theme_color)), find, find + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            tvCity.setText(spannableString);
        }
    }

}
