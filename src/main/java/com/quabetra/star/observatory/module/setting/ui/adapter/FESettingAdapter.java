/*
 * RecyclerView adapter that shows a list of strings, one per row. getVH inflates item_setting
 * without attaching it to the parent and wraps it in VH. VH's setDataToView runs the base step,
 * then writes the row's string into its tv TextView.
 */
package com.quabetra.star.observatory.module.setting.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import java.util.List;

public class FESettingAdapter extends FEBaseAdapter<String> {

    public FESettingAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public static class VH extends FEBaseVH<String> {

        @BindView(R.id.tv)
        public TextView tv;

        public VH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            // The base setDataToView runs first. data here is the string for this row's position.
            tv.setText(data);
        }
    }

    @Override
    public FEBaseVH<String> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_setting, parent, false), ctx);
    }
}
