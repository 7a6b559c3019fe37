/*
 * View model for the main screen that adds nothing to FEBaseViewModel except a constructor passing
 * the Application through.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;

public class FEMainViewModel extends FEBaseViewModel {

    public FEMainViewModel(@NonNull Application application) {
        super(application);
    }
}
