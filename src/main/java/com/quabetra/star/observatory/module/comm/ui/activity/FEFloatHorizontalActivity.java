/*
 * Shows a scrollable table full screen in landscape with no header. The table data is taken from
 * the shared ObjectHolder when data is set. Each resume records the orientation already requested
 * and then forces landscape. onPause requests portrait again depending on that recorded value. The
 * rotate button simply closes the page.
 */
package com.quabetra.star.observatory.module.comm.ui.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.viewmodel.FEFloatHorizontalViewModel;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;

import app.observatory.config.ObjectHolder;

import java.util.List;

/**
 * 浮层横屏展示页面
 */
public class FEFloatHorizontalActivity extends FEStarObservatoryBaseActivity<FEFloatHorizontalViewModel> {

    /**
     * 自定义表格控件
     */
    @BindView(R.id.scroll_table_view)
    public FEScrollTableView feScrollTableView;
    /**
     * 退出按钮
     */
    @BindView(R.id.btn_rotate)
    public ImageButton btnRotate;

    /**
     * Holds the orientation that was requested before onResume forced landscape. onPause compares
     * against it.
     */
    private int beforeScreenOrientation;

    @Override
    public Class<FEFloatHorizontalViewModel> getViewModelClass() {
        return FEFloatHorizontalViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_float_horizontal;
    }

    @Override
    public void initView() {
        // The rotate button does not rotate anything. It finishes the page, and leaving the page
        // runs onPause.
        btnRotate.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public void setDataToView() {
        // The table data is a raw List taken from the shared ObjectHolder instance. It must
        // have been stored there before this page opens, or the cast fails.
        List data = (List) ObjectHolder.getInstance().getValue();
        feScrollTableView.setData(data);
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public boolean isNeedSetOrientation() {
        return false;
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (beforeScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The orientation is read before landscape is requested, so the stored value reflects the
        // state this page found rather than its own setting.
        beforeScreenOrientation = getRequestedOrientation();
        if (beforeScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
