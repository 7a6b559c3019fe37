/*
 * Shows one message in full. afterOnCreate registers the activity with its view model, reads the
 * message id from the base class's bundle and requests that message, and the view model answers
 * through responseDataToView. The entity is displayed by reusing the list adapter over a one-item
 * list, and the id is written under the same key when state is saved.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.messagecenter.ui.adapter.FEMessageListAdapter;
import com.quabetra.star.observatory.module.messagecenter.viewmodel.FEMessageContentViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;

import app.messagecenter.view.MessageDetailView;
import app.util.Logger;

import java.util.Collections;

public class FEMessageContentActivity extends FEStarObservatoryBaseActivity<FEMessageContentViewModel> implements MessageDetailView {

    @BindView(R.id.fe_rv)
    public FERecyclerView feRv;

    private int msgId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_message_content;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.message_content;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        getViewModel().bindView(this);
        if (bundle != null) {
            msgId = bundle.getInt("msgId");
        }
        // If bundle is null, msgId stays 0 and the request still goes out with 0.
        getViewModel().requestData(msgId);
    }

    @Override
    public String getModule() {
        return FEModule.MSG_CENTER.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.MSG_CENTER.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public String getPageName() {
        // The page name is the header title text rather than the module remark.
        return getResources().getString(getHeaderTitle());
    }

    @Override
    public void responseDataToView(boolean isSuccess, FEMessageEntity data, String errorMsg) {
        if (isSuccess) {
            // singletonList gives a fixed-size one-element list, enough for FEMessageListAdapter
            // to render the single entity.
            FEMessageListAdapter adapter = new FEMessageListAdapter(this, Collections.singletonList(data));
            feRv.setAdapter(adapter);
        } else {
            // Failure only logs; the RecyclerView keeps whatever adapter it had, or none.
            Logger.log(this, errorMsg);
        }
    }

    @Override
    public Class<FEMessageContentViewModel> getViewModelClass() {
        return FEMessageContentViewModel.class;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "msgId" key that afterOnCreate reads.
        outState.putInt("msgId", msgId);
    }
}
