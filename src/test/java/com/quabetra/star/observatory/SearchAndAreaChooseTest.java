package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.ui.activity.FEPointSearchActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FESearchSkuActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FEStoreSearchActivity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEFilterAdapter;
import com.quabetra.star.observatory.module.comm.ui.fragment.FEFilterFragment;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.observatory.config.CacheManager;
import app.observatory.config.UserManager;

/** Point, store and SKU search, area choose and the relation picker, opened as the app opens them. */
public class SearchAndAreaChooseTest extends AppTestBase {

    private FEMainActivity main;
    private FEFilterAdapter filter;

    /** A demo user just logged in (authorised cities fetched as the login does), on the main screen. */
    private void openMain() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.userType = "DEMO";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        CacheManager.getInstance().fetchAuthCities(user.managerId, (ok, msg) -> { });
        waitFor(() -> !CacheManager.getInstance().getCities().isEmpty());
        main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
    }

    /** Opens the filter drawer with these rows, taps the row of the first type and returns the screen it starts. */
    private Intent tapDrawerRow(FEFilterCityEntity city, FEFilterType... types) {
        main.openFilterDrawer(1, types);
        FEFilterFragment fragment = (FEFilterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_filter);
        filter = (FEFilterAdapter) fragment.feRecyclerView.recyclerView.getAdapter();
        filter.setFeFilterCityEntity(city);
        click(row(fragment.feRecyclerView, 0).findViewById(R.id.rl_single));
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static android.view.View row(FERecyclerView list, int position) {
        RecyclerView rv = list.recyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void search(Activity screen, String keyword) {
        TextView box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Hands the search screen's result back to the drawer and returns the row of that type. */
    private FEFilterEntity backToDrawer(Intent started, Activity screen, FEFilterType type) {
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        List<FEFilterEntity> rows = filter.getDatas();
        for (FEFilterEntity row : rows) if (row.type.equals(type.name())) return row;
        return null;
    }

    private static FEFilterCityEntity nanjing() {
        FEFilterCityEntity city = new FEFilterCityEntity();
        city.name = "南京市";
        city.code = "320100";
        city.type = "CITY";
        city.areaId = 121;
        return city;
    }

    @Test
    public void pointSearchListsMatchesAndReturnsThePickedPoint() throws Exception {
        openMain();
        Intent started = tapDrawerRow(nanjing(), FEFilterType.POINT);
        FEPointSearchActivity screen = Robolectric.buildActivity(FEPointSearchActivity.class, started).setup().get();
        assertEquals("南京市", screen.tvSearchRange.getText().toString());
        search(screen, "新街口");
        waitFor(() -> screen.feRv.recyclerView.getAdapter().getItemCount() == 4);
        click(row(screen.feRv, 1));
        assertEquals("南京新街口店一号货架", backToDrawer(started, screen, FEFilterType.POINT).selectedValue.key);
    }

    @Test
    public void storeSearchListsMatchesAndReturnsThePickedStore() throws Exception {
        openMain();
        Intent started = tapDrawerRow(nanjing(), FEFilterType.STORE);
        FEStoreSearchActivity screen = Robolectric.buildActivity(FEStoreSearchActivity.class, started).setup().get();
        search(screen, "河西");
        waitFor(() -> screen.feRv.recyclerView.getAdapter().getItemCount() == 4);
        click(row(screen.feRv, 2));
        assertEquals("南京河西店", backToDrawer(started, screen, FEFilterType.STORE).selectedValue.key);
    }

    @Test
    public void skuSearchListsMatchesAndReturnsThePickedProduct() throws Exception {
        openMain();
        Intent started = tapDrawerRow(null, FEFilterType.PRODUCT);
        FESearchSkuActivity screen = Robolectric.buildActivity(FESearchSkuActivity.class, started).setup().get();
        search(screen, "可乐");
        waitFor(() -> screen.rv.recyclerView.getAdapter().getItemCount() == 4);
        click(row(screen.rv, 2));
        FEFilterEntity product = backToDrawer(started, screen, FEFilterType.PRODUCT);
        assertEquals("百事可乐 330ml", product.selectedValue.key);
        assertEquals("5002", product.selectedValue.value);
    }
}
