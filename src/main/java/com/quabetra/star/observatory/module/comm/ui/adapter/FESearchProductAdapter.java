/*
 * Fills a list of product search results, one product name per row. Each row colours the first
 * occurrence of the current search text within the name using the theme colour. `setSearchText`
 * stores a normalised query that rows read when they bind. It does not refresh rows itself, so
 * rows keep their old highlight until they are bound again.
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
import com.quabetra.star.observatory.module.comm.entity.search.FESearchProductEntity;

import java.util.List;

/**
 * 货品搜索列表
 */
public class FESearchProductAdapter extends FEBaseAdapter<FESearchProductEntity> {
	/**
	 * Query with spaces removed, as prepared by `setSearchText`; null means rows show the plain
	 * name without colouring.
	 */
	private String searchText;

	public FESearchProductAdapter(Context ctx, List<FESearchProductEntity> data) {
		super(ctx, data);
	}

	@Override
	public FEBaseVH<FESearchProductEntity> getVH(ViewGroup viewGroup) {
		return new VH(inflater.inflate(R.layout.item_search_product, viewGroup, false), ctx);
	}

	public class VH extends FEBaseVH<FESearchProductEntity> {
		@BindView(R.id.tv)
		public TextView tv;

		public VH(View itemView, Context context) {
			super(itemView, context);
		}

		@Override
		public void setDataToView() {
			super.setDataToView();
			SpannableString string = new SpannableString(data.productName);
			if (searchText != null) {
				// The match is exact, case-sensitive and first-only. For example, the name "red
				// apple box" with the query "apple" gives index 4, so characters 4 to 9 are
				// coloured.
				int index = data.productName.indexOf(searchText);
				if (index >= 0) {
					ForegroundColorSpan spanColor = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.theme_color));
					string.setSpan(spanColor, index, index + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(string);
		}
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
		if (searchText != null) {
			// Trims and removes every space, so " red  box " becomes "redbox", which only matches
			// names written without those spaces. An all-space query becomes empty; it matches at
			// index 0 with a zero-length span, so nothing is coloured.
			this.searchText = searchText.trim().replace(" ", "");
		}
	}
}
