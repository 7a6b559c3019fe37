/*
 * View contract that receives table sections with a success flag and no tip.
 */
package app.list.view;

import app.model.table.TableSection;
import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface ItemListView extends BaseView {

    void responseDataToView(boolean success, List<TableSection> tableData);

}
