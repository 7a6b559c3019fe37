/*
 * Abstract activity base whose onCreate adapts screen width, takes state from the saved bundle or
 * else the launching intent's extras, sets a shared main layout, pushes itself onto a shared
 * activity stack, and builds the request, JSON and UI helpers before calling afterOnCreate for
 * subclasses. A view model of the class the subclass names is created lazily on the first
 * getViewModel call and, if it observes lifecycles, attached to this activity's lifecycle.
 * onDestroy releases the UI helper and removes the activity from the stack. Touch dispatch drops a
 * press that comes under 300 ms after the last accepted one, and onResume locks portrait unless a
 * subclass opts out.
 */
package com.quabetra.lib.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quabetra.lib.R;
import com.quabetra.lib.http.UIRequest;
import com.google.gson.Gson;

import app.util.ActivityStack;
import app.util.ScreenAdapter;

import app.shared.framework.header.menu.HeadMenu;
import core.common.base.mvp.view.BaseView;
import com.quabetra.lib.view.base.UIHelper;

/**
 * activity基类
 */
public abstract class FEBaseActivity<T extends ViewModel> extends AppCompatActivity
    implements BaseView {

    /**
     * Created on the first getViewModel call and reused afterwards, so every caller gets the same
     * instance.
     */
    private T viewModel;

    public UIHelper uiHelper;

    public UIRequest uiRequest;

    /**
     * Holds the saved state when the activity is being recreated, otherwise the launching intent's
     * extras; it is still null if neither exists.
     */
    public Bundle bundle;

    public Gson gson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 屏幕适配
        ScreenAdapter.adaptScreenWidth(this, getApplication());

        //bundle
        bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }

        // Every subclass shares this container layout, and the view with id root_layout handed to
        // UIHelper below is looked up in it.
        setContentView(R.layout.act_main);


        // 添加activity
        ActivityStack.getInstance()
                .push(this);

        uiRequest = UIRequest.create(this);

        gson = new Gson();

        // 初始化uiHelper
        uiHelper = new UIHelper(this, findViewById(R.id.root_layout));

        // Runs last, so subclass setup can rely on uiRequest, gson and uiHelper already being set.
        afterOnCreate();
    }

    public void afterOnCreate() {
    }

    /**
     * @return T of ViewModel
     */
    @Nullable
    public Class<T> getViewModelClass() {
        // Subclasses that call getViewModel override this to name the view model class handed to
        // ViewModelProvider.
        return null;
    }

    @Nullable
    public T getViewModel() {

        if (viewModel == null) {
            // ViewModelProvider scopes the instance to this activity, so the same object comes
            // back after configuration changes.
            viewModel = new ViewModelProvider(this).get(getViewModelClass());

            // Registering lets the view model receive this activity's lifecycle events; it happens
            // once because it sits inside the null check.
            if (viewModel instanceof LifecycleObserver)
                this.getLifecycle()
                        .addObserver((LifecycleObserver) viewModel);
        }
        return viewModel;
    }

    //region  布局
    @Override
    public abstract int getContentLayoutId();


    @Override
    public boolean isNeedHeader() {
        return true;
    }

    public void popBack() {
        finish();
    }

    public String getTag() {
        return null;
    }

    @Override
    public int getHeaderLayoutId() {
        return -1;
    }

    @Override
    public int getPopBackIc() {
        return -1;
    }

    @Override
    public abstract int getHeaderTitle();

    public String getRemark() {
        return null;
    }

    @Override
    public int getNavTitleTextSize() {
        return -1;
    }

    @Override
    public int getNavTitleColor() {
        return -1;
    }

    @Override
    public HeadMenu[] getHeadMenus() {
        return new HeadMenu[0];
    }

    public void setHeadMenus(HeadMenu[] headMenus) {
    }

    @Override
    public void onMenuClick(View view) {
    }

    @Override
    public abstract void initView();

    @Override
    public abstract void setDataToView();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the helper built in onCreate before the activity is taken off the shared stack.
        uiHelper.release();

        //从栈中移除activity
        ActivityStack.getInstance()
                .remove(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 是否强制竖屏
     */
    public boolean isNeedSetOrientation() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a subclass returning false keeps whatever orientation the
        // system or manifest gives.
        if (isNeedSetOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        }
    }

    /**
     * 适配Android10深色模式
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Masks uiMode down to its night bits; the yes and no cases only log, and nothing else
            // changes here.
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    Log.e("TAG", "CLOSE NIGHT OPEN");
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    Log.e("TAG", "CLOSE NIGHT MODE");
                    break;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    break;
            }
        }
    }

    /**
     * 连续点击
     */
    private long lastClickTime;

    /**
     * 是否快速双击
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // Example: after an accepted tap at 800 ms, a tap at 1000 ms gives interval 200 and is
        // reported as fast, while one at 1400 ms gives 600 and is accepted. A zero or negative
        // interval counts as not fast.
        if (0 < interval && interval < 300) {
            return true;
        }
        // Updated only for accepted taps, so a burst of quick taps is measured against the last
        // accepted one, not the previous tap.
        lastClickTime = time;
        return false;
    }

    /**
     * 拦截事件，防止过快重复点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press is filtered; returning true consumes it so no view sees the gesture
        // start, while later move and up events still pass through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    //endregion
}
