/*
 * Opens H5 pages through the same intents the app starts and checks what each WebView loads. It
 * gets the WebView's "AndroidJsBridge" object and calls its methods directly, as page script
 * would. openMain stores h5Url and a logged-in demo user before building the main screen. openH5
 * builds the page from a started intent and keeps the page and bridge in fields that later helpers
 * read. Most tests call a bridge method, click the WebView, then check the started intent, the
 * title, the dialog or the last "javascript:" URL loaded back into the page.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.ui.activity.FEAreaChooseActivity;
import com.quabetra.star.observatory.module.loss.ui.activity.FEGmvLossActivity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryContentEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEGmvDataDetailsActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECategoryGMVVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FERevenueGmvVH;
import com.quabetra.star.observatory.module.splash.ui.activity.FESplashActivity;
import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;
import com.quabetra.star.observatory.module.web.viewmodel.FEH5ViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import app.observatory.config.CacheManager;
import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;

/** H5 pages opened as the app opens them; the JS bridge is called as a page calls it. */
public class H5PageTest extends AppTestBase {

    /**
     * Set by openMain and read by tests that click main-screen buttons or reopen a page. Each test
     * rebuilds it, so no state carries over between tests.
     */
    private FEMainActivity main;
    /**
     * The page built most recently by openH5. lastJs and the activity-result checks read this
     * field, so reopening a page replaces what they see.
     */
    private FEH5Activity h5;
    /**
     * Taken from the WebView shadow under the name "AndroidJsBridge". It stays null until openH5
     * runs, so any test using it must open a page first.
     */
    private FEH5ViewModel bridge;

    /** A logged-in demo user on the main screen, with h5Url set by the develop screen's key. */
    private FEMainActivity openMain() {
        // The stored h5Url ends in "h5/#/", so the revenue page's route is appended to it to give
        // base + "h5/#/main/r-home", as revenueButtonLoadsH5UrlPage expects.
        prefs().put("h5Url", gateway.getBaseUrl() + "h5/#/");
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = "13900139000";
        user.userType = "DEMO";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        // User, token and h5Url must be stored before the activity is built, because setup() runs
        // its creation with these values already in place.
        main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        return main;
    }

    private FEH5Activity openH5(Intent intent) {
        h5 = Robolectric.buildActivity(FEH5Activity.class, intent).setup().get();
        // Reading the interface back from the shadow gives the same object the page's script would
        // call, so tests skip the JS engine entirely.
        bridge = (FEH5ViewModel) shadowOf(h5.webView).getJavascriptInterface("AndroidJsBridge");
        return h5;
    }

    /** The main screen's revenue button opens the revenue H5 page. */
    private FEH5ViewModel openRevenuePage() {
        openMain();
        click(main.findViewById(R.id.btn_to_data));
        openH5(shadowOf(main).getNextStartedActivity());
        return bridge;
    }

    /**
     * Bridge callbacks answer the page by loading a "javascript:" URL. The last loaded URL is
     * therefore the latest callback, or the page URL itself if no callback has run yet.
     */
    private String lastJs() {
        return shadowOf(h5.webView).getLastLoadedUrl();
    }

    /**
     * The areaId of 7 is what selectAreaByTypeOpensAreaChooseAndReturnsCity expects to see echoed
     * first in its callback JSON.
     */
    private static FEFilterCityEntity city(String name) {
        FEFilterCityEntity city = new FEFilterCityEntity();
        city.name = name;
        city.type = "CITY";
        city.areaId = 7;
        return city;
    }

    /**
     * Each call consumes the next started intent from the shadow's queue, so calling it twice
     * reads two different starts.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void revenueButtonLoadsH5UrlPage() {
        openRevenuePage();
        assertEquals(gateway.getBaseUrl() + "h5/#/main/r-home", shadowOf(h5.webView).getLastLoadedUrl());
        // The placeholder view is hidden once the page URL is loaded.
        assertEquals(View.GONE, h5.fePlaceholderView.getVisibility());
    }

    @Test
    public void cardLinkPassesCityAndDatesInQuery() throws Exception {
        openMain();
        // The view holder is built by hand from its layout instead of through a list. Its data
        // gets only the city and time scope that the link puts into the query.
        FERevenueGmvVH card = new FERevenueGmvVH(main.getLayoutInflater().inflate(R.layout.item_revenue_gmv, null), main);
        card.data = new FERevenueGMVEntity();
        card.data.gmvParams = new GMVParams();
        card.data.gmvParams.managerData = new ManagerDataParams(city("杭州"));
        card.data.gmvParams.timeScope = new TimeScope();
        card.data.gmvParams.timeScope.timeLimitEnum = "CURR_MONTH";
        ArrayList<View> more = new ArrayList<>();
        card.itemView.findViewsWithText(more, "时段趋势", View.FIND_VIEWS_WITH_TEXT);
        click(more.get(0));
        openH5(shadowOf(main).getNextStartedActivity());
        String url = lastJs();
        assertTrue(url.startsWith(gateway.getBaseUrl() + "h5/#/r-grt-index?params="));
        // Everything after the first "=" is the URL-encoded JSON params, and decoding it as UTF-8
        // brings back the Chinese city name for the contains check.
        String query = URLDecoder.decode(url.substring(url.indexOf("=") + 1), "UTF-8");
        assertTrue(query.contains("\"name\":\"杭州\"") && query.contains("\"timeLimitEnum\":\"CURR_MONTH\""));
    }

    @Test
    public void protocolLinkLoadsLocalPage() throws Exception {
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the splash dialog's text is the one that opens the
        // service-agreement page. Its click starts the H5 activity that is then built from the
        // splash's next intent.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        openH5(shadowOf(splash).getNextStartedActivity());
        assertEquals("file:///android_asset/user_protocol.html", shadowOf(h5.webView).getLastLoadedUrl());
        assertEquals("用户服务协议", h5.tvTitle.getText().toString());
        // Opening and closing both assets fails the test with an IOException if either protocol
        // page is missing from the APK assets.
        h5.getAssets().open("user_protocol.html").close();
        h5.getAssets().open("privacy_protocal.html").close();
    }

    @Test
    public void bridgeReadsStoredValuesAndSetsTitle() throws Exception {
        openRevenuePage();
        FECityEntity area = new FECityEntity();
        area.name = "华东";
        FECityEntity child = new FECityEntity();
        child.name = "杭州";
        area.children = Arrays.asList(child);
        // The same area is put into both the city cache and the authorized-city cache. getFullCity
        // returns the area, while getDefaultCity returns its child city.
        CacheManager.getInstance().getCities().add(area);
        CacheManager.getInstance().getAuthCities().add(area);
        PermissionManager.getInstance().savePermissions(Arrays.asList("HOME_PRODUCT"));

        bridge.setTitle("营收");
        // Bridge calls are followed by a click on the WebView before any assert. The checks rely
        // on the bridge's UI work, here the title, having taken effect by then.
        click(h5.webView);
        assertEquals("营收", h5.tvTitle.getText().toString());
        assertEquals("token-1", bridge.getToken());
        assertTrue(bridge.getUserInfo().contains("\"managerId\":\"1001\""));
        assertTrue(bridge.getFullCity().contains("\"name\":\"华东\""));
        assertTrue(bridge.getDefaultCity().contains("\"name\":\"杭州\""));
        assertTrue(bridge.getFunctionPermission().contains("HOME_PRODUCT"));
    }

    @Test
    public void showDatePickerReturnsPickedDate() {
        openRevenuePage();
        bridge.showDatePicker("YYYY_MM_DD", "选择日期", String.valueOf(System.currentTimeMillis()));
        click(h5.webView);
        // The picker dialog's confirm button is found by its "submit" tag. Confirming without
        // changing anything returns the date built from the current time that was passed in.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertTrue(lastJs(), lastJs().startsWith("javascript:showDatePickerCallback('{\"year\":"));
    }

    @Test
    public void selectAreaByTypeOpensAreaChooseAndReturnsCity() {
        openRevenuePage();
        // "isOnly":1 in the JSON becomes a boolean extra on the area-choose intent, checked below.
        bridge.selectAreaByType("{\"cityType\":\"ALL\",\"isOnly\":1}");
        click(h5.webView);
        Intent area = shadowOf(h5).getNextStartedActivity();
        assertEquals(FEAreaChooseActivity.class.getName(), area.getComponent().getClassName());
        assertTrue(area.getBooleanExtra("isOnly", false));
        // The shadow delivers RESULT_OK with a city, as the area-choose screen would. The page
        // then serializes that city into the selectAreaByTypeCallback argument.
        shadowOf(h5).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("city", city("杭州")));
        assertTrue(lastJs(), lastJs().startsWith("javascript:selectAreaByTypeCallback('{\"areaId\":7,\"name\":\"杭州\""));
    }

    @Test
    public void setMenuBuildsFilterButtonThatOpensDrawer() {
        openRevenuePage();
        // The menu is a JSON array whose "data" field is itself a JSON string, hence the doubled
        // escaping. Its requestCode 3 comes back unchanged in openFilterCallback.
        bridge.setMenu("[{\"menuType\":\"IMAGE\",\"clickType\":\"openFilter\",\"resourceText\":\"ic_filter_off\","
                + "\"resourceSelectedImage\":\"ic_filter_on\",\"data\":\"{\\\"requestCode\\\":3,\\\"filterList\\\":"
                + "[{\\\"type\\\":\\\"DATE\\\",\\\"timeLimitEnum\\\":\\\"CURR_MONTH\\\"}]}\"}]");
        click(h5.webView);
        // Each menu entry becomes a child of ll_menu, so the single IMAGE entry is child 0.
        ImageButton filter = (ImageButton) ((LinearLayout) h5.findViewById(R.id.ll_menu)).getChildAt(0);
        assertTrue(filter.isSelected());
        click(filter);
        // The drawer slides in while frames are drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            // Forty 16 ms steps advance the main looper by 640 ms in total. Drawing the decor view
            // after each step lets the drawer's slide finish so isDrawerOpen becomes true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            h5.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) h5.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.RIGHT));
        // Confirming in the drawer sends the filter back to the page, starting with the
        // requestCode taken from the menu data.
        click(h5.findViewById(R.id.btn_sure));
        assertTrue(lastJs(), lastJs().startsWith("javascript:openFilterCallback('{\"requestCode\":3"));
    }

    @Test
    public void nativeRouteOpensGmvDetailsAndGmvLoss() {
        openRevenuePage();
        // Params is a JSON string nested inside the route JSON, so its quotes are escaped twice.
        // Both routes below reuse it.
        String params = "\"params\":\"{\\\"city\\\":{\\\"name\\\":\\\"杭州\\\"},\\\"timeScope\\\":{\\\"timeLimitEnum\\\":\\\"CURR_MONTH\\\"}}\"";
        bridge.nativeRoute("{\"routeName\":\"PRODUCT_CAREGORY_DETAILS\"," + params + "}");
        click(h5.webView);
        Intent details = shadowOf(h5).getNextStartedActivity();
        assertEquals(FEGmvDataDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The PRODUCT_CAREGORY_DETAILS route (spelled as the app expects it) opens the details
        // screen with the data type set to CATEGORY_GMV.
        assertEquals("CATEGORY_GMV", details.getStringExtra("gmvDataType"));
        bridge.nativeRoute("{\"routeName\":\"GMV_LOSS_DETAILS\"," + params + "}");
        click(h5.webView);
        assertEquals(FEGmvLossActivity.class.getName(), started(h5));
    }

    @Test
    public void goBackAndClosePageLeaveThePage() {
        openRevenuePage();
        // Entering and leaving the same route before goBack means the WebView has no recorded
        // route to return to, and the test expects goBack to finish the activity.
        bridge.routeIn("%2F#%2Fr-home");
        bridge.routeLeave("%2F#%2Fr-home");
        bridge.goBack();
        click(h5.webView);
        assertTrue(h5.isFinishing());
        // The first page is finishing, so a new one is opened from the main screen to test
        // closePage on its own. openH5 replaces the h5 and bridge fields.
        click(main.findViewById(R.id.btn_to_data));
        openH5(shadowOf(main).getNextStartedActivity());
        bridge.closePage();
        click(h5.webView);
        assertTrue(h5.isFinishing());
    }

    @Test
    public void loginOutClearsSessionAndAsksToLogIn() {
        openRevenuePage();
        bridge.loginOut();
        click(h5.webView);
        assertNull(UserManager.getInstance().getToken());
        // After the token is cleared, a dialog asking to log in again is shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callPhoneStartsDialer() {
        openRevenuePage();
        bridge.callPhone("4008001234");
        click(h5.webView);
        Intent dial = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only pre-fills the dialer with the "tel:" number and makes no call, so no
        // call permission is involved.
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void pieCardPassesDataToChartPage() throws Exception {
        openMain();
        FECategoryGMVVH card = new FECategoryGMVVH(main.getLayoutInflater().inflate(R.layout.item_category_gmv, null), main);
        FEGMVCategoryEntity data = new FEGMVCategoryEntity();
        data.list = new ArrayList<>();
        for (String name : new String[]{"饮料", "零食", "日用"}) {
            FEGMVCategoryContentEntity item = new FEGMVCategoryContentEntity();
            item.categoryName = name;
            // The rate rises by 10 per item already in the list, giving 25, 35 and 45 for the
            // three names. The expected chart JSON starts with the last name at 45, as ratio 45.0
            // and value "45.0%".
            item.contributionRate = 25 + 10 * data.list.size();
            data.list.add(item);
        }
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(card.itemView);
        card.setData(data);
        FEWebChartView chart = card.feWebChartView;
        assertEquals("file:///android_asset/webchart/fe_pie_chart.html", shadowOf(chart).getLastLoadedUrl());
        // The "\\A" delimiter makes Scanner return the whole asset in one token. The check
        // confirms the page defines the JS function that the data call targets.
        assertTrue(new Scanner(main.getAssets().open("webchart/fe_pie_chart.html")).useDelimiter("\\A").next()
                .contains("function configChartData(json)"));
        // Robolectric does not finish page loads, so onPageFinished is fired by hand. Idling 200
        // ms lets the delayed data push run and load the configChartData URL.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(chart).getLastLoadedUrl().startsWith(
                "javascript:configChartData('[{\"ratio\":45.0,\"value\":\"45.0%\",\"memo\":\"日用\""));
    }
}
