/*
 * Base fragment that measures how long it stays resumed. When it pauses, it sends that time as a
 * page event, provided a subclass supplies a module code. It also logs night-mode switches on
 * configuration change. It can swap its content for a no-permission placeholder.
 */
package com.quabetra.star.observatory.module.base.fragment;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quabetra.lib.ui.activity.FEBaseFragment;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventPageEntity;

import app.observatory.config.DebugLog;

public abstract class FEStarObservatoryBaseFragment<T extends AndroidViewModel> extends FEBaseFragment<T> {

    private long pageResumeTime;
    private long pageDuration;
    private View noPermissionView;

    @Override
    public abstract int getContentLayoutId();

    @Override
    public abstract void initView();

    @Override
    public abstract void setDataToView();


    public long getPageDuration() {
        return pageDuration;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masking uiMode keeps only the night bits, so any value other than "night no", including
        // undefined, is logged as night mode.
        if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            //非夜间模式
            DebugLog.log("CLOSE NIGHT MODE");
        } else {
            DebugLog.log("OPEN NIGHT MODE");
            // 夜间模式
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause");
        // Example: resumed at 2000 ms and paused at 2600 ms stores 600 ms, which is reported with
        // the host activity as context.
        pageDuration = System.currentTimeMillis() - pageResumeTime;
        // A null module, the default, skips the event.
        if (getModule() == null) {
            return;
        }
        UMEventPageEntity entity = new UMEventPageEntity();
        entity.duration = pageDuration;
        entity.page = getPage();
        entity.pageName = getPageName();
        entity.module = getModule();
        entity.moduleName = getModuleName();
        UMEventManager.getInstance().page(getActivity(), entity);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageResumeTime = System.currentTimeMillis();
    }

    /**
     * 显示未提权界面
     */
    public void showNoPermission(){
        // If an earlier no-permission view is still attached, the helper's placeholder is hidden
        // first. A new view is then inflated on every call.
        if (noPermissionView!= null){
            if (noPermissionView.getParent() != null){
                uiHelper.hidePlaceholderView();
            }
        }
        noPermissionView = inflater.inflate(R.layout.layout_no_permission,null);
        uiHelper.showPlaceholderView(noPermissionView);
    }


    public String getModule() {
        return null;
    }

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
