/*
 * Loads the open announcement for the home view and hides any announcement the user has dismissed.
 * Dismissed ids are kept as a JSON string list under the closeNoticeIds preference key.
 * closeNotices appends to that list, and getNotice checks each fetched announcement against it
 * before passing either the announcement or null to the view.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.FEApplication;
import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.tools.network.http.response.comm.FENoticeResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.EmptyChecker;
import app.observatory.config.PreferenceStore;
import app.dashboard.view.HomeView;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class FEHomeViewModel extends FEBaseViewModel<HomeView> {

    private final Gson gson = new Gson();

    public FEHomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Duplicate ids are skipped, so dismissing the same notice twice writes nothing; otherwise the
     * whole list is rewritten as JSON.
     */
    public void closeNotices(String noticeId) {
        List<String> closeNoticeIds = getNoticeCloseIds();
        if (!closeNoticeIds.contains(noticeId)) {
            closeNoticeIds.add(noticeId);
            PreferenceStore.getInstance(FEApplication.getContext()).put("closeNoticeIds", gson.toJson(closeNoticeIds));
        }
    }

    public void getNotice() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.orderApi.getOpenAnnounce())
                .subscribe(new ResponseObserver<FENoticeResponse>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(FENoticeResponse response) {
                        super.onSuccess(response);
                        // The view gets null both when there is no announcement and when its id
                        // has already been dismissed.
                        if (response.announce == null || getNoticeCloseIds().contains(response.announce.id)) {
                            iView.responseNoticeDataToView(null);
                        } else {
                            iView.responseNoticeDataToView(response.announce);
                        }
                    }
                });
    }

    public List<String> getNoticeCloseIds() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(FEApplication.getContext());
        String noticeStr = preferenceStore.getString("closeNoticeIds");
        // A missing or empty preference yields a new empty ArrayList, so closeNotices can add to
        // the result.
        if (EmptyChecker.isNotEmpty(noticeStr)) {
            return gson.fromJson(noticeStr, new TypeToken<List<String>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }
}
