/*
 * Hosts the main screen: a bottom tab bar built from the parallel TAGS, CLASSES and TAB_DRAWABLES
 * arrays, a right-hand filter drawer holding an FEFilterFragment, and a button sized to sit over
 * the second tab slot that opens a revenue web page. onCreate subscribes to an event stream that
 * reruns the version check on each OpenAppEvent, starts one version check right away, and handles
 * any push payload in the bundle. onDestroy disposes that subscription and dismisses any
 * permission dialog still showing. Filter drawers open through the openFilterDrawer overloads, and
 * list results come back through filterCallBack, which forwards them to the home tab fragment. The
 * page name and screen-shot handling follow whichever tab is current.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.ui.fragment.FEFilterFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;
import com.quabetra.star.observatory.module.main.viewmodel.FEMainViewModel;
import com.quabetra.star.observatory.module.mine.ui.fragment.FEMineFragment;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.module.workflow.ui.activity.FEWorkFlowFragment;
import com.quabetra.star.observatory.tools.jpush.entity.FEPushEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.CheckVersionParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.GetFunctionPermissionParams;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMScreenShotEntity;

import app.util.Logger;
import app.util.StatusBarUtils;
import app.observatory.config.EventReporter;
import app.observatory.config.PermissionManager;
import app.observatory.config.ScreenUtils;
import app.observatory.config.UserManager;
import framework.common.app.main.data.event.OpenAppEvent;
import app.common.client.core.manager.state.AppStatus;
import app.filter.view.FilterCallback;
import app.tab.view.DrawerView;
import app.tab.view.TabChangeListener;
import app.network.ResponseObserver;
import app.network.ApiServices;
import app.widget.notification.NotifyDialog;
import app.update.AppUpdateManager;
import app.ui.dialog.NoFunctionPermissionDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Description : 首页
 */
public class FEMainActivity extends FEStarObservatoryBaseActivity<FEMainViewModel> implements DrawerView, FilterCallback {
    /**
     * Time in milliseconds of the last back press that did not exit. It starts at 0, so the first
     * press always falls outside the 2000 ms window and only records the time.
     */
    private long lastExitTime;

    private FragmentTabHost tabHost;

    /**
     * Entry i of TAB_DRAWABLES, CLASSES, TAGS and tabNames (read from R.array.main_tabs) all
     * describe the same tab. initView loops over TAGS.length and indexes the others with the same
     * i, so all four must keep the same order and length.
     */
    private static final int[] TAB_DRAWABLES = {
            R.drawable.tab_main_home,
            R.drawable.tab_main_data,
            R.drawable.tab_main_workflow,
            R.drawable.tab_main_mine,
    };

    /**
     * Index 1 is a plain Fragment. initView sizes and offsets btnToData to cover this tab's slot.
     */
    private static final Class<?>[] CLASSES = new Class<?>[]{
            FEHomeFragment.class,
            Fragment.class,
            FEWorkFlowFragment.class,
            FEMineFragment.class,
    };

    /**
     * These tags also serve as fragment-manager tags. getPageName, onTabClick and screenShot find
     * the current fragment through the current tab tag, and filterCallBack finds the home fragment
     * through TAGS[0].
     */
    private static final String[] TAGS = new String[]{
            "HOME",
            "DATA",
            "WORK_FLOW",
            "MINE",
    };

    /**
     * 标签名
     */
    private String[] tabNames;

    /**
     * Subscription to EventReporter's client made in onCreate, disposed in onDestroy so
     * onEventReceived stops firing after the activity is gone.
     */
    private Disposable disposable;

    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.fl_main_filter)
    public FrameLayout flMainFilter;

    /**
     * Placed into fl_main_filter inside the drawer during initView. Each openFilterDrawer overload
     * opens the drawer and then hands this fragment its data.
     */
    private FEFilterFragment feFilterFragment;

    /**
     * Created lazily in checkFunctionPermission's no-permission branch, with a listener that logs
     * the user out.
     */
    private NoFunctionPermissionDialog noPermissionTipDialog;

    /**
     * Created lazily the first time a privilege response reports changed permissions, then reused
     * for later changes.
     */
    private NoFunctionPermissionDialog permissionTipDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public void permissionResolve(int code) {
        super.permissionResolve(code);

    }

    /**
     * Requires initView to have run, since it reads tabHost. Falls back to the base page name when
     * the current tab's fragment is missing or is not an FEStarObservatoryBaseFragment.
     */
    @Override
    public String getPageName() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (fragment instanceof FEStarObservatoryBaseFragment) {
            return ((FEStarObservatoryBaseFragment) fragment).getPageName();
        }
        return super.getPageName();
    }

    @Override
    public void initView() {
        tabNames = getResources().getStringArray(R.array.main_tabs);
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        // Tab i is added unless it is the workflow tab and the user may not view workflows.
        // Without that permission only three tabs exist, and MINE moves from index 3 to index 2.
        // getTab still receives the original i, so icon, label and fragment class stay matched.
        for (int i = 0; i < TAGS.length; i++) {
            if (PermissionManager.getInstance().canViewWorkFlow() || CLASSES[i] != FEWorkFlowFragment.class) {
                tabHost.addTab(getTab(i), CLASSES[i], null);
            }
        }


        // Index 0 is always HOME, because the home tab is never skipped. screenShot relies on
        // this.
        tabHost.setCurrentTab(0);

        // 营收报表
        btnToData = findViewById(R.id.btn_to_data);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnToData.getLayoutParams();
        // The width is the screen width divided by the visible tab count, and the left margin is
        // one tab width, so the button covers exactly the second slot. Example: on a 1080 px
        // screen with workflow, 1080 / 4 = 270, so the button spans 270 to 540; without workflow,
        // 1080 / 3 = 360, so it spans 360 to 720.
        layoutParams.width = ScreenUtils.getScreenWidth(this) / (PermissionManager.getInstance().canViewWorkFlow() ? 4 : 3);
        layoutParams.leftMargin = layoutParams.width;
        btnToData.setLayoutParams(layoutParams);
        btnToData.setOnClickListener(this::openRevenueData);

        ViewGroup.LayoutParams params = flMainFilter.getLayoutParams();
        // The drawer content takes 76.8% of the screen width, truncated to an int. Example: 1080 ×
        // 0.768 = 829.44, giving 829 px.
        params.width = (int) (ScreenUtils.getScreenWidth(this) * 0.768);
        flMainFilter.setLayoutParams(params);

        // Locking the drawer closed stops the user from swiping it open. The openDrawer calls in
        // openFilterDrawer still open it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        feFilterFragment = new FEFilterFragment();
        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the cost of the transaction not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_filter, feFilterFragment).commitAllowingStateLoss();
        // Each tab view gets its own click listener, so every tap goes through onTabClick instead
        // of the tab widget's default switch. The loop index is copied into the effectively final
        // index for the lambda.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            int index = i;
            tabHost.getTabWidget().getChildTabViewAt(i).setOnClickListener((v) -> onTabClick(index, v));
        }
    }

    /**
     * Builds a spec keyed by TAGS[index] whose indicator is an inflated tab layout, with the icon
     * above the label. setBounds is needed because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws nothing when the drawable has no bounds.
     */
    private TabHost.TabSpec getTab(int index) {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(TAGS[index]);
        View tabView = getLayoutInflater().inflate(R.layout.layout_main_tab, null);
        TextView midTextView = tabView.findViewById(R.id.tv);
        Drawable tabDrawable = ContextCompat.getDrawable(FEMainActivity.this, TAB_DRAWABLES[index]);
        tabDrawable.setBounds(0, 0, tabDrawable.getIntrinsicWidth(), tabDrawable.getIntrinsicHeight());
        midTextView.setCompoundDrawables(null, tabDrawable, null, null);
        midTextView.setText(tabNames[index]);
        tabSpec.setIndicator(tabView);
        return tabSpec;
    }

    private void openRevenueData(View view) {
        FEH5Type.REVENUE_DATA.toWeb(this);
    }

    /**
     * Tapping a different tab switches to it. Tapping the tab that is already current does not
     * switch; instead, if that fragment implements TabChangeListener, it receives the tab index.
     */
    private void onTabClick(int which, View view) {
        if (tabHost.getCurrentTab() != which) {
            tabHost.setCurrentTab(which);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            if (fragment instanceof TabChangeListener) {
                ((TabChangeListener) fragment).onTabChange(which);
            }
        }
    }

    /**
     * Sends the checkVersion request on the io scheduler with an observer that overrides nothing,
     * so this method ignores the response. It then asks AppUpdateManager to check for an update.
     * It runs from onCreate and again on each OpenAppEvent.
     */
    private void checkVersion() {
        ApiServices.orderApi.checkVersion(new CheckVersionParams())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<Object>() {
                });
        AppUpdateManager.getInstance().checkUpdate(this);
    }

    private Button btnToData;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at t = 10000 records the time and
        // shows the prompt; a press at t = 11500 (a gap of 1500) calls super; a press at t = 13000
        // (a gap of 3000) would only record the time and prompt again.
        if (System.currentTimeMillis() - lastExitTime <= 2000) {
            super.onBackPressed();
        } else {
            lastExitTime = System.currentTimeMillis();
            Logger.show(this, "再按一次退出应用");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first so the base class can set up the content before the status bar
        // and subscriptions are touched here.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(this, true);
        // Only OpenAppEvent objects from this stream have an effect; see onEventReceived.
        this.disposable = EventReporter.getInstance()
                .getClient()
                .subscribe(this::onEventReceived);
        checkVersion();
        NotifyDialog.showNotificationTip(this);
        parsePush();
        // When the system has notifications turned off for the app, this is reported through
        // UMEventManager.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            UMEventManager.getInstance().disableNotification(this);
        }
    }

    private boolean checkErrorUser() {
        return UserManager.getInstance().getUserInfo().managerId.equals(String.valueOf(999999999L));
    }

    /**
     * Reads a "pushMsg" parcelable from the bundle held by the base activity, converts it, and
     * lets it act on this activity. Nothing happens if either the bundle or that entry is absent.
     */
    private void parsePush() {
        Bundle bundle = this.bundle;
        if (bundle != null) {
            FEPushEntity pushData = (FEPushEntity) bundle.getParcelable("pushMsg");
            if (pushData != null) {
                pushData.covert().toMessageContent(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        // Dialogs still showing are dismissed here so no dialog window outlives the activity.
        if (noPermissionTipDialog != null && noPermissionTipDialog.isShowing()) {
            noPermissionTipDialog.dismiss();
        }
        if (permissionTipDialog != null && permissionTipDialog.isShowing()) {
            permissionTipDialog.dismiss();
        }
    }

    private void onEventReceived(Object o) throws Exception {
        // Each OpenAppEvent runs the version check again.
        if (o instanceof OpenAppEvent) {
            checkVersion();
            if (AppStatus.isReady()) {
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Users with either permission flag get a privilege request shown with the normal loading
     * dialog. Users with neither flag get the no-permission dialog prepared, with a listener that
     * logs them out.
     */
    private void checkFunctionPermission() {
        if (UserManager.getInstance().hasPermission() || UserManager.getInstance().hasRolePermission()) {
            uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.orderApi.getPrivilege(new GetFunctionPermissionParams()))
                    .subscribe(new ResponseObserver<List<String>>() {
                        @Override
                        public void showError(String errorMsg) {
                            super.showError(errorMsg);
                        }

                        @Override
                        public void onSuccess(List<String> response) {
                            super.onSuccess(response);
                            // The re-login dialog is shown only when updatePermissions returns
                            // true. An instance that is already showing is dismissed first and
                            // then shown again, so it is never created twice.
                            if (PermissionManager.getInstance().updatePermissions(response)) {
                                if (permissionTipDialog == null) {
                                    permissionTipDialog = new NoFunctionPermissionDialog(FEMainActivity.this);
                                    permissionTipDialog.showMessage("温馨提示", "尊敬的用户，您的功能权限已更新，请重新登录！", "确定");
                                    permissionTipDialog.setListener(() -> UserManager.getInstance().logout(false));
                                } else if (permissionTipDialog.isShowing()) {
                                    permissionTipDialog.dismiss();
                                }
                                permissionTipDialog.show();
                            }
                        }
                    })
            ;
        } else {
            if (noPermissionTipDialog == null) {
                noPermissionTipDialog = new NoFunctionPermissionDialog(this);

                noPermissionTipDialog.setListener(() -> UserManager.getInstance().logout(false));
                noPermissionTipDialog.showMessage("温馨提示", "您暂未开通功能权限,请联系IT开通!", "确定");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 3 leads to installing the downloaded APK. Every other
        // result goes to super alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            AppUpdateManager.getInstance().installDownloadedApk(this);
        }
    }

    @Override
    public void screenShot() {
        super.screenShot();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (fragment != null) {
            // The cast holds because tab 0 is always the HOME tab, whose fragment is an
            // FEHomeFragment. The workflow tab reports a screenshot event with its fragment class
            // name. Any other tab gets only the base handling.
            if (tabHost.getCurrentTab() == 0) {
                ((FEHomeFragment) fragment).screenShot();
            } else if (fragment instanceof FEWorkFlowFragment) {
                UMScreenShotEntity screenShotEntity = new UMScreenShotEntity(fragment.getClass().getName(), "工作台", false);
                UMEventManager.getInstance().screenShot(this, screenShotEntity);
            }
        }
    }

    /**
     * Opens the right drawer and passes a raw filter string to the filter fragment. The other two
     * overloads do the same with a request code plus filter types, or a request code plus an
     * entity list and key.
     */
    public void openFilterDrawer(String filterData) {
        drawerLayout.openDrawer(Gravity.RIGHT);
        feFilterFragment.setFilterData(filterData);
    }

    public void openFilterDrawer(int rspCode, FEFilterType... filterTypes) {
        drawerLayout.openDrawer(Gravity.RIGHT);
        feFilterFragment.setFilterType(rspCode, filterTypes);
    }

    @Override
    public void openFilterDrawer(int reqCode, List<FEFilterEntity> filterEntities, String key) {
        drawerLayout.openDrawer(Gravity.RIGHT);
        feFilterFragment.setFilterList(reqCode, filterEntities, key);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void filterCallBack(String filter) {

    }

    @Override
    public void filterCallBack(int reqCode, List<FEFilterResultEntity> results) {
        // List results always go to the home fragment, found by the HOME tag, together with the
        // request code. Nothing happens if that fragment has not been created yet.
        FEHomeFragment fragment = (FEHomeFragment) getSupportFragmentManager().findFragmentByTag(TAGS[0]);
        if (fragment != null) {
            fragment.setFilterRsp(reqCode, results);
        }
    }
}
