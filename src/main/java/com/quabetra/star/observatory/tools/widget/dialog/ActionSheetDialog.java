/*
 * A Dialog holding an adapter for a list of strings. Each row is inflated from item_action_sheet,
 * and VH puts the row's string into its tv_item text view. The adapter is an inner, non-static
 * class, so it builds rows with the enclosing dialog's layout inflater.
 */
package com.quabetra.star.observatory.tools.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;

import java.util.List;

/**
 * Desc：选项列表对话框
 */
public class ActionSheetDialog extends Dialog {

    protected ActionSheetDialog(Context context) {
        super(context);
    }

    public class ActionSheetAdapter extends FEBaseAdapter<String> {

        public ActionSheetAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public FEBaseVH<String> getVH(ViewGroup parent) {
            // Inflated with no parent. ctx is taken from the base adapter.
            return new VH(ActionSheetDialog.this.getLayoutInflater().inflate(R.layout.item_action_sheet,null),ctx);
        }

        public class VH extends FEBaseVH<String> {
            private TextView tv;
            public VH(View itemView, Context ctx) {
                super(itemView, ctx);
                tv = itemView.findViewById(R.id.tv_item);
            }

            @Override
            public void setDataToView() {
                // The base step runs first, then the bound string is shown in the row.
                super.setDataToView();
                tv.setText(data);
            }
        }
    }
}
