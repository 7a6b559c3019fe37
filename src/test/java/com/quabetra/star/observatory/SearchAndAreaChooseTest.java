/*
 * These tests check the app's search and area screens. Each test opens a screen through the main
 * screen's filter drawer or through an H5 page's JS bridge. It then builds the screen the app
 * would start from that exact intent, acts on it, and hands the screen's result back to the
 * starter to check what the starter shows. The helpers share state in the fields, so the order of
 * calls matters: openMain before tapDrawerRow, tapDrawerRow before backToDrawer, and areaFromH5
 * before any result is handed to h5. Each test logs in first, so the cached authorised cities
 * exist before a screen opens.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.ui.activity.FEAreaChooseActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FEPointSearchActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FESearchSkuActivity;
import com.quabetra.star.observatory.module.comm.ui.activity.FEStoreSearchActivity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEFilterAdapter;
import com.quabetra.star.observatory.module.comm.ui.fragment.FEFilterFragment;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;
import com.quabetra.star.observatory.tools.widget.page.FERelationChoosePop;
import com.quabetra.star.observatory.tools.widget.page.FERelationChooseView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.observatory.config.CacheManager;
import app.observatory.config.UserManager;

/** Point, store and SKU search, area choose and the relation picker, opened as the app opens them. */
public class SearchAndAreaChooseTest extends AppTestBase {

    /**
     * Built by openMain. tapDrawerRow opens the drawer on it and backToDrawer delivers results to
     * it, so openMain must run before either of them.
     */
    private FEMainActivity main;
    /**
     * Captured by tapDrawerRow. backToDrawer reads its rows after the result arrives, so it is
     * only set once a drawer row has been tapped.
     */
    private FEFilterAdapter filter;
    /**
     * Set by areaFromH5. Tests hand the area screen's result back to this activity so that it
     * calls its JS callback.
     */
    private FEH5Activity h5;
    /**
     * The intent h5 started for the area screen. It is passed back with the result as the request
     * being answered.
     */
    private Intent h5Request;

    /** A demo user just logged in: the authorised cities fetched as the login does. */
    private static void logIn() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        // This managerId is the key passed to fetchAuthCities below.
        user.managerId = "1001";
        user.userType = "DEMO";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        // The callback ignores success and message, so the readiness check is done on the cache
        // itself in the next line.
        CacheManager.getInstance().fetchAuthCities(user.managerId, (ok, msg) -> { });
        // The cities may arrive after the call returns. Waiting until the list is non-empty
        // ensures the drawer and area screens open with city data.
        waitFor(() -> !CacheManager.getInstance().getCities().isEmpty());
    }

    private void openMain() throws Exception {
        logIn();
        // setup() drives the activity through create, start and resume, so its views and fragments
        // exist on return.
        main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
    }

    /** An H5 page asks for an area through its JS bridge (null args: getCityFromCal); returns the area screen it starts. */
    private FEAreaChooseActivity areaFromH5(String args) throws Exception {
        h5 = Robolectric.buildActivity(FEH5Activity.class, new Intent().putExtra("webUrl", "file:///android_asset/user_protocol.html")).setup().get();
        // A null argument calls getCityFromCal. Anything else is handed to selectAreaByType as its
        // JSON argument, for example {"cityType":"CITY","isOnly":1}.
        if (args == null) h5.getViewModel().getCityFromCal(); else h5.getViewModel().selectAreaByType(args);
        // The bridge call may start the screen only after queued work runs. peek leaves the intent
        // queued so that the next line can take it.
        waitFor(() -> shadowOf(h5).peekNextStartedActivityForResult() != null);
        h5Request = shadowOf(h5).getNextStartedActivityForResult().intent;
        // Building the area screen from the very intent h5 sent gives it the same extras the app
        // would pass.
        return Robolectric.buildActivity(FEAreaChooseActivity.class, h5Request).setup().get();
    }

    /** Opens the filter drawer with these rows, taps the row of the first type and returns the screen it starts. */
    private Intent tapDrawerRow(FEFilterCityEntity city, FEFilterType... types) {
        main.openFilterDrawer(1, types);
        // The drawer's content is the fragment hosted in fl_main_filter.
        FEFilterFragment fragment = (FEFilterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_filter);
        filter = (FEFilterAdapter) fragment.feRecyclerView.recyclerView.getAdapter();
        // The city is set before the tap so the started search screen receives it. The point test
        // reads it back as the search range; null is passed where no city is needed.
        filter.setFeFilterCityEntity(city);
        // Adapter position 0 is the row of the first type passed to openFilterDrawer; the tap
        // lands on its rl_single view.
        click(row(fragment.feRecyclerView, 0).findViewById(R.id.rl_single));
        // get, unlike peek, removes the intent from the queue, so each call returns the screen
        // started by this tap.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static View row(FERecyclerView list, int position) {
        RecyclerView rv = list.recyclerView;
        // A RecyclerView that is never measured and laid out binds no view holders. Laying it out
        // at 1080x1920 binds the rows that fit, so the lookup below only works for a visible
        // position.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row on one level (page) of the relation picker. */
    private static void pick(FERelationChooseView picker, int page, int position) {
        // Idling the main looper for a second lets posted page changes of the picker finish before
        // its pages are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. Adapter position
        // page is that level's page.
        RecyclerView pages = (RecyclerView) picker.getViewPager2().getChildAt(0);
        // Exact specs give the pager its full size, so the requested page is bound before its
        // inner list rv is found.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 1080, 1600);
        RecyclerView rows = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        // Tapping a row on one level fills the next level with that row's children, as the last
        // test checks.
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void search(Activity screen, String keyword) {
        TextView box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        // The search is fired through the IME search action, as a keyboard's search key would fire
        // it, not by any button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Hands the search screen's result back to the drawer and returns the row of that type. */
    private FEFilterEntity backToDrawer(Intent started, Activity screen, FEFilterType type) {
        // Replays the search screen's result code and data on the main activity as the answer to
        // started, so the drawer updates the matching row.
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        List<FEFilterEntity> rows = filter.getDatas();
        // Row types are stored as strings and compared with the enum's name. null means no row of
        // that type exists.
        for (FEFilterEntity row : rows) if (row.type.equals(type.name())) return row;
        return null;
    }

    /**
     * The same city, areaId 121 and name 南京市, is what the H5 single-pick test expects in its
     * callback.
     */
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
        // A search is only counted done once the list holds 4 items. Row 1 is then tapped and its
        // key comes back as the drawer row's selectedValue.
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
        // a later search that finds no store leaves only 全部 (answered by the server, not the demo data)
        logIn("13900139000", "REAL");
        // The stubbed answer for searchStore carries an empty shelfAreaInfoList.
        gateway.answer("v1/common/searchStore", "{\"code\":\"0\",\"data\":{\"shelfAreaInfoList\":[]}}");
        search(screen, "无此店");
        waitFor(() -> screen.feRv.recyclerView.getAdapter().getItemCount() == 1);
        gateway.answer("v1/common/searchStore", null);
        assertEquals(1, screen.feRv.recyclerView.getAdapter().getItemCount()); // only 全部
        // Repeating the first keyword must again reach 4 rows, so the empty answer does not stick
        // to the screen.
        search(screen, "河西");
        waitFor(() -> screen.feRv.recyclerView.getAdapter().getItemCount() == 4);
        click(row(screen.feRv, 2));
        assertEquals("南京河西店", backToDrawer(started, screen, FEFilterType.STORE).selectedValue.key);
    }

    @Test
    public void skuSearchListsMatchesAndReturnsThePickedProduct() throws Exception {
        openMain();
        // The product search is opened without a city.
        Intent started = tapDrawerRow(null, FEFilterType.PRODUCT);
        FESearchSkuActivity screen = Robolectric.buildActivity(FESearchSkuActivity.class, started).setup().get();
        search(screen, "可乐");
        waitFor(() -> screen.rv.recyclerView.getAdapter().getItemCount() == 4);
        click(row(screen.rv, 2));
        FEFilterEntity product = backToDrawer(started, screen, FEFilterType.PRODUCT);
        assertEquals("百事可乐 330ml", product.selectedValue.key);
        // The product's display name comes back as the key and its id, 5002, as the value.
        assertEquals("5002", product.selectedValue.value);
    }

    @Test
    public void areaChooseFromDrawerPicksAPathAndConfirmsIt() throws Exception {
        openMain();
        Intent started = tapDrawerRow(null, FEFilterType.LOCATION);
        FEAreaChooseActivity screen = Robolectric.buildActivity(FEAreaChooseActivity.class, started).setup().get();
        // Row 1 on level 0, then row 0 on level 1, then row 1 on level 2. The first tab then reads
        // 华南大区 and confirming returns 深圳市.
        pick(screen.feRelationChooseView, 0, 1);
        pick(screen.feRelationChooseView, 1, 0);
        pick(screen.feRelationChooseView, 2, 1);
        assertEquals("华南大区", ((TextView) screen.tabStrip.tabContainer.getChildAt(0)).getText().toString());
        // From the drawer the picked path is only returned after menu_sure is tapped.
        click(screen.findViewById(R.id.menu_sure));
        assertEquals("深圳市", backToDrawer(started, screen, FEFilterType.LOCATION).city.name);
    }

    @Test
    public void singlePickAreaFromH5ReturnsTheCityOnTapWithoutConfirm() throws Exception {
        logIn();
        // With isOnly set to 1 the confirm button is hidden, and the tap on the third level alone
        // returns the result.
        FEAreaChooseActivity screen = areaFromH5("{\"cityType\":\"CITY\",\"isOnly\":1}");
        assertFalse(screen.findViewById(R.id.menu_sure).isShown());
        pick(screen.feRelationChooseView, 0, 0);
        pick(screen.feRelationChooseView, 1, 1);
        pick(screen.feRelationChooseView, 2, 0);
        // Once h5 gets the result, it passes the picked area to the page by loading a javascript:
        // URL that calls selectAreaByTypeCallback.
        shadowOf(h5).receiveResult(h5Request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(shadowOf(h5.webView).getLastLoadedUrl().startsWith("javascript:selectAreaByTypeCallback('{\"areaId\":121,\"name\":\"南京市\""));
    }

    @Test
    public void areaSearchBoxFiltersTheListAndReturnsTheTappedArea() throws Exception {
        logIn();
        FEAreaChooseActivity screen = areaFromH5(null);
        // The keyword is padded with spaces and still matches two areas.
        search(screen, " 东 ");
        // Matches are shown in rv. Tapping one returns it without going through the picker levels.
        assertEquals(View.VISIBLE, screen.rv.getVisibility());
        assertEquals(2, screen.rv.recyclerView.getAdapter().getItemCount());
        click(row(screen.rv, 1));
        shadowOf(h5).receiveResult(h5Request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The callback name follows the bridge method that asked: here getCityFromCalCallback.
        assertTrue(shadowOf(h5.webView).getLastLoadedUrl().startsWith("javascript:getCityFromCalCallback('{\"areaId\":21,\"name\":\"广东地区\""));
    }

    @Test
    public void relationPickerOpensChildrenLevelByLevelAndReportsThePath() {
        // A bare Activity hosts the pop on its own, apart from any app screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FERelationChoosePop pop = new FERelationChoosePop(host, null);
        host.setContentView(pop);
        List<Integer> finished = new ArrayList<>();
        // Only the finished path is recorded; interim updates are ignored.
        pop.chooseView.setCallBack(new FERelationChooseView.PathListener() {
            public void onSelectionUpdated(List<Integer> path) { }
            public void onSelectionFinished(List<Integer> path) { finished.addAll(path); }
        });
        pick(pop.chooseView, 0, 0);
        // Tapping row 0 on level 0 filled level 1, whose first entry is 深圳市.
        assertEquals("深圳市", pop.chooseView.dataSource.get(1).get(0).title);
        pick(pop.chooseView, 1, 0);
        pick(pop.chooseView, 2, 1);
        assertEquals("福田区", pop.chooseView.dataSource.get(2).get(1).title);
        // The finished path holds the row index tapped on each level, in level order.
        assertEquals(List.of(0, 0, 1), finished);
    }
}
