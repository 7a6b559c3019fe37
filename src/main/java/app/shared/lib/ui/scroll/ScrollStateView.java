package app.shared.lib.ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A table section that reports its load result and exposes the list its scroll state is read
 * from.
 */
public interface ScrollStateView {

    void responseDataToView(boolean success, String toastMsg);

    RecyclerView getNestedScrollView();
}
