/*
 * Robolectric tests for the message center, run against the shared gateway stub and its canned
 * listings, where a first page holds 15 messages. Some tests swap the gateway for a stopped
 * server, or for a second GatewayServer whose listing is empty, on the same port. The @After
 * method then stops that replacement and brings the gateway back on the saved port. Every swap
 * ends by evicting the app's pooled HTTP connections, so no request reuses a socket to a server
 * that is gone. Page and row helpers read the list of whichever tab is current.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.lib.http.HttpClient;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.gateway.GatewayServer;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageCenterActivity;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageContentActivity;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageListFragment;
import com.quabetra.star.observatory.module.messagecenter.ui.adapter.FEMessageCenterPagerAdapter;
import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;
import com.quabetra.star.observatory.tools.jpush.receiver.JPushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import app.network.ApiClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import app.observatory.config.UserManager;
import cn.jpush.android.api.NotificationMessage;

/** Message center (opened without extras from the work-flow tab's "see more"): tabs, paging, clear, content, failure. */
public class MessageCenterTest extends AppTestBase {
    /**
     * A value of -1 means the gateway was never stopped in this test, so restoreGateway leaves it
     * alone.
     */
    private int port = -1;
    /**
     * Set only by serverNow(true). It stays null when the gateway is simply taken down.
     */
    private GatewayServer other;

    @Before
    public void logIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = "13900139000";
        user.userType = "REAL";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
    }

    @After
    public void restoreGateway() throws Exception {
        // The replacement is stopped before the gateway restarts, because both use the same port.
        if (other != null) {
            other.stop();
        }
        if (port > 0) {
            gateway.start(port);
            dropConnections();
        }
    }

    /** The app's HTTP client keeps idle connections to the server just stopped: a new server gets new ones. */
    private static void dropConnections() throws Exception {
        // Reflection reaches HttpClient's private retrofit field, read from the ApiClient
        // instance. The cast assumes Retrofit's call factory is an OkHttpClient.
        Field retrofit = HttpClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        ((OkHttpClient) ((Retrofit) retrofit.get(ApiClient.getInstance())).callFactory()).connectionPool().evictAll();
    }

    /** Takes the gateway down; with up, a server that holds no messages (and clears) takes its place. */
    private void serverNow(boolean up) throws Exception {
        // The port is read from the base URL before the stop, so any later server listens where
        // the app already sends its requests.
        port = URI.create(gateway.getBaseUrl()).getPort();
        gateway.stop();
        if (up) {
            // Writes canned replies for the listing and clear endpoints into a temporary mock
            // directory. The listing reply has no records.
            Path mock = Files.createDirectories(Files.createTempDirectory("msg").resolve("mock"));
            Files.writeString(mock.resolve("_api_bi_v1_message_listMessageCenter.json"),
                    "{\"code\":\"0\",\"data\":{\"pageResponse\":{\"records\":[]}}}");
            Files.writeString(mock.resolve("_api_bi_v1_message_clearMessage.json"), "{\"code\":\"0\",\"data\":null}");
            // The server gets the mock directory's parent and the users stub.
            other = new GatewayServer(mock.getParent(), Paths.get("stubs/gateway/users.json"));
            other.start(port);
        }
        // Runs in both cases, so even with no server up, the app opens fresh connections and fails
        // on them.
        dropConnections();
    }

    private static FEMessageListFragment page(FEMessageCenterActivity center) {
        FEMessageCenterPagerAdapter adapter = (FEMessageCenterPagerAdapter) center.viewPager.getAdapter();
        // The fragment for the tab currently shown, looked up by the pager's current item.
        return (FEMessageListFragment) adapter.getFragments().get(center.viewPager.getCurrentItem());
    }

    private static RecyclerView list(FEMessageCenterActivity center) {
        return page(center).pullRv.recyclerView;
    }

    private static int rows(FEMessageCenterActivity center) {
        RecyclerView.Adapter<?> adapter = list(center).getAdapter();
        // With an empty list the adapter reports 0, which gives -1 here, so the empty-list checks
        // read getItemCount directly.
        return adapter == null ? -1 : adapter.getItemCount() - 1; // less the load-more footer
    }

    private static FEMessageCenterActivity openCenter() throws Exception {
        FEMessageCenterActivity center = Robolectric.buildActivity(FEMessageCenterActivity.class).setup().get();
        // Opening is done once the first page of 15 is listed. A frame then lets the rows lay out.
        waitFor(() -> rows(center) == 15);
        frame();
        return center;
    }

    /** Lets the next frame lay out and draw. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void clearAndConfirm(FEMessageCenterActivity center) {
        // Taps clear, then confirms in the latest dialog's sure button.
        click(center.findViewById(R.id.clear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    private static Intent backResult(FEMessageCenterActivity center) {
        // Back press must finish with RESULT_OK. The returned intent carries the isClear flag the
        // tests read.
        center.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());
        return shadowOf(center).getResultIntent();
    }

    @Test
    public void tabPerTypeListsItsMessagesAndScrollLoadsNextPage() throws Exception {
        FEMessageCenterActivity center = openCenter();
        assertEquals(3, center.tabLayout.tabContainer.getChildCount());
        assertEquals("重大风险", ((TextView) center.tabLayout.tabContainer.getChildAt(0)).getText().toString());
        assertEquals("食品安全问题客诉", ((TextView) list(center).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg_type)).getText().toString());

        // The next listing call fails with code 1. The load starts, then ends, and leaves the 15
        // rows in place.
        gateway.answer("v1/message/listMessageCenter", "{\"code\":\"1\",\"message\":\"服务繁忙\"}");
        list(center).scrollToPosition(15); // a full page of 15: reaching the bottom asks for page 2
        frame();
        waitFor(() -> !page(center).pullRv.refreshHelper.loading);
        // With null passed, the retry below gets a second page of 15, taking the row count from 15
        // to 30.
        gateway.answer("v1/message/listMessageCenter", null);
        assertEquals(15, rows(center));
        // Scrolling back to the top and down again reaches the bottom once more, which starts the
        // load again.
        list(center).scrollToPosition(0);
        frame();
        list(center).scrollToPosition(15); // the failed page is asked for again
        frame();
        waitFor(() -> rows(center) == 30);
        assertEquals(30, rows(center));
        // The latest listing request asked for page 2.
        assertTrue(gateway.lastBody("/api/bi/v1/message/listMessageCenter").contains("\"page\":2"));

        // Tab 2 is the REMINDING type. It loads a first page of 15 of its own.
        click(center.tabLayout.tabContainer.getChildAt(2));
        assertEquals(2, center.viewPager.getCurrentItem());
        waitFor(() -> rows(center) == 15);
        assertEquals("REMINDING", page(center).getArguments().getString("messageType"));
        assertEquals(15, rows(center));
    }

    @Test
    public void typeWithoutMessagesShowsEmptyView() throws Exception {
        // The replacement server is up before the activity is built, so the first listing is
        // empty. The adapter then holds no rows, not even the footer.
        serverNow(true);
        FEMessageCenterActivity center = Robolectric.buildActivity(FEMessageCenterActivity.class).setup().get();
        waitFor(() -> list(center).getAdapter() != null);
        assertEquals(0, list(center).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(center).fePlaceholderView.getVisibility());
        assertEquals(EmptyView.ViewState.EMPTY, page(center).fePlaceholderView.state);
    }

    @Test
    public void clearEmptiesTypeOnServerReloadsAndBackReturnsCleared() throws Exception {
        FEMessageCenterActivity center = openCenter();
        // Swapped in after the first page has loaded. The clear call then succeeds, and the reload
        // it starts lists nothing.
        serverNow(true); // what the server lists once it has cleared the type
        clearAndConfirm(center);
        waitFor(() -> list(center).getAdapter().getItemCount() == 0);
        assertEquals(0, list(center).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(center).fePlaceholderView.getVisibility());
        // The true flag reaches the caller through the back result.
        assertTrue(backResult(center).getBooleanExtra("isClear", false));
    }

    @Test
    public void pushOpensMessageContentByIdAndItsRouteOpensTarget() throws Exception {
        FEMessageCenterActivity center = openCenter();
        NotificationMessage push = new NotificationMessage();
        // The extras are JSON keyed managerId_msgId, holding the id, tableType and msgType. The id
        // 1004 must come back as the msgId extra.
        push.notificationExtras = "{\"managerId_msgId\":{\"id\":1004,\"tableType\":\"WARNING\",\"msgType\":\"STOCK_OUT\"}}";
        // The receiver is called directly. The intent it starts is read from the center's shadow.
        new JPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(FEMessageContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1004, open.getExtras().getInt("msgId"));

        // The content screen is built from that same intent, so it loads message 1004 and shows a
        // single card.
        FEMessageContentActivity content = Robolectric.buildActivity(FEMessageContentActivity.class, open).setup().get();
        RecyclerView rv = content.feRv.getRecyclerView();
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("缺货预警", ((TextView) card.findViewById(R.id.tv_msg_type)).getText().toString());
        // Tapping the card opens the H5 screen. Its webUrl carries the out-of-stock details route
        // with params.
        click(card);
        Intent target = shadowOf(content).getNextStartedActivity();
        assertEquals(FEH5Activity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getStringExtra("webUrl").contains("o-oos-details?params="));
    }

    @Test
    public void failuresAreOnlyLoggedAndListStays() throws Exception {
        FEMessageCenterActivity center = openCenter();
        // With no server at all, both the refresh and the clear fail.
        serverNow(false);
        page(center).pullRv.setRefreshing(true);
        waitFor(() -> !page(center).pullRv.isRefreshing());
        clearAndConfirm(center);
        // Waits until no dialog is left showing once the failed clear is over.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(15, rows(center));
        assertEquals(View.GONE, page(center).fePlaceholderView.getVisibility());
        // A default of true makes the assertion require an explicit false.
        assertFalse(backResult(center).getBooleanExtra("isClear", true));
    }
}
