/*
 * Delivers one message entity and a title to a detail screen, with a success flag.
 */
package app.messagecenter.view;

import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;

import core.common.base.mvp.view.BaseView;

public interface MessageDetailView extends BaseView {
    void responseDataToView(boolean isSuccess, FEMessageEntity messageEntity, String title);

}
