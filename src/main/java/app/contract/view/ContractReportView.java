/*
 * View contract that receives Report rows with a has-data flag and a message, and exposes a
 * Context.
 */
package app.contract.view;

import android.content.Context;

import core.common.base.mvp.view.BaseView;
import app.model.table.report.Report;

import java.util.List;

public interface ContractReportView extends BaseView {

    void responseDataToView(boolean hasData, List<Report> data, String msg);

    Context getCtx();
}
