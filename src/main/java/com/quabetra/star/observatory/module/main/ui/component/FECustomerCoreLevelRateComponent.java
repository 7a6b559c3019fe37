/*
 * Customer level-rate card made of a donut progress with its percentage text and a row of
 * label/value pairs, one pair per list item. setDataToView resets the row container, drives the
 * donut from data.rate and rebuilds the pairs. setRemark sets the caption text on its own. The
 * bold display font is loaded once from assets in the constructor and reused for every value text.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerCoreLevelRateEntity;
import com.quabetra.star.observatory.tools.widget.progress.DonutProgress;

import app.util.DensityUtils;
import app.util.EmptyChecker;

import java.util.Iterator;
import java.util.Locale;

public class FECustomerCoreLevelRateComponent extends FEBaseComponent<FECustomerCoreLevelRateEntity> {
    @BindView(R.id.ll_level)
    public LinearLayoutCompat llLevel;
    @BindView(R.id.progress)
    public DonutProgress progress;
    private final Typeface typeface;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_progress_value)
    public TextView tvProgressValue;

    public FECustomerCoreLevelRateComponent(Context context) {
        super(context);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "google_sans_display_bold.ttf");
    }

    /**
     * Builds one horizontal pair: the item's remark in 10sp grey, then its value in 14sp with the
     * bold font, 4dp to the right.
     */
    private View getItemView(FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity fECustomerCoreLevelRateItemEntity) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        // Aligns the 10sp label with the taller 14sp value.
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(this.context);
        textView.setTextSize(10.0f);
        textView.setTextColor(this.context.getResources().getColor(R.color.C_7E8086));
        textView.setText(fECustomerCoreLevelRateItemEntity.remark);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dpToPx(4, this.context);
        TextView textView2 = new TextView(this.context);
        textView2.setLayoutParams(layoutParams);
        textView2.setTextColor(this.context.getResources().getColor(R.color.C_1A1A1A));
        textView2.setTextSize(14.0f);
        textView2.setTypeface(this.typeface);
        textView2.setText(fECustomerCoreLevelRateItemEntity.value);
        linearLayout.addView(textView);
        linearLayout.addView(textView2);
        return linearLayout;
    }

    @Override // com.quabetra.star.observatory.module.base.component.FEBaseComponent
    public void configView() {
        super.configView();
        // Only the finished arc colour is set here; the progress value comes from setDataToView.
        this.progress.setFinishedStrokeColor(this.context.getResources().getColor(R.color.theme_color));
    }

    @Override // com.quabetra.star.observatory.module.base.component.FEBaseComponent
    public int getLayoutContentId() {
        return R.layout.layout_customer_core_level_rate;
    }

    @Override // com.quabetra.star.observatory.module.base.component.FEBaseComponent
    public void setDataToView() {
        // Rows are removed before the null check, so repeated calls, or a call with no data, never
        // leave old items stacked.
        this.llLevel.removeAllViews();
        if (this.data == null) {
            return;
        }
        if (this.data.rate != null) {
            // The rate is converted to a float through its string form: 45.67 sets the donut to
            // 45.67 and the text to "45.7%". With no rate, the donut is empty and the text shows a
            // dash.
            this.progress.setProgress(Float.parseFloat(String.valueOf(this.data.rate)));
            this.tvProgressValue.setText(String.format(Locale.CHINA, "%.1f%%", this.data.rate));
        } else {
            this.progress.setProgress(0.0f);
            this.tvProgressValue.setText("-");
        }
        // An empty list hides the row area but keeps its space, and the donut values set above
        // stay in place.
        if (!EmptyChecker.isNotEmptyList(this.data.list)) {
            this.llLevel.setVisibility(View.INVISIBLE);
            return;
        }
        this.llLevel.setVisibility(View.VISIBLE);
        Iterator<FECustomerCoreLevelRateEntity.FECustomerCoreLevelRateItemEntity> iterator = this.data.list.iterator();
        while (iterator.hasNext()) {
            this.llLevel.addView(getItemView(iterator.next()));
        }
    }

    /**
     * tvProgress is never touched by setDataToView, so this text survives data updates.
     */
    public void setRemark(String str) {
        this.tvProgress.setText(str);
    }
}
