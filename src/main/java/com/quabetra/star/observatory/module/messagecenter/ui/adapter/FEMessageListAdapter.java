/*
 * Shows message entities as cards in a list. getVH inflates item_msg_list and wraps it in a VH,
 * which fills its views from the bound entity in setDataToView: a relative date, the title with an
 * icon picked by msgSubType, HTML-rendered content, a fixed link label, and a work-order status
 * line shown only when the entity's status name resolves. Tapping the card hands off to the
 * entity's own toDetails.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageLogicType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEWorkOrderStatus;

import app.util.DateUtil;

import java.util.List;

/**
 * @Desc : 消息中心
 */
public class FEMessageListAdapter extends FEBaseAdapter<FEMessageEntity> {

  public FEMessageListAdapter(Context ctx, List<FEMessageEntity> data) {
    super(ctx, data);
  }

  @Override
  public FEBaseVH<FEMessageEntity> getVH(ViewGroup parent) {
    // The parent is passed only for layout parameters; false keeps the row detached so the list
    // can add it itself.
    return new FEMessageListAdapter.VH(inflater.inflate(R.layout.item_msg_list, parent, false), ctx);
  }

  public class VH extends FEBaseVH<FEMessageEntity> {

    @BindView(R.id.tv_msg_date)
    public TextView tvMsgDate;
    @BindView(R.id.tv_msg_content)
    public TextView tvMsgContent;
    @BindView(R.id.tv_msg_type)
    public TextView tvMsgType;
    @BindView(R.id.tv_arrow_type)
    public TextView tvArrowType;
    @BindView(R.id.ll_card)
    public LinearLayoutCompat llCard;
    @BindView(R.id.tv_work_order_status)
    public TextView tvWorkOrderStatus;

    public VH(View view, Context ctx) {
      super(view, ctx);
      // Set once per holder; the listener reads data at click time, so it opens whichever entity
      // is bound then.
      llCard.setOnClickListener(v -> openDetails(ctx, v));
    }

    private void openDetails(Context ctx, View v) {
      data.toDetails(ctx);
    }

    @Override
    public void setDataToView() {
      // Base binding runs first so data is in place before the fields below read it.
      super.setDataToView();
      tvMsgDate.setText(DateUtil.formatRelativeTime(data.time));
      tvMsgType.setText(data.msgTitle);
      FEMessageLogicType fEMessageLogicType = FEMessageLogicType.getLogicType(data.msgSubType);
      if (fEMessageLogicType != null) {
        Drawable drawable = ContextCompat.getDrawable(ctx, fEMessageLogicType.getIcResId());
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvMsgType.setCompoundDrawables(drawable, null, null, null);
      } else {
        // The icon is cleared explicitly so a reused holder does not keep the previous row's icon.
        tvMsgType.setCompoundDrawables(null, null, null, null);
      }
      // Content is treated as HTML markup, so tags in msgContent are rendered rather than shown as
      // text.
      tvMsgContent.setText(Html.fromHtml(data.msgContent));
      tvArrowType.setText("查看详情");
      //-- 设置工单状态
      if (data.workOrderSimpleStatusEnum != null) {
        FEWorkOrderStatus fEWorkOrderStatus = FEWorkOrderStatus.getWorkOrderStatus(data.workOrderSimpleStatusEnum);
        if (fEWorkOrderStatus != null) {
          tvWorkOrderStatus.setVisibility(View.VISIBLE);
          tvWorkOrderStatus.setText(fEWorkOrderStatus.getRemark());
          // APPLIED uses the theme color; every other resolved status uses the other color
          // resource.
          tvWorkOrderStatus.setTextColor(ContextCompat.getColor(ctx, fEWorkOrderStatus == FEWorkOrderStatus.APPLIED ? R.color.theme_color : R.color.C_078D5C));
        } else {
          // An unknown status name hides the line, the same as a missing one, so a reused row
          // shows no stale status.
          tvWorkOrderStatus.setVisibility(View.GONE);
        }
      } else {
        tvWorkOrderStatus.setVisibility(View.GONE);
      }
    }
  }
}
