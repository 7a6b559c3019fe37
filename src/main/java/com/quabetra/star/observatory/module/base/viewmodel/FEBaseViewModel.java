/*
 * Base view model that holds a typed view reference, a UIRequest wired to a LoadingDialog, and the
 * PreferenceStore, all built from the activity on top of ActivityStack. Subclasses call bindView
 * before issuing requests. They then override the empty activityCreate, activityResume,
 * activityPause and activityDestroy hooks, which run only while this object is registered as an
 * observer of a lifecycle that reaches the matching event.
 */
package com.quabetra.star.observatory.module.base.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quabetra.lib.http.UIRequest;

import core.common.base.mvp.view.BaseView;
import com.quabetra.lib.http.IView;
import app.util.ActivityStack;
import app.ui.dialog.LoadingDialog;
import app.observatory.config.PreferenceStore;

public class FEBaseViewModel<V extends BaseView> extends AndroidViewModel implements LifecycleObserver {
  public V iView;
  /**
   * Field initializers run before the constructor body, so uiRequest and progressBar are built
   * from whatever activity is on top of the stack when the view model is created.
   */
  public UIRequest uiRequest = UIRequest.create(getCtx());
  // 自定义 Dialog
  public LoadingDialog progressBar = new LoadingDialog(getCtx());
  public
  @NonNull
  PreferenceStore tdSharedPreferences;

  public FEBaseViewModel(@NonNull Application application) {
    super(application);
    // Routes the request's loading state to the dialog created above, so requests made through
    // uiRequest show that dialog.
    uiRequest.setLoadingView(progressBar);
    //初始化SharedPreferences
    tdSharedPreferences = PreferenceStore.getInstance(getCtx());
  }

  public void bindView(@NonNull V iView) {
    this.iView = iView;
  }

  @NonNull
  public Context getCtx() {
    return ActivityStack.getInstance().top();
  }

  @Override
  public void onCleared() {
    super.onCleared();
  }

  /**
   * Activity Create后
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {
    activityCreate();
  }

  public void activityCreate() {
  }

  /**
   * Activity Resume后
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    activityResume();
  }

  public void activityResume() {
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    activityPause();
  }

  public void activityPause() {
  }

  /**
   * Activity Destroy前
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    activityDestroy();
  }

  public void activityDestroy() {
  }

  public void setInitLoadingView(@NonNull IView loadingView) {
    uiRequest.setInitLoadingView(loadingView);
  }
}
