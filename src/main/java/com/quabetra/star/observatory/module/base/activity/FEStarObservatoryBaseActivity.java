/*
 * Base activity that the app's pages extend for shared setup: a white, light status bar, default
 * header colours, a full-screen watermark, a lazily built loading/reload placeholder, permission
 * requests, optional screenshot listening and page-time reporting. onCreate prepares the
 * permission helper, the watermark and a MediaStoreWatcher. onResume stamps the resume time and
 * may register the watcher; onPause computes the time on screen, may unregister the watcher and
 * sends a page event. Subclasses switch features through overridable hooks such as isOpenWater,
 * isOpenListenScreenShot and getModule. They receive outcomes through permissionResolve,
 * permissionReject, reloadData and screenShot.
 */
package com.quabetra.star.observatory.module.base.activity;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.quabetra.lib.ui.activity.FEBaseActivity;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventPageEntity;
import com.quabetra.star.observatory.tools.um.UMScreenShotEntity;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.EmptyChecker;
import app.util.StatusBarUtils;
import app.observatory.config.ScreenUtils;
import app.observatory.config.TouchEventHelper;
import app.observatory.config.UserManager;
import app.media.MediaStoreWatcher;
import app.media.ViewTracker;
import app.permission.PermissionHelper;
import app.ui.watermark.WatermarkDrawable;

public abstract class FEStarObservatoryBaseActivity<T extends ViewModel> extends FEBaseActivity<T> {
    /**
     * Stays null until the first call to getFePlaceholderView, which creates it.
     */
    public FEPlaceholderView fePlaceholderView;
    private ImageView waterImageView;
    private PermissionHelper permissionManager;
    /**
     * Built in onCreate for every page, but registered only while resumed and only when
     * isOpenListenScreenShot returns true.
     */
    public MediaStoreWatcher screenShotManager;
    /**
     * Milliseconds between the last onResume and the following onPause.
     */
    private long pageDuration;
    private long pageResumeTime;
    @Override
    public abstract int getContentLayoutId();

    @Override
    public abstract void initView();

    @Override
    public abstract void setDataToView();

    /********************** 分割线  业务方法  ******************************/
    public void addPlaceholderView() {
        // Goes through getFePlaceholderView, so the view is created on first use before the helper
        // shows it.
        uiHelper.showPlaceholderView(getFePlaceholderView());
    }

    @Override
    public abstract int getHeaderTitle();

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
    }

    /**
     * 权限申请
     *
     * @param code        请求码
     * @param permissions 权限
     */
    public void checkPermission(int code, String[] permissions) {
        // Uses the helper fetched in onCreate, so it must not be called earlier; results come back
        // through onRequestPermissionsResult.
        permissionManager.requestPermissions(code, this, permissions);
    }

    public void closeWater() {
        // The watermark is detached only while it has a parent, so a second call does nothing.
        if (waterImageView.getParent() != null) {
            ((ViewGroup) waterImageView.getParent()).removeView(waterImageView);
        }
    }

    public FEPlaceholderView getFePlaceholderView() {
        if (null == fePlaceholderView) {
            fePlaceholderView = new FEPlaceholderView(this);
            // A white background and the loading state are the initial look; setPlaceholderType
            // changes the state later.
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            // A retry from the placeholder goes to reloadData, which subclasses override.
            fePlaceholderView.setReloadListener(() -> FEStarObservatoryBaseActivity.this.reloadData());
        }
        return fePlaceholderView;
    }

    public long getPageDuration() {
        return pageDuration;
    }

    public void hidePlaceholderView() {
        uiHelper.hidePlaceholderView();
    }

    /**
     * True only when write-storage permission is already granted; nothing is requested here.
     */
    public boolean isCanScreenShot() {
        // 判断是否有权限
        return PermissionHelper.getInstance().hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionManager = PermissionHelper.getInstance();
        // A header layout id of -1 means the default header is in use, and only then are the back
        // icon and nav colours applied.
        if (isNeedHeader() && getHeaderLayoutId() == -1) {
            setPopBackIc(R.mipmap.ic_pop_back);
            setNavBgColor(R.color.white);
            setNavTitleColor(R.color.C_2C2C2E);
        }
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightStatusBar(this);
        // The watermark is added during creation, so it covers the window from the start unless a
        // subclass returns false from isOpenWater.
        if (isOpenWater()) {
            openWater();
        }
        this.screenShotManager = new MediaStoreWatcher(this);
        // The watcher's callback goes through captureScreenOnUiThread because captureScreen reads
        // views and fragments.
        screenShotManager.setListener(this::captureScreenOnUiThread);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: resumed at 10000 ms and paused at 13500 ms gives 3500 ms. The value is updated
        // even when no event is sent.
        pageDuration = System.currentTimeMillis() - pageResumeTime;
        if (isOpenListenScreenShot()) {
            screenShotManager.unregister();
        }
        // A null module code, the default, turns page reporting off for this page.
        if (getModule() == null) {
            return;
        }
        UMEventPageEntity entity = new UMEventPageEntity();
        entity.duration = pageDuration;
        entity.page = getPage();
        entity.pageName = getPageName();
        entity.module = getModule();
        entity.moduleName = getModuleName();
        UMEventManager.getInstance().page(this, entity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper sorts results into granted, denied, or denied with never-ask-again. The last
        // two both reach permissionReject and are told apart by its boolean.
        permissionManager.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        FEStarObservatoryBaseActivity.this.permissionResolve(requestCode);
                    }

                    @Override
                    public void onDenied(int requestCode) {
                        FEStarObservatoryBaseActivity.this.permissionReject(requestCode, false);
                    }

                    @Override
                    public void onNeverAskAgain(int requestCode) {
                        FEStarObservatoryBaseActivity.this.permissionReject(requestCode, true);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time for the duration computed in onPause.
        pageResumeTime = System.currentTimeMillis();
        if (isOpenListenScreenShot()) {
            screenShotManager.register();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shared touch handling on the decor view runs before the normal event dispatch.
        TouchEventHelper.handleTouch(this, getWindow().getDecorView());
        return super.onTouchEvent(event);
    }

    public void openWater() {
        // The ImageView and its drawable are built once and reused on later calls.
        if (waterImageView == null) {
            waterImageView = new ImageView(this);
            // 设置图片
            String waterText;
            if (UserManager.getInstance().getUserInfo() != null) {
                UserInfoEntity entity = UserManager.getInstance().getUserInfo();

                // The text is the real name, else the user name, else empty, and sfCode is
                // appended when present. For example, realName "A" with sfCode "01" gives "A01",
                // and a user with only sfCode "01" gives "01".
                if (EmptyChecker.isNotEmpty(entity.realName)) {
                    waterText = entity.realName;
                } else if (EmptyChecker.isNotEmpty(entity.userName)) {
                    waterText = entity.userName;
                } else {
                    waterText = "";
                }

                if (EmptyChecker.isNotEmpty(entity.sfCode)) {
                    waterText += entity.sfCode;
                }
            } else {
                // With no user info, a fixed sample text is drawn instead.
                waterText = "示例水印";
            }
            Drawable drawable = new WatermarkDrawable(this, waterText);
            // The drawable spans the screen width, and the screen height less the nav bar height
            // when a header is shown. For example, a 2000 px screen with a 150 px bar gives 1850
            // px.
            int height = ScreenUtils.getScreenHeight(this);
            if (isNeedHeader()) {
                height -= getResources().getDimensionPixelSize(R.dimen.nav_bar_height);
            }
            drawable.setBounds(0, 0, ScreenUtils.getScreenWidth(this), height);
            waterImageView.setImageDrawable(drawable);
        }
        // The watermark goes on top of the decor view, and only when that view is a ViewGroup.
        if (getWindow().getDecorView() instanceof ViewGroup) {
            ((ViewGroup) getWindow().getDecorView()).addView(waterImageView);
        }
    }

    public void setNavBgColor(int colorId) {
        uiHelper.setNavBgColor(colorId);
    }

    public void setNavTitleColor(int colorId) {
        uiHelper.setNavTitleColor(colorId);
    }


    /**
     * A null type is ignored. This reads the field directly, so getFePlaceholderView must have run
     * first.
     */
    public void setPlaceholderType(EmptyView.ViewState type) {
        if (type != null) {
            fePlaceholderView.setEmptyType(type);
        }
    }

    public void setPopBackIc(int resourceId) {
        uiHelper.setPopBackIc(resourceId);
    }

    /********************** 分割线  基础方法  ******************************/

    /**
     * 重新请求数据
     */
    public void reloadData() {

    }

    private void captureScreenOnUiThread(){
        // Posts captureScreen to the main thread, so its view and fragment reads run there
        // whatever thread the watcher calls from.
        runOnUiThread(this::captureScreen);
    }

    private void captureScreen() {
        // The decor view and page name go to ViewTracker first, whichever branch follows.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            ViewTracker.getInstance().trackView(getWindow().getDecorView(), this.getPageName());
        }
        // The activity counts as fragment-free when it holds no fragments, or only Glide's request
        // manager fragment. It then reports the screenshot itself with its class name and header
        // title; otherwise the subclass hook screenShot handles it.
        if (getSupportFragmentManager().getFragments().isEmpty() || (getSupportFragmentManager().getFragments().size() == 1 && (getSupportFragmentManager().getFragments().get(0) instanceof SupportRequestManagerFragment))) {
            String headTitle = "";
            // A header title id of -1 means no title, which leaves the empty string.
            if (isNeedHeader() && getHeaderTitle() != -1) {
                headTitle = getResources().getString(getHeaderTitle());
            }
            UMScreenShotEntity entity = new UMScreenShotEntity(this.getClass().getName(), headTitle, false);
            UMEventManager.getInstance().screenShot(this, entity);
        } else {
            screenShot();
        }
    }

    public void screenShot() {

    }

    /**
     * 权限同意
     *
     * @param requestCode 请求码
     */
    public void permissionResolve(int requestCode) {

    }

    /**
     * 权限拒绝
     *
     * @param requestCode     请求码
     * @param isForeverReject 是否全部拒绝
     */
    public void permissionReject(int requestCode, boolean isForeverReject) {

    }

    /**
     * 是否开启水印
     *
     * @return true 开启, false 不开启
     */
    public boolean isOpenWater() {
        // The watermark is on by default; subclasses return false to skip openWater in onCreate.
        return true;
    }

    /**
     * 是否监听快照
     *
     * @return true 监听 false 不监听
     */
    public boolean isOpenListenScreenShot() {
        // Off by default, so the watcher is neither registered nor unregistered unless a subclass
        // opts in.
        return false;
    }


    /**
     * 获取模块码
     */
    public String getModule() {
        // Returning null, as here, makes onPause skip the page event.
        return null;
    }

    /**
     * 获取模块名称
     */
    public String getModuleName() {
        return null;
    }

    public String getPage() {
        return null;
    }

    public String getPageName() {
        return null;
    }
}
