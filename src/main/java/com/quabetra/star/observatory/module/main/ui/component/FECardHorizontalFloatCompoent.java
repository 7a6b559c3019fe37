/*
 * Renders a card section with a top tip/value row and a horizontal strip of change-percentage
 * items, one inflated view per FECardComponentEntity key/value pair. setDataToView rebuilds the
 * strip from data on each call. setTopTip, setTopValue and showTop fill and reveal the top row
 * independently of the strip.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseCompoent;
import com.quabetra.star.observatory.module.main.entity.FECardComponentEntity;

import app.util.DensityUtils;
import app.util.EmptyChecker;

import java.util.List;

public class FECardHorizontalFloatCompoent extends FEBaseCompoent<List<FECardComponentEntity>> {

  @BindView(R.id.ll_horizontal_float)
  public LinearLayoutCompat llHorizontalFloat;

  @BindView(R.id.ll_top)
  public LinearLayout llTop;
  @BindView(R.id.tv_top_tip)
  public TextView tvTopTip;
  @BindView(R.id.tv_top_value)
  public TextView tvTopValue;

  public FECardHorizontalFloatCompoent(Context context) {
    super(context);
  }

  @Override public int getLayoutContentId() {
    return R.layout.layout_card_horizontal_float;
  }

  @Override public void setDataToView(){
    // Clearing first lets setDataToView run repeatedly without duplicating items. With no entries
    // the strip stays empty and keeps its previous height and padding.
    llHorizontalFloat.removeAllViews();
    View floatItemView;
    if (EmptyChecker.isNotEmptyList(data)) {
      //只有一个item时，改变布局方式和TextView的大小
      boolean isSingle = data.size() == 1;

      ViewGroup.LayoutParams layoutParams = llHorizontalFloat.getLayoutParams();
      // One item gives a 40dp strip with 16dp left padding; two or more give 76dp with no padding.
      layoutParams.height = DensityUtils.dp2px(isSingle ? 40 : 76, context);
      llHorizontalFloat.setLayoutParams(layoutParams);
      llHorizontalFloat.setPadding(isSingle ? DensityUtils.dp2px(16, context) : 0,0,0,0);

      for (FECardComponentEntity data : data) {
        floatItemView = getFloatItemView(data.key, data.value, isSingle);
        llHorizontalFloat.addView(floatItemView);
      }
    }
  }

  public void setTopTip(String topTip) {
    tvTopTip.setText(topTip);
  }
  public void setTopValue(String topValue) {
    SpannableString ss = new SpannableString(topValue);
    // Shrinks everything after the first dot to 14sp, so "1234.56" shows "56" smaller. With no
    // dot, indexOf gives -1, so the span starts at 0 and covers the whole text.
    ss.setSpan(new AbsoluteSizeSpan(14, true), topValue.indexOf(".") + 1, topValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvTopValue.setText(ss);
  }

  public void showTop() {
    llTop.setVisibility(View.VISIBLE);
  }

  private View getFloatItemView(String key, String value, boolean isSingle) {
    View floatItemView =
        inflater.inflate(isSingle ? R.layout.layout_home_horizontal_gmv_compare_item : R.layout.layout_home_gmv_compare_item, null);
    // A single item wraps its width. Several items get width 0 and weight 1, so they share the
    // strip equally.
    floatItemView.setLayoutParams(isSingle ? new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) : new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1));
    TextView tvRemark = floatItemView.findViewById(R.id.tv_remark);
    TextView tvDataFloat = floatItemView.findViewById(R.id.tv_data_float);

    tvRemark.setText(key);

    // The literal "-" is shown as is with no drawables. Any other value must parse as a double.
    if(value.equals("-")){
      tvDataFloat.setText(value);
      tvDataFloat.setCompoundDrawablesRelative(null,null,null,null);
    } else {
      double floatValue = Double.parseDouble(value);

      tvDataFloat.setSelected(floatValue < 0); //load selector drawable

      String dataFloatText;
      if (floatValue > 0) {
        // Positive values gain a plus sign, so 12.34 becomes "+12.34%". Negatives keep their
        // minus, as in "-3.5%".
        dataFloatText = String.format("%s%%", "+" + floatValue);
      } else {
        dataFloatText = String.format("%s%%", String.valueOf(floatValue));
      }

      SpannableString spannableString = new SpannableString(dataFloatText);

      // The first character (the sign) gets 10sp, the text up to and including the dot gets 16sp,
      // and the decimals and percent sign get 12sp. For 0 the text is "0.0%", so the 16sp span
      // starts at 0 and also covers the first character.
      spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan(16, true), floatValue == 0 ? 0 : 1,dataFloatText.indexOf(".") + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan(12, true), dataFloatText.indexOf(".") + 1, dataFloatText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      tvDataFloat.setText(spannableString);

      if (floatValue == 0) {
        tvDataFloat.setCompoundDrawablesRelative(null, null, null, null);
      }
    }

    return floatItemView;
  }
}
