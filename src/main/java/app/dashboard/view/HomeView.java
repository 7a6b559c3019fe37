/*
 * View contract for showing a refresh time, notice data and a filter tab refresh, and for exposing
 * its first page Fragment.
 */
package app.dashboard.view;

import androidx.fragment.app.Fragment;

import com.quabetra.star.observatory.module.main.entity.comm.FENoticeEntity;

import core.common.base.mvp.view.BaseView;

public interface HomeView extends BaseView {

    void showRefreshTip(String time);

    void responseNoticeDataToView(FENoticeEntity data);

    Fragment getFirstPageFragment();

    void refreshFilterTab();
}
