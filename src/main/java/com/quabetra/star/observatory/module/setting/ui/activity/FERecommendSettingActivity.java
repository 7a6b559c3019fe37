/*
 * Settings screen with one switch for the isOpenRecommend flag kept in PreferenceStore. initView
 * reads the stored boolean to set the switch and then attaches a listener. Each later toggle
 * writes the new state back under the same key through saveRecommendSetting.
 */
package com.quabetra.star.observatory.module.setting.ui.activity;

import android.widget.CompoundButton;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.tools.widget.button.SwitchButton;

import app.observatory.config.PreferenceStore;

/**
 * @Description 个性化设置页面
 */
public class FERecommendSettingActivity extends FEStarObservatoryBaseActivity {

    @BindView(R.id.switch_btn)
    public SwitchButton switchButton;

    private void saveRecommendSetting(CompoundButton buttonView, boolean isChecked) {
        // The key must match the one read in initView, or the switch would not reflect what was
        // saved.
        PreferenceStore.getInstance(this).put("isOpenRecommend", isChecked);
    }

    @Override
    public void initView() {
        // The value is read before the listener is attached, so this initial setChecked never
        // reaches saveRecommendSetting.
        switchButton.setChecked(PreferenceStore.getInstance(this).get("isOpenRecommend", boolean.class));
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveRecommendSetting(buttonView, isChecked);
        });
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recommend_setting;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.personality_recommend_setting;
    }
}
