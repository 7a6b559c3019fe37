/*
 * Shows ranking rows, one per FEEfficiencyRankEntity. Each row holds a rank number or rank image,
 * area, responsible name and efficiency value, plus two comparison cells. The holder's
 * setDataToView fills the row and uses the item's position in the list to choose rounded top,
 * rounded bottom or plain white backgrounds. Each comparison cell is built by getCompareItemView,
 * which formats the value and colors it by sign. The time scope can be set on the adapter, but the
 * shown binding code never reads it.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import app.util.PlaceholderTextUtils;

import java.util.List;
import java.util.Locale;

public class FEEfficiencyRankAdapter extends FEBaseAdapter<FEEfficiencyRankEntity> {
    private TimeScope timeScope;

    public FEEfficiencyRankAdapter(Context context, List<FEEfficiencyRankEntity> datas) {
        super(context, datas);
    }

    @Override
    public FEBaseVH<FEEfficiencyRankEntity> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_efficiency_rank, parent, false), ctx);
    }

    /**
     * Row holder. Its views are filled through FEEfficiencyRankAdapter$VH_ViewBinding from the
     * item_efficiency_rank layout.
     */
    public class VH extends FEBaseVH<FEEfficiencyRankEntity> {
        /** 空间 */
        @BindView(R.id.rl_content)
        public RelativeLayout rlContent;

        /** 排名 */
        @BindView(R.id.tv_no)
        public TextView tvNo;

        @BindView(R.id.iv_no)
        public ImageView ivNo;

        /** 区域 */
        @BindView(R.id.tv_area)
        public TextView tvArea;

        /** 负责人 */
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;

        /** 全仓效能值 */
        @BindView(R.id.tv_efficiency_value)
        public TextView tvEfficiencyValue;

        /** 底部的包含两个比较类目的 */
        @BindView(R.id.ll_compare)
        public LinearLayoutCompat llCompare;

        public VH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            // Ranks 3 and below show an image looked up by name in the mipmap resources. For
            // example, ranking 2 looks up "ic_ranking_2". Higher ranks show the number as text
            // instead. Both views' visibility is set every time because holders are reused.
            if(data.ranking<=3){
                tvNo.setVisibility(View.GONE);
                ivNo.setVisibility(View.VISIBLE);
                ivNo.setImageResource(ctx.getResources().getIdentifier(String.format(Locale.CHINA, "ic_ranking_%d", data.ranking), "mipmap", ctx.getPackageName()));
            } else {
                tvNo.setVisibility(View.VISIBLE);
                ivNo.setVisibility(View.GONE);
                tvNo.setText(String.valueOf(data.ranking));
            }
            tvArea.setText(data.areaName);
            tvUserName.setText(data.areaResponsibleName);
            // Shows one decimal. For example, 12.34 is shown as "12.3".
            tvEfficiencyValue.setText(String.format(Locale.CHINA,"%.1f", data.allEffectQty));
            // indexOf compares with equals and returns the first match. A one-item list therefore
            // gets the top-rounded background, and an entry equal to an earlier one is treated as
            // being at that earlier position. The value -1 is the color int for opaque white.
            if (getDatas().indexOf(data) == 0) {
                rlContent.setBackgroundResource(R.drawable.bg_white_top_4_radius);
            } else if (getDatas().indexOf(data) == getDatas().size() - 1) {
                rlContent.setBackgroundResource(R.drawable.bg_white_bottom_4_radius);
            } else {
                rlContent.setBackgroundColor(-1);
            }
            // Clears the old cells first, because a reused holder would otherwise collect two more
            // cells on every bind.
            llCompare.removeAllViews();
            llCompare.addView(getCompareItemView(String.format("%s：",data.compareLastLabel),data.compareLastValue));
            llCompare.addView(getCompareItemView("对比全网平均：",data.compareAllAreaAvg));
        }
    }

    /**
     * Builds one comparison cell. A null value shows the placeholder text in the neutral color.
     * Zero shows "0.0", also in the neutral color. A negative value like -2.34 shows "-2.3" in
     * color C_078D5C. A positive value like 1.26 shows "+1.3" in color C_E34D59.
     */
    private View getCompareItemView(String title, Double value) {
        View itemView = inflater.inflate(R.layout.layout_efficiency_rank_compare,null);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvValue = itemView.findViewById(R.id.tv_value);

        tvTitle.setText(title);
        tvValue.setText(value == null ? PlaceholderTextUtils.getPlaceholder() : String.valueOf(value));
        if (value == null || value == 0) {
            tvValue.setTextColor(ContextCompat.getColor(ctx, R.color.C_343A4A));
        } else if (value < 0) {
            tvValue.setText(String.format(Locale.CHINA,"%.1f", value));
            tvValue.setTextColor(ContextCompat.getColor(ctx, R.color.C_078D5C));
        } else {
            tvValue.setText(String.format(Locale.CHINA,"+%.1f", value));
            tvValue.setTextColor(ContextCompat.getColor(ctx, R.color.C_E34D59));
        }

        // Inflating with a null parent drops the layout's own parameters, so zero width with
        // weight 1 is set here. This lets the two cells split the row equally.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        itemView.setLayoutParams(layoutParams);
        return itemView;
    }

    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }
}
