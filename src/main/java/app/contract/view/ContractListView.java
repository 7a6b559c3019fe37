/*
 * View contract that receives Report rows with a has-data flag and a time tip string, plus a
 * Context getter.
 */
package app.contract.view;

import android.content.Context;

import core.common.base.mvp.view.BaseView;
import app.model.table.report.Report;

import java.util.List;

public interface ContractListView extends BaseView {

    void responseDataToView(boolean hasData, List<Report> data, String timeTip);

    Context getCtx();
}
