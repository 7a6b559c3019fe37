/*
 * View contract that receives several tables, each a list of sections, together with their titles,
 * a success flag and a tip.
 */
package app.data.view;

import app.model.table.TableSection;
import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface DataView extends BaseView {
    void responseDataToView(boolean success, List<List<TableSection>> tables, List<String> titles, String tip);

}
