/*
 * View contract that receives table sections with a has-data flag and a tip.
 */
package app.tab.view;

import core.common.base.mvp.view.BaseView;
import app.model.table.TableSection;

import java.util.List;

public interface OverviewDataView extends BaseView {

    void responseDataToView(boolean hasData, List<TableSection> table, String tip);

}
