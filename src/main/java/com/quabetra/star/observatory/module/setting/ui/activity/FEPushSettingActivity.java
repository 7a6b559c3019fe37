/*
 * Settings screen with one switch that turns the JPush push service on and off. initView shows the
 * switch as on whenever push is not stopped, and only then attaches the listener. After that, each
 * toggle calls togglePush, which resumes or stops push for the application context.
 */
package com.quabetra.star.observatory.module.setting.ui.activity;

import android.widget.CompoundButton;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.tools.widget.button.SwitchButton;

/**
 * @Description 推送设置页面
 */
public class FEPushSettingActivity extends FEStarObservatoryBaseActivity {

    @BindView(R.id.switch_btn)
    public SwitchButton switchButton;

    private void togglePush(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //开启推送功能
            JPushInterface.resumePush(this.getApplicationContext());
        } else {
            //停止推送功能
            JPushInterface.stopPush(this.getApplicationContext());
        }
    }

    @Override
    public void initView() {
        // The state is set before the listener exists, so restoring it does not itself call
        // resumePush or stopPush.
        switchButton.setChecked(!JPushInterface.isPushStopped(this.getApplicationContext()));
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            togglePush(buttonView, isChecked);
        });
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.push_setting;
    }
}
