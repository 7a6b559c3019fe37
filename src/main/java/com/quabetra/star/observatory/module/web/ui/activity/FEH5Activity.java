/*
 * Hosts a web page in a WebView and lets the page call into native code through the view model,
 * which is exposed to page scripts as "AndroidJsBridge" and bound to this activity as its
 * H5PageView. Page requests arrive as H5PageView methods that set the header menu, open the city
 * chooser, open the filter drawer or start native screens, and results go back to the page through
 * executeJs as a javascript: URL naming a page callback. The header menu list and llMenu's
 * children are kept in the same order, because a clicked view's id is used as its index into the
 * list. The activity also draws a watermark over the whole window and, between onResume and
 * onPause, reports screenshots with the current route and title.
 */
package com.quabetra.star.observatory.module.web.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.lib.web.FEWebInfoActivity;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRequestEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.comm.ui.activity.FEAreaChooseActivity;
import com.quabetra.star.observatory.module.comm.ui.fragment.FEFilterFragment;
import com.quabetra.star.observatory.module.loss.ui.activity.FEGmvLossActivity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGmvDataType;
import com.quabetra.star.observatory.module.main.ui.activity.FEGmvDataDetailsActivity;
import com.quabetra.star.observatory.module.web.entity.FEH5MenuEntity;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.module.web.entity.FENativeParams;
import com.quabetra.star.observatory.module.web.entity.FENativeRouteEntity;
import com.quabetra.star.observatory.module.web.entity.FENativeRouteType;
import com.quabetra.star.observatory.module.web.entity.FESelectCityParams;
import com.quabetra.star.observatory.module.web.viewmodel.FEH5ViewModel;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCateogryParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMScreenShotEntity;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.shared.framework.header.menu.HeadMenu;
import app.shared.framework.header.menu.MenuType;
import app.util.ActivityNavigator;
import app.util.EmptyChecker;
import app.util.StatusBarUtils;
import app.observatory.config.DebugLog;
import app.observatory.config.PageNavigator;
import app.observatory.config.ScreenUtils;
import app.observatory.config.UserManager;
import app.filter.view.FilterCallback;
import app.h5.view.H5PageView;
import app.media.MediaStoreWatcher;
import app.media.ViewTracker;
import app.ui.watermark.WatermarkDrawable;

import java.net.URLDecoder;
import java.util.List;

public class FEH5Activity extends FEWebInfoActivity<FEH5ViewModel>
        implements H5PageView, FilterCallback {


    /**
     * Entries last given to setMenu, in the same order as llMenu's children; each menu view's id
     * is its position here, so the click listener can index this list directly.
     */
    private List<FEH5MenuEntity> feh5MenuEntities;

    private LinearLayout llMenu;
    private DrawerLayout drawerLayout;
    private FEFilterFragment feFilterFragment;

    /**
     * Last route reported by routeIn; takeScreenshot reduces it to a route path for the screenshot
     * event, and it stays null until the page reports a route.
     */
    private String currentRouteName;

    private String routeName;

    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    /**
     * Registered in onResume and unregistered in onPause, so screenshots are only reported while
     * this page is in the foreground.
     */
    private MediaStoreWatcher screenShotManager;

    private final View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setMenu gives each menu view its entry's position as config.id, so the view id is
            // read back as the list index.
            int index = v.getId();
            FEH5MenuEntity feh5MenuEntity = feh5MenuEntities.get(index);
            // valueOf throws for a clickType with no matching ClickType constant.
            FEH5MenuEntity.ClickType clickType = FEH5MenuEntity.ClickType
                    .valueOf(feh5MenuEntity.clickType);
            switch (clickType) {
                case openFilter:
                    // The first click hands the entry's data to openFilter so the fragment is
                    // filled; later clicks only reopen the drawer and keep the fragment's current
                    // selection. The flag lives on the entry, so a new list from setMenu starts
                    // over.
                    if (!feh5MenuEntity.isExecute) {
                        feh5MenuEntity.isExecute = true;
                        openFilter(feh5MenuEntity.data);
                    } else {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
            }
        }
    };

    /**
     * Runs for each title the view model posts: drops the previous page's menu list and views so
     * the header starts empty, then shows the new title.
     */
    private void clearMenuAndSetTitle(String title) {
        feh5MenuEntities = null;
        llMenu.removeAllViews();
        tvTitle.setText(title);
    }

    /**
     * Hides the error placeholder before reloading; urlLoadError makes it visible again if the
     * reload fails.
     */
    private void reloadPage() {
        fePlaceholderView.setVisibility(View.GONE);
        webView.reload();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        getViewModel().bindView(this);
    }

    private void configObserve() {
        // Observed with this activity as lifecycle owner, so titles are only delivered while it is
        // at least started, and the observer is dropped when it is destroyed.
        getViewModel().titleLiveData.observe(this, this::clearMenuAndSetTitle);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fe_h5;
    }

    @Override
    public void goBack() {
        pageGoBack();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.C_1A1A1A));
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        llMenu = findViewById(R.id.ll_menu);

        // onCreate makes the status bar transparent, so the web container is pushed down by the
        // status bar height to keep it out from under the bar; the cast requires rlWebInfo to sit
        // in a LinearLayout.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) rlWebInfo.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        rlWebInfo.setLayoutParams(layoutParams);

        drawerLayout = findViewById(R.id.drawerLayout);
        FrameLayout frameLayout = findViewById(R.id.fl_filter);

        // Locked closed so the drawer can't be swiped open; it only appears through openDrawer
        // calls from openFilter and the filter menu.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ViewGroup.LayoutParams filterLayoutParams = frameLayout.getLayoutParams();
        // On a screen 1080 px wide the drawer width is (int)(1080 × 0.768) = 829 px.
        double screenWidth = ScreenUtils.getScreenWidth(this);
        // 筛选抽屉宽度为屏幕宽度的76.8%
        filterLayoutParams.width = (int) (screenWidth * 0.768);
        frameLayout.setLayoutParams(filterLayoutParams);
        feFilterFragment = new FEFilterFragment();
        Bundle filterBundle = new Bundle();
        filterBundle.putBoolean("isFormH5", true);
        feFilterFragment.setArguments(filterBundle);
        // 把该fragment动态加载进去
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_filter, feFilterFragment).commitAllowingStateLoss();
        // The placeholder shows the error state, and its reload action runs reloadPage.
        fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
        fePlaceholderView.setAutoErrorLoading(false);
        fePlaceholderView.setReloadListener(this::reloadPage);
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(this, true);
        // The title observer is attached here, after super.onCreate, so it is in place before the
        // page starts loading titles.
        configObserve();

        //打开水印
        openWater();
        //添加截图监听
        screenShotManager = new MediaStoreWatcher(this);
        screenShotManager.setListener(this::postScreenshot);

    }

    private void takeScreenshot() {
        Log.e("TAG", "获取到截图了");
        ViewTracker.getInstance().trackScreenshot(uiHelper.getPageView(), tvTitle.getText().toString());

        String routeName = currentRouteName;
        if (routeName != null) {
            //处理路由
            routeName = URLDecoder.decode(routeName);
            //# 号是路由分界线
            routeName = routeName.substring(routeName.indexOf("#") + 1);
            //去除路由参数
            if (routeName.contains("?")) {
                routeName = routeName.substring(0, routeName.indexOf("?"));
            }
        }
        // routeName is still null here when the page has not reported a route.
        UMScreenShotEntity umScreenShotEntity = new UMScreenShotEntity( routeName,tvTitle.getText().toString(), true);
        UMEventManager.getInstance().screenShot(this, umScreenShotEntity);

    }

    /**
     * 处理监听截图的任务
     */
    private void postScreenshot() {
        //切换到主线程处理截图
        runOnUiThread(this::takeScreenshot);
    }

    @Override
    public void onPause() {
        super.onPause();
        screenShotManager.unregister();

    }

    @Override
    public void onDestroy() {
        // Removes the bridge name added in registerJsBridge, so page scripts can no longer reach
        // the view model once the activity is going away.
        WebView wb = this.webView;
        if (wb != null) {
            wb.removeJavascriptInterface("AndroidJsBridge");
        }
        super.onDestroy();
        // The leave call uses the routeName field, not currentRouteName, and only when that field
        // is set.
        if (routeName != null) {
            routeLeave(routeName);
        }
    }

    /**
     * The watermark text is the real name, else the user name, with sfCode appended to either:
     * realName "Ann" and sfCode "S01" give "AnnS01", and with neither name set it is just "S01".
     * With no user info a fixed sample text is used.
     */
    public void openWater() {
        ImageView img = new ImageView(this);
        String waterText = "";
        if (UserManager.getInstance().getUserInfo() != null) {
            UserInfoEntity user = UserManager.getInstance().getUserInfo();
            if (EmptyChecker.isNotEmpty(user.realName)) {
                waterText = user.realName;
            } else if (EmptyChecker.isNotEmpty(user.userName)) {
                waterText = user.userName;
            }

            if (EmptyChecker.isNotEmpty(user.sfCode)) {
                waterText = waterText + user.sfCode;
            }
        } else {
            waterText = "示例商户";
        }

        Drawable drawable = new WatermarkDrawable(this, waterText);
        int height = ScreenUtils.getScreenHeight(this);
        // isNeedHeader returns false in this class, so the watermark covers the full screen
        // height.
        if (isNeedHeader()) {
            height = height - getResources().getDimensionPixelSize(R.dimen.nav_bar_height);
        }
        drawable.setBounds(0, 0, ScreenUtils.getScreenWidth(this), height);
        img.setImageDrawable(drawable);
        // addView appends the image as the decor view's last child, so it is drawn above the page
        // content.
        if (getWindow().getDecorView() instanceof ViewGroup) {
            ((ViewGroup) getWindow().getDecorView()).addView(img);
        }
    }

    @Override
    public Class<FEH5ViewModel> getViewModelClass() {
        return FEH5ViewModel.class;
    }

    @Override
    public boolean isFastDoubleClick() {
        return false;
    }

    @Override
    public void routeIn(String routeName) {
        // Stored only for screenshot reports; navigation inside the page updates it each time it
        // is reported.
        currentRouteName = routeName;
    }

    @Override
    public void routeLeave(String routeName) {

    }

    @Override
    public void urlLoadSuccess() {
        super.urlLoadSuccess();
        // Detaches the placeholder from the view tree rather than hiding it; the parent check
        // makes a repeat call do nothing.
        if (fePlaceholderView.getParent() != null) {
            ((ViewGroup) fePlaceholderView.getParent()).removeView(fePlaceholderView);
        }
    }

    @Override
    public void urlLoadError() {
        super.urlLoadError();
        fePlaceholderView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one text or image menu per entry, in order, with ids 0, 1, 2 and so on. For [TEXT
     * "Help", IMAGE filter] the views get ids 0 and 1. An empty or null list only clears the views
     * and keeps the previous feh5MenuEntities.
     */
    @Override
    public void setMenu(List<FEH5MenuEntity> feh5MenuEntities) {
        llMenu.removeAllViews();
        if (EmptyChecker.isNotEmptyList(feh5MenuEntities)) {
            this.feh5MenuEntities = feh5MenuEntities;
            int index = 0;
            for (FEH5MenuEntity entity : feh5MenuEntities) {
                HeadMenu config = new HeadMenu();

                // MenuType.valueOf throws when menuType names no MenuType constant.
                config.type = MenuType.valueOf(entity.menuType);

                if (config.type == MenuType.TEXT) {
                    config.text = entity.resourceText;
                } else {
                    // Image menus name mipmap resources by name; getIdentifier returns 0 when no
                    // resource of that name exists.
                    config.iconRes = getResources()
                            .getIdentifier(entity.resourceText, "mipmap", getPackageName());
                    if (entity.resourceSelectedImage != null) {
                        config.selectedIconRes = getResources()
                                .getIdentifier(entity.resourceSelectedImage, "mipmap",
                                        getPackageName());
                    }
                }

                config.id = index;

                View view = config.type == MenuType.TEXT ? uiHelper.createTextMenu(config) :
                        uiHelper.createImageMenu(config);
                llMenu.addView(view);
                // The child just added is the last one, so the listener lands on this entry's
                // view.
                llMenu.getChildAt(llMenu.getChildCount() - 1).setOnClickListener(onMenuClickListener);

                index++;
            }
            // Only the first openFilter entry sets the initial selected state, matching
            // getFilterMenuIndex, which also returns the first match.
            for (FEH5MenuEntity entity : feh5MenuEntities) {
                if (entity.clickType != null && entity.clickType
                        .equals(FEH5MenuEntity.ClickType.openFilter.name())) {
                    updateFilterMenuUI(entity.data, true);
                    break;
                }
            }
        }
    }

    /**
     * Returns the position of the first entry whose clickType is openFilter, or -1 for an empty
     * list or no match; entries with an empty clickType are skipped.
     */
    private int getFilterMenuIndex() {
        if (EmptyChecker.isNotEmptyList(feh5MenuEntities)) {
            int index = 0;
            for (FEH5MenuEntity entity : feh5MenuEntities) {
                if (EmptyChecker.isNotEmpty(entity.clickType) && FEH5MenuEntity.ClickType.valueOf(
                        entity.clickType) == FEH5MenuEntity.ClickType.openFilter) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * With isInit the args are the menu entry's data parsed as FEFilterRequestEntity; otherwise
     * they are the filter fragment's result parsed as FEFilterRsp. The filter entry's view is cast
     * to ImageButton, so it has to be an image menu.
     */
    private void updateFilterMenuUI(String args, boolean isInit) {
        int index = getFilterMenuIndex();
        if (index > -1) {
            if (isInit) {
                FEFilterRequestEntity filter = gson
                        .fromJson(args, FEFilterRequestEntity.class);
                ((ImageButton) llMenu.getChildAt(index)).setSelected(filter.isFilterSelected());
            } else {
                FEFilterRsp filterRsp = gson.fromJson(args, FEFilterRsp.class);
                ((ImageButton) llMenu.getChildAt(index)).setSelected(filterRsp.isFilterSelected());
            }
        }
    }

    @Override
    public void pageGoBack() {
        super.pageGoBack();
        if (routeName != null) {
            routeLeave(routeName);
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void registerJsBridge() {
        // The view model object itself is what page scripts call through this name; onDestroy
        // removes it by the same name.
        webView.addJavascriptInterface(getViewModel(), "AndroidJsBridge");
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始监听截屏
        screenShotManager.register();
    }

    @Override
    public void nativeRouter(FENativeRouteEntity routeName) {
        // valueOf throws for an unknown route name; only PRODUCT_CAREGORY_DETAILS and
        // GMV_LOSS_DETAILS start a screen, and any other constant does nothing.
        FENativeRouteType feNativeRouteType = FENativeRouteType.valueOf(routeName.routeName);
        if (feNativeRouteType == FENativeRouteType.PRODUCT_CAREGORY_DETAILS) {
            //去分类详情
            Bundle bundle = new Bundle();
            bundle.putString("gmvDataType", FEGmvDataType.CATEGORY_GMV.name());
            if (routeName.params != null) {
                // params is a JSON string; city and timeScope are copied into the category
                // request, and without params the details screen gets only the data type.
                FENativeParams params = gson.fromJson(routeName.params, FENativeParams.class);
                GMVCateogryParams gmvCateogryParams = new GMVCateogryParams();
                gmvCateogryParams.managerData = new ManagerDataParams(params.city);
                gmvCateogryParams.timeScope = params.timeScope;
                bundle.putParcelable("categoryParams", gmvCateogryParams);
            }
            ActivityNavigator.startActivityWithBundle(this, FEGmvDataDetailsActivity.class, bundle);
        } else if (feNativeRouteType == FENativeRouteType.GMV_LOSS_DETAILS) {
            if (routeName.params != null) {
                FENativeParams feh5FilterParams = gson
                        .fromJson(routeName.params, FENativeParams.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("nativeParams", feh5FilterParams);
                ActivityNavigator.startActivityWithBundle(this, FEGmvLossActivity.class, bundle);
            } else {
                ActivityNavigator.startActivity(this, FEGmvLossActivity.class);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 7 and 9 match selectCity and selectCityFromCal; both return the chosen
        // city as a "city" extra, serialized to JSON for different page callbacks. A cancelled
        // result or null data sends nothing, so the page's callback is not called.
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                if (data != null) {
                    FEFilterCityEntity cityEntity = data.getParcelableExtra("city");
                    executeJs("selectAreaByTypeCallback", gson.toJson(cityEntity));
                }
            } else if (requestCode == 9) {
                if (data != null) {
                    FEFilterCityEntity cityEntity = data.getParcelableExtra("city");
                    executeJs("getCityFromCalCallback", gson.toJson(cityEntity));
                }
            }
        }
    }

    @Override
    public void selectCity(FESelectCityParams cityParams) {
        Bundle bundle = new Bundle();
        bundle.putString("cityType", cityParams.cityType);
        // isOnly is numeric from the page: 1 means true, and any other value means false.
        bundle.putBoolean("isOnly", cityParams.isOnly == 1);
        ActivityNavigator
                .startActivityForResult(this, FEAreaChooseActivity.class, bundle, 7);
    }

    @Override
    public void selectCityFromCal() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromCal", true);
        ActivityNavigator
                .startActivityForResult(this, FEAreaChooseActivity.class, bundle, 9);
    }

    @Override
    public void callPhone(String phoneNum) {
        PageNavigator.dialPhone(phoneNum, this);
    }

    @Override
    public String getFixedUrl() {
        // Users flagged as no-auth get the NO_AUTH page's URL; everyone else gets null.
        if (UserManager.getInstance().isNoAuth()) {
            return FEH5Type.NO_AUTH.getUrl();
        }
        return null;
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void dateSelected(String dateSelect) {
        executeJs("showDatePickerCallback", dateSelect);
    }

    public void executeJs(String funcName, String result) {
        if (result == null) {
            webView.loadUrl(String.format("javascript:%s", funcName));
        } else {
            // 转义后作为JS单引号字符串参数传入
            String escaped = result.replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped, so the backslash added before a
            // quote is not doubled again: a\b'c becomes a\\b\'c, and the call reads
            // name('a\\b\'c').
            webView.loadUrl(String.format("javascript:%s('%s')", funcName, escaped));
        }
    }

    @Override
    public void openFilter(String args) {
        // The drawer opens first, so the fragment's data is filled in while it is already showing.
        drawerLayout.openDrawer(Gravity.RIGHT);
        try {
            String url = webView.getUrl();
            int index = url.indexOf("?");
            feFilterFragment
                    .setFrom(url.substring(url.lastIndexOf("/") + 1, index == -1 ? url.length()
                            : index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        feFilterFragment.setFilterData(args);

    }

    @Override
    public void filterCallBack(String result) {
        // Closes the drawer, passes the fragment's JSON result to the page's openFilterCallback,
        // then sets the filter icon's selected state from the same result.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        DebugLog.log(result);
        executeJs("openFilterCallback", result);
        updateFilterMenuUI(result, false);
    }

    @Override
    public void filterCallBack(int type, List<FEFilterResultEntity> entities) {

    }

}
