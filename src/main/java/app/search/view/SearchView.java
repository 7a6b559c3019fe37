/*
 * View contract that receives a checked result as an Intent, tree node data grouped into lists,
 * and tab titles.
 */
package app.search.view;

import android.content.Intent;

import app.model.tree.TreeNode;
import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void checkedResult(Intent intent);

    void responseDataToView(List<List<TreeNode>> data);

    void setTabsToView(List<String> tabs);

}
