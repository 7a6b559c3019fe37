/*
 * Assembles the work-flow header from two child components: a banner-and-menu top section and a
 * message-center list. configView creates both children and adds their views to ll. setDataToView
 * then splits one FEWorkFlowHeaderEntity between them, and the two setters update either child on
 * its own.
 */
package com.quabetra.star.observatory.module.workflow.component;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.workflow.entity.FEBannerEntity;
import com.quabetra.star.observatory.module.workflow.entity.FEWorkFlowHeaderEntity;

import java.util.List;

public class FEWorkFlowHeaderComponent extends FEBaseComponent<FEWorkFlowHeaderEntity> {
    private FEWorkFlowMsgCenterComponent feWorkFlowMsgCenterComponent;
    private FEWorkFlowTopComponent feWorkFlowTopComponent;
    @BindView(R.id.ll)
    public LinearLayoutCompat ll;

    public FEWorkFlowHeaderComponent(Context context) {
        super(context);
    }

    public FEWorkFlowHeaderComponent(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_work_flow_header;
    }

    @Override
    public void configView() {
        super.configView();
        // The children are built with the fragment when one is present, so they keep
        // fragment-based behaviour such as the message list's startFragmentForResult; otherwise
        // they are built with the plain context.
        if(fragment!=null){
            feWorkFlowMsgCenterComponent=new FEWorkFlowMsgCenterComponent(fragment);
            feWorkFlowTopComponent=new FEWorkFlowTopComponent(fragment);
        }else{
            feWorkFlowMsgCenterComponent=new FEWorkFlowMsgCenterComponent(context);
            feWorkFlowTopComponent=new FEWorkFlowTopComponent(context);
        }
        // The add order decides the layout: the top section comes first, then the message list.
        ll.addView(feWorkFlowTopComponent.getContentView());
        ll.addView(feWorkFlowMsgCenterComponent.getContentView());
    }

    @Override
    public void setDataToView() {
        // A null header clears both children by passing them null, which each one treats as an
        // empty list.
        if(data!=null){
            feWorkFlowTopComponent.setData(data.bannerEntities);
            feWorkFlowMsgCenterComponent.setData(data.messageEntities);
        }else{
            feWorkFlowTopComponent.setData(null);
            feWorkFlowMsgCenterComponent.setData(null);
        }
    }

    /**
     * Updates only the banner section and needs configView to have run, since the children are
     * created there.
     */
    public void setBannerList(List<FEBannerEntity> data){
        feWorkFlowTopComponent.setData(data);
    }

    public void setMessageList(List<FEMessageEntity> messageEntities){
        feWorkFlowMsgCenterComponent.setData(messageEntities);
    }
}
