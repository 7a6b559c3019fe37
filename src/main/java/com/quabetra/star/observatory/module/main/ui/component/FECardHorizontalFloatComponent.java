/*
 * Renders a row of comparison items, each a label with a signed percentage change, plus an
 * optional top amount and coupon-income line. setDataToView rebuilds the row from the inherited
 * list of key/value entities: one entry gets a compact horizontal item, and several entries share
 * the width equally in taller items. getFloatItemView formats each value, sizes the sign, integer
 * and fraction parts with spans, and picks an up, down or zero background. The top section and
 * coupon text have their own setters.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentEntity;

import app.util.EmptyChecker;
import app.util.DensityUtils;
import app.util.PlaceholderTextUtils;

import java.util.List;

public class FECardHorizontalFloatComponent extends FEBaseComponent<List<FECardComponentEntity>> {
    @BindView(R.id.ll_horizontal_float)
    public LinearLayoutCompat llHorizontalFloat;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.tv_top_tip)
    public TextView tvTopTip;
    @BindView(R.id.tv_top_value)
    public TextView tvTopValue;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;


    public FECardHorizontalFloatComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_card_horizontal_float;
    }


    public void setTopTip(String data) {
        tvTopTip.setText(data);
    }

    /**
     * Only makes the top section visible. Nothing here hides it again.
     */
    public void showTop() {
        llTop.setVisibility(View.VISIBLE);
    }

    public void setTopValue(String amount) {
        SpannableString ss = new SpannableString(amount);
        // Shrinks everything after the first dot to 14dp. For "1234.56" the dot is at index 4, so
        // "56" is spanned. With no dot, indexOf gives -1 and the whole string is shrunk.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        ss.setSpan(span, amount.indexOf(".") + 1, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTopValue.setText(ss);
    }

    public void setCouponValue(String couponIncome) {
        // A null income hides the coupon line, and any other value shows it with its prefix.
        if (couponIncome == null) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setText(String.format("含券收入%s", couponIncome));
            tvCoupon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDataToView() {
        // Clears the old items first so repeated calls do not stack rows.
        llHorizontalFloat.removeAllViews();
        if (EmptyChecker.isNotEmptyList(data)) {
            // One entry uses a 40dp row with 16dp left padding and a wrap-content item. More
            // entries use a 61dp row with no padding, and each item gets weight 1.
            boolean isHorizontal = data.size() == 1;
            ViewGroup.LayoutParams lp = llHorizontalFloat.getLayoutParams();
            lp.height = DensityUtils.dp2px(isHorizontal ? 40 : 61, context);
            llHorizontalFloat.setLayoutParams(lp);
            llHorizontalFloat.setPadding(isHorizontal ? DensityUtils.dp2px(16, context) : 0, 0, 0, 0);
            for (FECardComponentEntity something : data) {
                llHorizontalFloat.addView(getFloatItemView(something.key, something.value, isHorizontal));
            }
        }
    }

    private View getFloatItemView(String key, String value, boolean horizontal) {
        View view = inflater.inflate(horizontal ? R.layout.layout_home_horizontal_gmv_compare_item : R.layout.layout_home_gmv_compare_item, null);
        if (horizontal) {
            view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        } else {
            view.setLayoutParams(new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1));
        }
        TextView tvRemark = view.findViewById(R.id.tv_remark);
        TextView tvDataFloat = view.findViewById(R.id.tv_data_float);
        tvRemark.setText(key);
        // Placeholder values are shown as they are, with no drawable and the zero background, and
        // skip parsing.
        if (PlaceholderTextUtils.isPlaceholder(value)) {
            tvDataFloat.setText(value);
            tvDataFloat.setCompoundDrawablesRelative(null, null, null, null);
            view.setBackgroundResource(R.drawable.bg_data_zero);
        } else {
            // Any other value must be numeric, or parseDouble throws NumberFormatException. Only
            // negative numbers mark the text selected.
            double num = Double.parseDouble(value);
            tvDataFloat.setSelected(num < 0);
            // "3.25" becomes "+3.25%", "-1.5" stays "-1.5%", and "0" becomes "0.0%".
            value = String.format("%s%%", num > 0 ? "+" + num : String.valueOf(num));
            SpannableString ss = new SpannableString(value);
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(10, true);
            // The first character, the sign or the leading zero, is set to 10dp.
            ss.setSpan(span1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(14, true);
            // For "+3.25%" the spans cover "+" (0-1), "3." (1-3) and "25%" (3-6). For zero the
            // second span starts at 0 and so also covers the first character.
            ss.setSpan(span2, num != 0 ? 1 : 0, value.indexOf(".") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(14, true);
            ss.setSpan(span3, value.indexOf(".") + 1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDataFloat.setText(ss);
            // Only a zero value loses its compound drawable, and a placeholder value also loses it
            // above.
            if (num == 0) {
                tvDataFloat.setCompoundDrawablesRelative(null, null, null, null);
            }
            // The background follows the sign: up, zero or down.
            if (num > 0) {
                view.setBackgroundResource(R.drawable.bg_data_up);
            } else if (num == 0) {
                view.setBackgroundResource(R.drawable.bg_data_zero);
            } else {
                view.setBackgroundResource(R.drawable.bg_data_down);
            }
        }
        return view;
    }
}
