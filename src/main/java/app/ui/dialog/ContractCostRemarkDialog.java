/*
 * Shows a fixed, read-only table of five amount ranges and their percentages in a dialog that
 * closes from its single button. The rows are built in code, not in the layout: initView inflates
 * the frame, asks createRow for each two-column row and appends the rows to ll_content in the
 * order listed. onCreate then widens the window to a share of the screen.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

public class ContractCostRemarkDialog extends Dialog {

    public ContractCostRemarkDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initView();
    }


    /**
     * Runs from the constructor, so the rows exist before the dialog is first shown. Range labels
     * and rates are literal strings, so changing a tier means editing both arguments of the
     * matching call here.
     */
    public final void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_contract_cost_remark, null);
        LinearLayoutCompat llContent = view.findViewById(R.id.ll_content);
        llContent.addView(createRow("0 ≤ 2,000", "5%"));
        llContent.addView(createRow("2,000 ≤ 4,000", "8%"));
        llContent.addView(createRow("4,000 ≤ 6,000", "10%"));
        llContent.addView(createRow("6,000 ≤ 10,000", "12%"));
        llContent.addView(createRow("10,000以上", "15%"));
        setContentView(view);
        view.findViewById(R.id.btn_sure).setOnClickListener(this::onSureClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is 91% of the screen in pixels, truncated by the cast: a 1080-pixel-wide display
        // gives 982.8, so 982.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.91);
        getWindow().setAttributes(layoutParams);
    }

    private void onSureClick(View view) {
        dismiss();
    }

    public final View createRow(String col1, String col2) {
        LinearLayout layout = new LinearLayout(getContext());
        TextView tvCol1 = new TextView(getContext());
        tvCol1.setTextSize(14);
        tvCol1.setTextColor(ContextCompat.getColor(getContext(), R.color.C_7E8086));
        tvCol1.setText(col1);
        // Width 0 with weight 1 on both cells splits each row into two equal halves whatever the
        // text length.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(tvCol1, param);
        TextView tvCol2 = new TextView(getContext());
        tvCol2.setTextSize(14);
        tvCol2.setTextColor(ContextCompat.getColor(getContext(), R.color.C_7E8086));
        tvCol2.setText(col2);
        layout.addView(tvCol2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return layout;
    }
}
