/*
 * Shows a health state card. The Boolean data chooses the background, icon and text colours, while
 * setDatas fills the pool-progress percentage and the GMV float amount with its label. The two
 * calls are independent, so colours and texts can be set in either order.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;

import app.util.PlaceholderTextUtils;
import app.observatory.config.UnitFormatter;

public class FECardHealthyComponent extends FEBaseComponent<Boolean> {
    @BindView(R.id.ll_healthy_view)
    public LinearLayout llHealthyView;
    @BindView(R.id.iv_health)
    public ImageView ivHealth;
    @BindView(R.id.tv_pool_progress)
    public TextView tvPoolProgress;
    @BindView(R.id.tv_float)
    public TextView tvFloat;
    @BindView(R.id.tv_float_value)
    public TextView tvFloatValue;

    public FECardHealthyComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_card_healthy;
    }

    @Override
    public void setDataToView() {
        // true selects the healthy drawables and colour C_477BF6, and false selects the unhealthy
        // ones and C_E34D59. Unboxing a null data would throw.
        llHealthyView.setBackgroundResource(data ? R.drawable.bg_gmv_health : R.drawable.bg_gmv_un_health);
        ivHealth.setImageResource(data ? R.mipmap.ic_health : R.mipmap.ic_un_health);
        tvFloatValue.setTextColor(ContextCompat.getColor(context, data ? R.color.C_477BF6 : R.color.C_E34D59));
        // The negated condition gives the same mapping as the line above, so both texts share one
        // colour.
        tvPoolProgress.setTextColor(ContextCompat.getColor(context, !data ? R.color.C_E34D59 : R.color.C_477BF6));
    }

    public void setDatas( Double gmvFloat,Double poolProgress) {
        // Appends % and adds a plus sign only above zero. 12.5 shows "+12.5%", -3.0 shows "-3.0%",
        // 0.0 shows "0.0%", and null shows the placeholder.
        tvPoolProgress.setText(poolProgress == null ? PlaceholderTextUtils.getPlaceholder() : String.format("%s%s%%", poolProgress > 0 ? "+" : "", poolProgress));
        tvFloatValue.setText(gmvFloat == null ? PlaceholderTextUtils.getPlaceholder() : UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, gmvFloat));
        // The label test treats null like a negative value, so a missing amount shows the
        // placeholder under "缺口：".
        tvFloat.setText(gmvFloat != null && gmvFloat >= 0 ? "超额：" : "缺口：");
    }
}
