/*
 * Renders a statistics card with a headline value and one or two compare values. The isVertical
 * constructor argument picks between two layouts, so view setup runs explicitly once that field is
 * set. setDataToView fills the texts from the bound entity, or with placeholders when it is null,
 * formats each compare value through setDataToFloatView, and picks the card background from the
 * sign of extendCompareValue. setRealTime decides whether the extended compare row is visible, and
 * only takes effect on the next setDataToView.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.main.entity.comm.FECardStatisticsEntity;

import app.util.PlaceholderTextUtils;
import app.ui.text.CenteredImageSpan;

import java.util.Locale;

/**
 * desc:数据统计 卡片模块
 */
public class FECardStatisticsComponent extends FEBaseComponent<FECardStatisticsEntity> {
  /**
   * 是否实时
   */
  private boolean isRealTime;

  /**
   * 是否竖直
   */
  private final boolean isVertical;

  /**
   * 提示
   */
  @BindView(R.id.tv_tip)
  public TextView tvTip;
  /**
   * 数值
   */
  @BindView(R.id.tv_rate)
  public TextView tvRate;
  /**
   * 对比 文案
   */
  @BindView(R.id.tv_compare_remark)
  public TextView tvCompareRemark;
  /**
   * 对比 值
   */
  @BindView(R.id.tv_compare_value)
  public TextView tvCompareValue;

  /**
   * 扩展的 对比 文案
   */
  @BindView(R.id.tv_extend_compare_remark)
  public TextView tvExtendCompareRemark;
  /**
   * 扩展的 对比 值
   */
  @BindView(R.id.tv_extend_compare_value)
  public TextView tvExtendCompareValue;

  /**
   * 背景相关的 容器
   */
  @BindView(R.id.rl_content)
  public RelativeLayout rlContent;

  /**
   * Returns false; view setup comes from the constructor's own configView call instead.
   */
  @Override
  public boolean isAutoConfigView() {
    return false;
  }


  public FECardStatisticsComponent(Context context) {
    this(context, false);
  }

  public FECardStatisticsComponent(Context context, boolean isVertical) {
    super(context);
    this.isVertical = isVertical;
    // Must come after the isVertical assignment, since getLayoutContentId reads it to choose the
    // layout.
    this.configView();
  }


  @Override
  public int getLayoutContentId() {
    return isVertical ? R.layout.layout_vertical_card_statistics : R.layout.layout_card_statistics;
  }


  @Override
  public void setDataToView() {
    // The extended compare row is shown only in real-time mode, whatever the data.
    boolean isOneDayAgo = isRealTime;
    if (isOneDayAgo) {
      tvExtendCompareRemark.setVisibility(View.VISIBLE);
      tvExtendCompareValue.setVisibility(View.VISIBLE);
    } else {
      tvExtendCompareRemark.setVisibility(View.GONE);
      tvExtendCompareValue.setVisibility(View.GONE);
    }
    // With no data, every text shows the placeholder and both compare values lose their indicator
    // and take the neutral grey colour.
    if (this.data == null) {
      tvTip.setText(PlaceholderTextUtils.getPlaceholder());
      tvRate.setText(PlaceholderTextUtils.getPlaceholder());
      tvCompareRemark.setText(PlaceholderTextUtils.getPlaceholder());
      tvCompareValue.setText(PlaceholderTextUtils.getPlaceholder());
      tvExtendCompareValue.setText(PlaceholderTextUtils.getPlaceholder());
      tvExtendCompareRemark.setText(PlaceholderTextUtils.getPlaceholder());
      this.tvCompareValue.setCompoundDrawables(null, null, null, null);
      this.tvCompareValue.setTextColor(ContextCompat.getColor(context, R.color.C_80848E));
      this.tvExtendCompareValue.setCompoundDrawables(null, null, null, null);
      this.tvExtendCompareValue.setTextColor(ContextCompat.getColor(context, R.color.C_80848E));
    } else {
      tvTip.setText(this.data.title);
      // Whole numbers are truncated to int, so 12.7 shows "12"; otherwise one decimal plus a
      // percent sign, so 12.34 shows "12.3%". Locale.CHINA keeps "." as the decimal separator.
      String rateStr = data.isNum ? String.valueOf((int) data.value) : String.format(Locale.CHINA, "%.1f%%", data.value);
      tvRate.setText(rateStr);
      tvCompareRemark.setText(this.data.compareStr);
      tvExtendCompareRemark.setText(this.data.extendCompareStr);
      //对比值浮动
      setDataToFloatView(this.tvCompareValue, this.data.compareValue,this.data.isNum);
      //扩展对比值浮动
      setDataToFloatView(this.tvExtendCompareValue, this.data.extendCompareValue,this.data.isNum);
      // showArrow reads tvRate's current text, so it must run after tvRate is set above.
      if(data.isShowArrow){
        showArrow();
      }
    }
    // The background follows only extendCompareValue: positive gives the up background, negative
    // the down one, and zero or null data the zero one.
    if (this.data != null && this.data.extendCompareValue != 0) {
      if (this.data.extendCompareValue > 0) {
        rlContent.setBackgroundResource(R.drawable.bg_data_up);
      } else {
        rlContent.setBackgroundResource(R.drawable.bg_data_down);
      }
    } else {
      rlContent.setBackgroundResource(R.drawable.bg_data_zero);
    }
  }

  /**
   * desc:设置是否实时
   */
  public void setRealTime(boolean realTime) {
    isRealTime = realTime;
  }

  /**
   * desc:设置显示右箭头
   */
  public void showArrow() {
    Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_data_card_arrow_right);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    // A trailing space is appended and covered by the centred arrow image; each call adds another
    // arrow, because it builds on whatever text tvRate holds.
    SpannableString spannableString = new SpannableString(tvRate.getText().toString() + " ");
    spannableString.setSpan(new CenteredImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvRate.setText(spannableString);
  }

  /**
   * desc:设置数据点位的展示
   */
  private void setDataToFloatView(TextView tvView, double value, boolean isNum) {
    // Starts from the state-list colour; a zero value later overrides it with plain grey.
    tvView.setTextColor(ContextCompat.getColorStateList(context, R.color.color_data_float));
    Drawable drawable = value == 0 ? null : ContextCompat.getDrawable(context, R.drawable.indicator_data_float);
    if (drawable != null) {
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      tvView.setCompoundDrawables(null, null, drawable, null);
    } else {
      tvView.setCompoundDrawables(null, null, drawable, null);
    }
    // Same formatting as the headline, plus a "+" prefix for positive values; for example 2.46
    // shows "+2.5%", and with isNum -4.9 shows "-4".
    String disp = isNum ? String.valueOf((int) value) : String.format(Locale.CHINA, "%.1f%%", value);
    if (value > 0) {
      disp = "+" + disp;
    }
    tvView.setText(disp);
    if (value == 0) {
      tvView.setCompoundDrawables(null, null, null, null);
      tvView.setTextColor(ContextCompat.getColor(context, R.color.C_80848E));
    } else {
      // Selected marks a negative value, so the colour state list can resolve its selected-state
      // colour; positive values leave the view unselected.
      tvView.setSelected(value < 0);
    }
  }
}
