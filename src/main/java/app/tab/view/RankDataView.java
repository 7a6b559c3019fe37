/*
 * View contract that receives table sections with a success flag and a tip.
 */
package app.tab.view;

import core.common.base.mvp.view.BaseView;
import app.model.table.TableSection;

import java.util.List;

public interface RankDataView extends BaseView {

    void responseDataToView(boolean success, List<TableSection> table, String tip);

}
