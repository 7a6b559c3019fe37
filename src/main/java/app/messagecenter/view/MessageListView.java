/*
 * Delivers a page of messages, telling whether it extends the current list and whether more pages
 * exist.
 */
package app.messagecenter.view;

import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface MessageListView extends BaseView {
    void responseDataToView(boolean isLoadMore, boolean hasMore, List<FEMessageEntity> list);
}
