package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerCoreVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerOverviewVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerSendBackVH;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeCustomerFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.util.List;

import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;

/** The customer page of the home screen and the detail screens its cards open. */
public class CustomerTabTest extends AppTestBase {

    /** A logged-in demo user with the privilege demo file's permissions, on the main screen's customer page. */
    private static FEHomeCustomerFragment customerTab() throws Exception {
        prefs().put("uminit", true);
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = "13900139000";
        user.userType = "DEMO";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        List<String> codes = new Gson().fromJson(JsonParser.parseReader(new InputStreamReader(RuntimeEnvironment.getApplication()
                .getAssets().open("mock/_api_bi_v1_admin_privilege.json"), "UTF-8")).getAsJsonObject().get("data"),
                new TypeToken<List<String>>() {
                }.getType());
        PermissionManager.getInstance().savePermissions(codes);
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        FEHomeFragment home = (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        int last = home.viewPager.getAdapter().getCount() - 1;
        home.viewPager.setCurrentItem(last);
        FEHomeCustomerFragment tab = (FEHomeCustomerFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FEHomeCustomerFragment).findFirst().get();
        waitFor(() -> holder(tab, 2) != null && ((FECustomerSendBackVH) holder(tab, 2)).scrollTableView.getDataList() != null);
        return tab;
    }

    private static RecyclerView.ViewHolder holder(FEHomeCustomerFragment tab, int position) {
        RecyclerView list = ((FERecyclerView) tab.pullRefreshRecyclerView.getRefreshableView()).getRecyclerView();
        // scrolls the card into the screen, as a user does
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void customerTabShowsItsCardsAndReloadsOnCoreTabAndMonth() throws Exception {
        FEHomeCustomerFragment tab = customerTab();
        FECustomerOverviewVH overview = (FECustomerOverviewVH) holder(tab, 0);
        assertEquals(View.GONE, overview.fePlaceholderView.getVisibility());
        assertEquals(3, overview.llTableContent.getChildCount());
        FEScrollTableView gmvTable = coreTable(tab);
        // header + the fluctuation levels of the GMV demo file
        assertEquals(4, gmvTable.getDataList().size());
        FECustomerSendBackVH sendBack = (FECustomerSendBackVH) holder(tab, 2);
        assertEquals(4, sendBack.scrollTableView.getDataList().size());

        // the rival tab of the core card loads and shows its reason table
        click(((FECustomerCoreVH) holder(tab, 1)).feSegmentView.getChildAt(4));
        waitFor(() -> coreTable(tab) != gmvTable && coreTable(tab).getDataList() != null);
        assertEquals(3, coreTable(tab).getDataList().size());

        // a month of last year from the date filter relabels the bar and reloads
        FEFilterTabLayout filter = tab.getCustomFilterView().findViewById(R.id.customer_filter_tab_layout);
        click(filter.container.getChildAt(0));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = findPicker(picker.getWindow().getDecorView());
        year.setValue(0);
        click(picker.getWindow().getDecorView().findViewWithTag("submit"));
        String label = ((FEFilterTabView) filter.container.getChildAt(0)).textView.getText().toString();
        assertNotEquals("本月", label);
        waitFor(() -> !((FECustomerOverviewVH) holder(tab, 0)).data.isLoading);
        assertEquals(label, ((FECustomerOverviewVH) holder(tab, 0)).data.timeScope.customTime);
        assertEquals(View.GONE, ((FECustomerOverviewVH) holder(tab, 0)).fePlaceholderView.getVisibility());
    }

    private static FEScrollTableView coreTable(FEHomeCustomerFragment tab) {
        return ((FECustomerCoreVH) holder(tab, 1)).flCustomerCoreContent.findViewById(R.id.scroll_table_view);
    }

    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
