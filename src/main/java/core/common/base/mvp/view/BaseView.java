package core.common.base.mvp.view;

import android.view.View;

import app.shared.framework.header.menu.HeadMenu;

/**
 * Contract of a page (activity or fragment). UIHelper reads the layout and header getters, builds
 * the page from them and then calls initView and setDataToView. Every view interface of the MVP
 * screens extends it, so a page can be bound to its view model.
 */
public interface BaseView {

    /**
     * Layout inflated into the root_layout of act_main.
     */
    int getContentLayoutId();

    /**
     * Whether UIHelper builds the nav header.
     */
    boolean isNeedHeader();

    /**
     * Custom header layout, or -1 for the default header.
     */
    int getHeaderLayoutId();

    /**
     * Back icon resource, or -1 for the default.
     */
    int getPopBackIc();

    /**
     * Title string resource, or -1 for none.
     */
    int getHeaderTitle();

    /**
     * Title text size in sp, or -1 for the default.
     */
    int getNavTitleTextSize();

    /**
     * Title colour resource, or -1 for the default.
     */
    int getNavTitleColor();

    /**
     * Right-hand menu items of the header.
     */
    HeadMenu[] getHeadMenus();

    /**
     * A header menu item was tapped; the view's id is the item's id.
     */
    void onMenuClick(View view);

    void initView();

    void setDataToView();
}
