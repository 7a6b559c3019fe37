/*
 * Connects each view field of an efficiency ranking row holder to the matching view in its item
 * layout, and sets them all back to null in unbind. findRequiredViewAsType throws when an id is
 * missing or the view has another type, so the item layout must contain all seven views: rank
 * text, rank image, area, user name, efficiency value, compare container and content container.
 * Only the holder reference is kept.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;

/**
 * @desc VH_ViewBinding
 */
public class FEEfficiencyRankAdapter$VH_ViewBinding implements Unbinder {
    public FEEfficiencyRankAdapter.VH vh;

    @UiThread
    public FEEfficiencyRankAdapter$VH_ViewBinding(FEEfficiencyRankAdapter.VH vh, View source) {
        this.vh = vh;
        vh.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        vh.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
        vh.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        vh.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        vh.tvEfficiencyValue = Utils.findRequiredViewAsType(source, R.id.tv_efficiency_value, "field 'tvEfficiencyValue'", TextView.class);
        vh.llCompare = Utils.findRequiredViewAsType(source, R.id.ll_compare, "field 'llCompare'", LinearLayoutCompat.class);
        vh.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FEEfficiencyRankAdapter.VH vh = this.vh;
        // unbind clears the holder reference on its first call, so calling it again throws here.
        if (vh == null) throw new IllegalStateException("Bindings already cleared.");
        this.vh = null;
        vh.tvNo = null;
        vh.ivNo = null;
        vh.tvArea = null;
        vh.tvUserName = null;
        vh.tvEfficiencyValue = null;
        vh.llCompare = null;
        vh.rlContent = null;
    }
}
