/*
 * View contract that receives table sections with a has-data flag and a detail URL string.
 */
package app.contract.view;

import core.common.base.mvp.view.BaseView;
import app.model.table.TableSection;

import java.util.List;

public interface ContractTableView extends BaseView {

    void responseDataToTableView(boolean hasData, List<TableSection> data, String detailUrl);
}
