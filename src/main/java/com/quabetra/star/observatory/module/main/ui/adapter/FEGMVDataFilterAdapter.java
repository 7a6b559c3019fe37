/*
 * Lists filter options as text rows and marks the row at selectedIndex with the theme color. The
 * holder compares each row's position with selectedIndex while binding. setSelectedIndex changes
 * the index and redraws every row.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import java.util.List;

/**
 * @desc 筛选项适配器
 */
public class FEGMVDataFilterAdapter extends FEBaseAdapter<String> {

    /**
     * Position of the highlighted option, starting at the first row. Any index that is not a row
     * position leaves every row in the normal color.
     */
    public int selectedIndex = 0;

    public FEGMVDataFilterAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public FEBaseVH<String> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_gmv_data_filter, parent, false), ctx);
    }

    public class VH extends FEBaseVH<String> {
        @BindView(R.id.tv)
        public TextView tv;

        public VH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            tv.setText(data);
            // The position comes from indexOf, which returns the first equal string. If an option
            // appears twice, both copies compare the first copy's position, so only the first copy
            // can be highlighted.
            if(getDatas().indexOf(data) == selectedIndex) {
                tv.setTextColor(ContextCompat.getColor(ctx, R.color.theme_color));
            } else {
                tv.setTextColor(ContextCompat.getColor(ctx, R.color.C_343A4A));
            }
        }
    }

    /**
     * Redraws all rows, so the row that was highlighted before goes back to the normal color too.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
