/*
 * Lists caller-supplied title/content tips in a dialog that cannot be cancelled and closes from
 * its one button. Each showTips call clears the previous rows, inflates one item view per
 * FETipEntity in list order, optionally sets the heading and shows the window. One instance can
 * therefore be reused for different lists.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.FETipEntity;

import app.util.EmptyChecker;

import java.util.List;

public class TipDialog extends Dialog {

    public LinearLayoutCompat llContent;
    public TextView titleView;

    public TipDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initView();
    }


    public final void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        llContent = view.findViewById(R.id.ll_content);
        titleView = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.btn_sure).setOnClickListener(this::onSureClick);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showTips(List<FETipEntity> data) {
        showTipsWithTitle(data, null);
    }

    public void showTipsWithTitle(List<FETipEntity> data, String title) {
        llContent.removeAllViews();
        for (FETipEntity item : data) {
            View view = createItemView(item);
            llContent.addView(view);
        }
        // A null title leaves whatever heading is already shown, from the layout or an earlier
        // call. An empty list still shows the dialog, with no rows.
        if (title != null) {
            titleView.setText(title);
        }
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 91% of screen width: on a 1440-pixel display the window is 1310 pixels (1310.4
        // truncated).
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.91);
        getWindow().setAttributes(layoutParams);
    }


    private void onSureClick(View view) {
        dismiss();
    }

    public final View createItemView(FETipEntity item) {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_tip_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // When EmptyChecker does not report the title as non-empty, the title view is collapsed
        // with GONE so only the content line takes space.
        if (!EmptyChecker.isNotEmpty(item.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.title);
        }
        tvContent.setText(item.content);
        return view;
    }
}
