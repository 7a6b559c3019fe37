/*
 * Opens a filter drawer from a type code, filter entities and a content string, or closes it.
 */
package app.tab.view;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;

import java.util.List;

public interface DrawerView {

    void openFilterDrawer(int type, List<FEFilterEntity> data, String content);

    void closeDrawer();
}
