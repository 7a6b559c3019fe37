/*
 * Declares a view model that adds nothing to FEBaseViewModel beyond its Application constructor.
 */
package com.quabetra.star.observatory.module.comm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;

public class FEFloatHorizontalViewModel extends FEBaseViewModel {

	public FEFloatHorizontalViewModel(@NonNull Application application) {
		super(application);
	}
}
