/*
 * View contract for a list of Report rows, delivered with a success flag and tip, plus a Context
 * getter.
 */
package app.complaint.view;

import android.content.Context;

import core.common.base.mvp.view.BaseView;
import app.model.table.report.Report;

import java.util.List;

public interface ComplaintListView extends BaseView {

    void responseDataToView(boolean success, List<Report> data, String tip);

    Context getCtx();
}
