/*
 * View model for a feedback screen that adds no behavior of its own and only passes the
 * Application up to FEBaseViewModel.
 */
package com.quabetra.star.observatory.module.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;

/**
 * @Description 问题反馈VM类
 */
public class FEFeedbackViewModel extends FEBaseViewModel<core.common.base.mvp.view.BaseView> {

    public FEFeedbackViewModel(@NonNull Application application) {
        super(application);
    }
}
