/*
 * Callback with two overloads: one takes filter results at a numeric level, the other a search
 * string.
 */
package app.filter.view;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;

import java.util.List;

public interface FilterCallback {
    void filterCallBack(int level, List<FEFilterResultEntity> data);

    void filterCallBack(String search);
}
