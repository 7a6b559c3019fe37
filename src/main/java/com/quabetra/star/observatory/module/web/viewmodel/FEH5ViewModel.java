/*
 * Exposes native features to a WebView page through @JavascriptInterface methods and turns page
 * calls into actions on the hosting H5PageView. Query methods such as getToken, getFullCity and
 * getUserInfo run on the calling thread and answer at once with a string, often JSON built from
 * cache or user singletons. Action methods post a Runnable to a main-looper Handler, which then
 * calls the matching iView method, because WebView invokes bridge methods on its own background
 * thread. A single Gson instance serialises replies and parses the page's JSON arguments, and the
 * page title reaches observers through titleLiveData.
 */
package com.quabetra.star.observatory.module.web.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.web.entity.FEH5MenuEntity;
import com.quabetra.star.observatory.module.web.entity.FENativeRouteEntity;
import com.quabetra.star.observatory.module.web.entity.FESelectCityParams;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventPageEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.EmptyChecker;
import app.h5.view.H5PageView;
import app.observatory.config.CacheManager;
import app.observatory.config.DebugLog;
import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;
import app.filter.DateType;
import app.filter.FilterDialogs;

import java.util.Date;
import java.util.List;

public class FEH5ViewModel extends FEBaseViewModel<H5PageView> {
    /**
     * Holds the title the page last pushed through setTitle; postValue is used because the call
     * arrives off the main thread, and observers receive the value on the main thread.
     */
    public MutableLiveData<String> titleLiveData=new MutableLiveData<>();
    /**
     * Main-thread Handler through which every UI-touching bridge call is posted, so the view is
     * only ever driven from the main thread.
     */
    private final Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Shared by all bridge methods, both for JSON replies and for parsing page arguments.
     */
    private final Gson gson=new Gson();

    public FEH5ViewModel(@NonNull Application application) {
        super(application);
    }

    @JavascriptInterface
    public void setTitle(String title) {
        DebugLog.log(title);
        titleLiveData.postValue(title);
    }

    /**
     * Answers synchronously on the bridge thread with the cached city list serialised as JSON.
     */
    @JavascriptInterface
    public String getFullCity() {
        return gson.toJson(CacheManager.getInstance().getCities());
    }

    /**
     * Hands the page null when no first city is cached; otherwise returns that city as JSON.
     */
    @JavascriptInterface
    public String getDefaultCity() {
        FECityEntity firstCity = CacheManager.getInstance().getFirstCity();
        if(EmptyChecker.isNotEmpty(firstCity)){
            return gson.toJson(firstCity);
        }
        return null;
    }

    @JavascriptInterface
    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    /**
     * The phone string reaches iView.callPhone unchanged, after a hop to the main thread.
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        Log.e("TAG", "callPhone");
        handler.post(() -> FEH5ViewModel.this.doCallPhone(phone));
    }

    private void doCallPhone(String phone) {
        iView.callPhone(phone);
    }

    @JavascriptInterface
    public void closePage() {
        handler.post(() -> FEH5ViewModel.this.doClosePage());
    }

    /**
     * The page passes (type, title, defDate) but doShowDatePicker takes (type, defDate, title), so
     * the lambda reorders the arguments.
     */
    @JavascriptInterface
    public void showDatePicker(String type,String title,String defDate){
        handler.post(()->doShowDatePicker(type,defDate,title));
    }

    /**
     * type must exactly match a DateType constant name, or valueOf throws
     * IllegalArgumentException, and defDate must be a decimal millisecond timestamp, or
     * Long.parseLong throws NumberFormatException; "0" yields the epoch start. A picked range goes
     * back to the page as JSON through iView.dateSelected; dismissal does nothing.
     */
    private void doShowDatePicker(String type,String defDate,String title){
        FilterDialogs.showDateRangePicker(DateType.valueOf(type),null,new Date(Long.parseLong(defDate)),title, iView.getCtx(), new FilterDialogs.DateSelectListener() {
            @Override
            public void onDateSelected(FEFilterDateEntity dateEntity) {
                iView.dateSelected(FEH5ViewModel.this.gson.toJson(dateEntity));
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    private void doClosePage() {
        iView.closePage();
    }

    @JavascriptInterface
    public void goBack() {
        handler.post(() -> FEH5ViewModel.this.doGoBack());
    }

    private void doGoBack() {
        iView.goBack();
    }

    /**
     * Despite the getter name it returns nothing and only asks the view to start city selection on
     * the main thread.
     */
    @JavascriptInterface
    public void getCityFromCal() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                iView.selectCityFromCal();
            }
        });
    }



    @JavascriptInterface
    public void selectAreaByType(String args) {
        handler.post(() -> FEH5ViewModel.this.doSelectAreaByType(args));
    }

    /**
     * Null or empty args are dropped; otherwise the JSON becomes an FESelectCityParams object for
     * the view.
     */
    private void doSelectAreaByType(String args) {
        if (EmptyChecker.isNotEmpty(args)) {
            FESelectCityParams router = gson.fromJson(args, FESelectCityParams.class);
            iView.selectCity(router);
        }
    }

    /**
     * Logs the raw argument, then forwards the string unparsed to the view on the main thread;
     * routeLeave works the same way.
     */
    @JavascriptInterface
    public void routeIn(String args) {
        DebugLog.log("routeIn = "+ args);
        handler.post(() -> FEH5ViewModel.this.doRouteIn(args));
    }

    private void doRouteIn(String args) {
        iView.routeIn(args);
    }

    @JavascriptInterface
    public void routeLeave(String args) {
        DebugLog.log("routeLeave = "+ args);
        handler.post(() -> FEH5ViewModel.this.doRouteLeave(args));
    }

    private void doRouteLeave(String args) {
        iView.routeLeave(args);
    }

    /**
     * Parsing happens on the bridge thread before the post. The TypeToken makes Gson build a
     * List<FEH5MenuEntity> rather than a list of generic maps, and malformed JSON makes fromJson
     * throw before anything is posted.
     */
    @JavascriptInterface
    public void setMenu(String args) {
        List<FEH5MenuEntity> menu = gson.fromJson(args, new TypeToken<List<FEH5MenuEntity>>() {
        }.getType());
        handler.post(() -> FEH5ViewModel.this.doSetMenu(menu));
    }

    private void doSetMenu(List<FEH5MenuEntity> menu) {
        iView.setMenu(menu);
    }

    @JavascriptInterface
    public void openFilter(String args) {
        handler.post(() -> FEH5ViewModel.this.doOpenFilter(args));
    }

    private void doOpenFilter(String args) {
        iView.openFilter(args);
    }

    @JavascriptInterface
    public void setNavColor(String color) {
    }

    @JavascriptInterface
    public void setNavAlpha(float alpha) {
    }

    /**
     * Returns null when no user info is held; otherwise returns it as JSON.
     */
    @JavascriptInterface
    public String getUserInfo() {
        if(UserManager.getInstance().getUserInfo()!=null){
            return gson.toJson(UserManager.getInstance().getUserInfo());
        }
        return null;
    }

    /**
     * Logout runs on the main thread with the argument true.
     */
    @JavascriptInterface
    public void loginOut() {
        handler.post(() -> {
            UserManager.getInstance().logout(true);
        });
    }

    /**
     * A null argument is ignored inside the posted task; any other value is parsed into
     * FENativeRouteEntity and handed to iView.nativeRouter.
     */
    @JavascriptInterface
    public void nativeRoute(String args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (args == null) {
                    return;
                }
                FENativeRouteEntity router = gson.fromJson(args, FENativeRouteEntity.class);
                iView.nativeRouter(router);
            }
        });
    }

    @JavascriptInterface
    public String getFunctionPermission() {
        return gson.toJson(PermissionManager.getInstance().getPermissions());
    }

    /**
     * Unlike the action methods, this one is not posted and runs directly on the bridge thread;
     * empty args are ignored, otherwise the parsed page entity is reported through
     * UMEventManager.page.
     */
    @JavascriptInterface
    public void umPage(String args){
        if(EmptyChecker.isNotEmpty(args)){
            UMEventPageEntity pageEntity=gson.fromJson(args,UMEventPageEntity.class);
            UMEventManager.getInstance().page(iView.getCtx(),pageEntity);
        }
    }
}
