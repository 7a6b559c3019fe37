/*
 * Callback contract, extending BaseView, through which a web page screen is asked to navigate,
 * dial a number, pick a city or date, set its menu, open a filter or close.
 */
package app.h5.view;

import android.content.Context;

import com.quabetra.star.observatory.module.web.entity.FEH5MenuEntity;
import com.quabetra.star.observatory.module.web.entity.FENativeRouteEntity;
import com.quabetra.star.observatory.module.web.entity.FESelectCityParams;

import core.common.base.mvp.view.BaseView;

import java.util.List;

public interface H5PageView extends BaseView {
    void routeIn(String url);

    void nativeRouter(FENativeRouteEntity routeEntity);

    void callPhone(String phoneNumber);

    void goBack();

    void selectCity(FESelectCityParams selectCityParams);

    void closePage();

    void dateSelected(String dateStr);

    void setMenu(List<FEH5MenuEntity> menu);

    /**
     * Supplies the Android Context the caller needs.
     */
    Context getCtx();

    void openFilter(String filterStr);

    void selectCityFromCal();

    void routeLeave(String msg);
}
