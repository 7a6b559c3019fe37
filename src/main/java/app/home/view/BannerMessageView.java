/*
 * View callbacks that deliver banner and message lists to a screen, each with a flag telling
 * whether the request succeeded.
 */
package app.home.view;

import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.workflow.entity.FEBannerEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface BannerMessageView extends BaseView {
    void responseDataToBanner(boolean isSuccess, List<FEBannerEntity> list);

    void responseDataToMsg(boolean isSuccess, List<FEMessageEntity> list);
}
