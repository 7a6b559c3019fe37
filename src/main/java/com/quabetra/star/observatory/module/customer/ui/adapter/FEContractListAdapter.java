/*
 * Binds a list of contract entities to rows of item_contract_list, turning each entity's fields
 * into text, a deadline badge and a customer-level icon. getVH inflates a row and wraps it in
 * FEContractListVH, whose setDataToView copies the current entity into the views and passes
 * data.isOpenEye to each one. Tapping the title's open control sets isOpenEye on the entity and
 * rebinds the row. The cost cell opens a remark dialog only for paymentType 3, and only once that
 * flag is set.
 */
package com.quabetra.star.observatory.module.customer.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractDeadlineType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractEntity;
import com.quabetra.star.observatory.tools.widget.textview.FESafeTextView;

import app.ui.dialog.ContractCostRemarkDialog;
import app.util.DateUtil;
import app.util.PlaceholderTextUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

/**
 * 合同ADAPTER
 */
public class FEContractListAdapter extends FEBaseAdapter<FEContractEntity> {

    public FEContractListAdapter(Context ctx, List<FEContractEntity> data) {
        super(ctx, data);
    }

    @Override
    public FEBaseVH<FEContractEntity> getVH(ViewGroup parent) {
        // Passing false keeps the inflated row out of parent; parent only supplies layout params.
        return new FEContractListVH(inflater.inflate(R.layout.item_contract_list, parent, false), ctx);
    }

    public class FEContractListVH extends FEBaseVH<FEContractEntity> {
        @BindView(R.id.tv_contract_title)
        public FESafeTextView tvContractTitle;
        @BindView(R.id.tv_contract_customer_id)
        public FESafeTextView tvContractCustomerId;
        @BindView(R.id.tv_contract_no)
        public FESafeTextView tvContractNo;
        @BindView(R.id.tv_sign_type)
        public FESafeTextView tvSignType;
        @BindView(R.id.tv_cost_type)
        public FESafeTextView tvCostType;
        @BindView(R.id.tv_cost_details)
        public FESafeTextView tvCostDetails;
        @BindView(R.id.tv_get_details)
        public FESafeTextView tvGetDetails;
        @BindView(R.id.tv_postpone_count)
        public FESafeTextView tvPostponeCount;
        @BindView(R.id.tv_contract_type)
        public FESafeTextView tvContractType;
        @BindView(R.id.tv_apply_shelf_count)
        public FESafeTextView tvApplyShelfCount;
        @BindView(R.id.tv_expiry_date)
        public FESafeTextView tvExpiryDate;
        @BindView(R.id.tv_contract_status)
        public FESafeTextView tvContractStatus;
        @BindView(R.id.iv_contract_deadline)
        public ImageView ivContractDeadline;

        public FEContractListVH(View itemView, Context ctx) {
            super(itemView, ctx);

            // The listener reads data at click time, so it acts on whichever entity the holder
            // shows at that moment.
            tvCostDetails.setOnClickListener(v -> onCostDetailsClick(ctx, v));

            // openEyeAndRefresh writes to the entity itself, so the flag stays set for that item
            // on any later bind.
            tvContractTitle.setOpenListener(this::openEyeAndRefresh);
        }

        private void onCostDetailsClick(Context ctx, View v) {
            // paymentType 3 is the case setDataToView makes clickable; the isOpenEye check also
            // keeps the dialog closed until the row is revealed.
            if (data.paymentType == 3 && data.isOpenEye) {
                new ContractCostRemarkDialog(ctx).show();
            }
        }

        private void openEyeAndRefresh() {
            data.isOpenEye = true;
            // A full rebind is needed because every cell, not only the title, takes isOpenEye.
            setDataToView();
        }

        @Override
        public void setDataToView() {
            super.setDataToView();
            tvSignType.setData(data.paymentObjTypeVal, data.isOpenEye, false);
            tvCostType.setData(data.paymentTypeVal, data.isOpenEye, false);
            tvContractCustomerId.setData(String.valueOf(data.cusId), data.isOpenEye, false);
            tvContractNo.setData(String.valueOf(data.contractId), data.isOpenEye, false);
            // Set only when both times are present; otherwise this view shows the placeholder.
            if (data.contStartTime != null && data.contEndTime != null) {
                try {
                    // Both times are parsed with DateUtil.dateTimeFormat and reformatted as
                    // yyyy/MM/dd, then joined with 至 into one start-to-end range string.
                    String formatStartDate = DateUtil.formatDate(DateUtil.dateTimeFormat.parse(data.contStartTime), "yyyy/MM/dd");
                    String formatEndDate = DateUtil.formatDate(DateUtil.dateTimeFormat.parse(data.contEndTime), "yyyy/MM/dd");
                    tvExpiryDate.setData(String.format("%s至%s", formatStartDate, formatEndDate), data.isOpenEye, false);
                } catch (ParseException e) {
                    // A time that does not parse is rethrown unchecked and leaves setDataToView,
                    // so the cells after this one are not set on that bind.
                    throw new RuntimeException(e);
                }
            } else {
                tvExpiryDate.setData(PlaceholderTextUtils.getPlaceholder(), data.isOpenEye, false);
            }
            tvPostponeCount.setData(String.valueOf(data.delayCount), data.isOpenEye, false);
            tvApplyShelfCount.setData(String.valueOf(data.machinesNum), data.isOpenEye, false);
            tvContractType.setData(data.contractForm == 1 ? "标准合同" : "非标准合同", data.isOpenEye, false);
            tvContractStatus.setData(data.getContractValue(), data.isOpenEye, false);
            // Visibility is restored on each bind so a row hidden by an earlier call shows again
            // when its deadline matches one of the three badges.
            ivContractDeadline.setVisibility(View.VISIBLE);
            FEContractDeadlineType feContractDeadline = FEContractDeadlineType.valueOf(data.contractDeadLineEnum);
            if (feContractDeadline == FEContractDeadlineType.LEFT_1_MONTH) {
                ivContractDeadline.setImageResource(R.mipmap.ic_contract_deadline_1);
            } else if (feContractDeadline == FEContractDeadlineType.LEFT_2_MONTH) {
                ivContractDeadline.setImageResource(R.mipmap.ic_contract_deadline_2);
            } else if (feContractDeadline == FEContractDeadlineType.OVER_TIME) {
                ivContractDeadline.setImageResource(R.mipmap.ic_contract_expire);
            } else {
                // Any other deadline value hides the badge.
                ivContractDeadline.setVisibility(View.GONE);
            }
            // 如果有客户等级Icon则拼接
            int iconRes = FECustomerLevel.valueOf(data.cusLevel).getResource();
            // A resource of -1 means the level has no icon, so the title is set without a
            // drawable.
            if (-1 == iconRes) {
                tvContractTitle.setData(data.cusName, data.isOpenEye, true);
            } else {
                Drawable drawable = ContextCompat.getDrawable(ctx, iconRes);
                // A Drawable draws nothing until it has bounds, so it is sized to its intrinsic
                // width and height here.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvContractTitle.setData(data.cusName, data.isOpenEye, true, drawable);
            }
            if (data.paymentType == 4 || data.paymentType == 5) {
                // Only paymentType 4 and 5 show a site percentage, with one decimal and a literal
                // percent sign: 12.345 becomes 12.3%.
                tvGetDetails.setData(String.format(Locale.CHINA, "%.1f%%", data.siteAvailablePercentage), data.isOpenEye, false);
            } else {
                tvGetDetails.setData(PlaceholderTextUtils.getPlaceholder(), data.isOpenEye, false);
            }
            // 默认灰色且不可点击
            tvCostDetails.setTextColor(ctx.getResources().getColor(R.color.C_7E8086));
            // Colour and clickability are reset on every bind because only the paymentType 3
            // branch turns them back on.
            tvCostDetails.setClickable(false);
            // Types 1 and 4 show the raw paymentTypeSum. Types 5 and 6 show premiumSharePercentage
            // and type 2 shows paymentTypePercentage, both formatted like the percentage above.
            if (data.paymentType == 1 || data.paymentType == 4) {
                tvCostDetails.setData(String.valueOf(data.paymentTypeSum), data.isOpenEye, false);
            } else if (data.paymentType == 5 || data.paymentType == 6) {
                tvCostDetails.setData(String.format(Locale.CHINA, "%.1f%%", data.premiumSharePercentage), data.isOpenEye, false);
            } else if (data.paymentType == 2) {
                tvCostDetails.setData(String.format(Locale.CHINA, "%.1f%%", data.paymentTypePercentage), data.isOpenEye, false);
            } else if (data.paymentType == 3) {
                // 可点击查看详情
                tvCostDetails.setTextColor(ctx.getResources().getColor(R.color.theme_color));
                tvCostDetails.setData("查看", data.isOpenEye, false);
                // Clicks reach onCostDetailsClick only in this branch, since every other branch
                // leaves the cell unclickable.
                tvCostDetails.setClickable(true);
            } else {
                tvCostDetails.setData(PlaceholderTextUtils.getPlaceholder(), data.isOpenEye, false);
            }
        }
    }
}
