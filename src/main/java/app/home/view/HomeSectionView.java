/*
 * Callbacks for a home section: report delivery, scroll-to-top state, refresh completion and
 * handing over its scrollable section.
 */
package app.home.view;

import app.model.table.report.Report;

public interface HomeSectionView {
    void responseDataToBusinessSection(boolean isBusinessReport, Report report);

    boolean isCanScrollToTop();

    void setCanScrollToTop();

    void refreshComplete();

    void fragmentConfigComplete(ScrollableSectionView scrollableSectionView);
}
