/*
 * Contract for a scrollable data section: scrolling to top, loading data, exposing its table click
 * listener and scroll helper, and holding its time scope and refresh timing.
 */
package app.home.view;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollHelper;

import app.ui.table.listener.click.OnTableClickListener;

public interface ScrollableSectionView {
    void scrollToTop();

    void loadData();

    OnTableClickListener getFeScrollClickListener();

    FEScrollHelper getFeScrollHelper();

    String getRemarkStr();

    TimeScope getTimeScope();

    void setTimeScope(TimeScope timeScope);

    long getLastRefreshTime();

    double getTimeProgress();

    boolean isInTop();
}
