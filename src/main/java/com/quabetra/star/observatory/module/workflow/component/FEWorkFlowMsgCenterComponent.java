/*
 * Renders a list of FEMessageEntity items as rows inside llMsg, or shows the empty placeholder
 * when the list is null or empty. Each row is inflated by getItemView, which picks an icon from
 * the message type, lets the sub-type override it, and fills the title, HTML content and relative
 * time. The entity is stored as the row's tag, and a single shared click listener reads it back to
 * open that message. The "see more" link opens the message center activity for a result.
 */
package com.quabetra.star.observatory.module.workflow.component;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageLogicType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageType;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageCenterActivity;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.ActivityNavigator;
import app.util.DateUtil;
import app.util.EmptyChecker;

import java.util.List;

public class FEWorkFlowMsgCenterComponent extends FEBaseComponent<List<FEMessageEntity>> implements View.OnClickListener {

    @BindView(R.id.ll_msg)
    public LinearLayoutCompat llMsg;
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    public FEWorkFlowMsgCenterComponent(Context context) {
        super(context);
    }

    public FEWorkFlowMsgCenterComponent(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_work_flow_msg_center;
    }

    /**
     * Request code 8 is passed with the fragment, so the result is delivered to that fragment.
     */
    @OnClick(R.id.tv_see_more)
    public void toMsgCenter(View v){
        ActivityNavigator.startFragmentForResult(fragment, FEMessageCenterActivity.class,8);
    }

    @Override
    public void configView() {
        super.configView();
    }

    /**
     * Rows are inflated without a parent and are given their layout params only when added to
     * llMsg.
     */
    private View getItemView(FEMessageEntity messageEntity){
        View v=inflater.inflate(R.layout.layout_work_flow_msg_item,null);
        ImageView ivMsgType=v.findViewById(R.id.iv_msg_type);
        TextView tvMsgType=v.findViewById(R.id.tv_msg_type);
        TextView tvMsgContent=v.findViewById(R.id.tv_msg_content);
        TextView tvMsgTime=v.findViewById(R.id.tv_msg_date);

        // The icon comes from the FEMessageType constant whose name equals msgType. An unknown
        // name is caught and leaves the layout's default image, while a null type clears the icon.
        if(messageEntity.msgType!=null){
            try{
                ivMsgType.setImageResource(FEMessageType.valueOf(messageEntity.msgType).icResId);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else{
            ivMsgType.setImageDrawable(null);
        }
        // The sub-type can override the type icon. When a logic type is both complaint and
        // warning, the warning icon wins because it is set last.
        FEMessageLogicType logicType=FEMessageLogicType.getLogicType(messageEntity.msgSubType);
        if(logicType!=null){
            if(logicType.isCustomerComplaint()){
                ivMsgType.setImageResource(R.mipmap.ic_msg_customer_complaint);
            }
            if(logicType.isWarn()){
                ivMsgType.setImageResource(R.mipmap.ic_msg_warn);
            }
        }

        tvMsgType.setText(messageEntity.msgTitle);
        tvMsgContent.setText(Html.fromHtml(messageEntity.msgContent));
        tvMsgTime.setText(DateUtil.formatRelativeTime(messageEntity.time));
        // The tag carries the entity to onClick, so one listener serves every row.
        v.setTag(messageEntity);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void setDataToView() {
        // Old rows are removed first, so calling this again replaces the list instead of appending
        // to it.
        llMsg.removeAllViews();
        if(EmptyChecker.isNotEmptyList(data)){
            fePlaceholderView.setVisibility(View.GONE);
            for(FEMessageEntity messageEntity:data){
                llMsg.addView(getItemView(messageEntity));
            }
        }else{
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on the tag set in getItemView and delegates navigation to the entity itself.
        FEMessageEntity messageEntity= (FEMessageEntity) v.getTag();
        messageEntity.toMessageContent(context);
    }
}
