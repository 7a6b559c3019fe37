/*
 * View contract that receives a batch of Report rows with a success flag and tip text, and
 * supplies an Android Context.
 */
package app.business.report.view;

import android.content.Context;

import core.common.base.mvp.view.BaseView;
import app.model.table.report.Report;

import java.util.List;

public interface BusinessReportView extends BaseView {

    void responseBusinessReportToView(boolean success, List<Report> reports, String tip);

    Context getCtx();
}
