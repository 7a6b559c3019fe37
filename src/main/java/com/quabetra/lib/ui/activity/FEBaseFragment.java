/*
 * Abstract fragment base that builds its inflater and request helper in onCreate and inflates one
 * shared main layout the first time onCreateView runs, reusing that root view on later calls. Its
 * view model is created lazily from the class a subclass names and attached to the fragment's
 * lifecycle when it observes lifecycles. Header hooks default to no header and -1 values.
 */
package com.quabetra.lib.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;

import com.quabetra.lib.R;
import com.quabetra.lib.http.UIRequest;

import app.shared.framework.header.menu.HeadMenu;
import core.common.base.mvp.view.BaseView;
import com.quabetra.lib.view.base.UIHelper;

/**
 * fragment基类
 */
public abstract class FEBaseFragment<T extends AndroidViewModel> extends Fragment
    implements BaseView {

  /**
   * Stays null until getViewModel succeeds; a subclass that names no class from getViewModelClass
   * never gets one.
   */
  public T viewModel;

  public UIHelper uiHelper;

  public UIRequest uiRequest;

  public View rootView;

  public LayoutInflater inflater;


  /**
   * @return T of ViewModel
   */
  @Nullable
  public Class<T> getViewModelClass() {
    return null;
  }

  @Nullable
  public T getViewModel() {

    // An already created model is returned as is, and a null class skips creation so the method
    // returns null.
    if (viewModel == null && getViewModelClass() != null
    ) {
      try {
        viewModel = new ViewModelProvider(this).get(getViewModelClass());

        if (viewModel instanceof LifecycleObserver)
          this.getLifecycle()
                  .addObserver((LifecycleObserver) viewModel);
      } catch (Exception e) {
        // A failed lookup is only printed and leaves viewModel null, so the next call tries again.
        e.printStackTrace();
      }
    }
    return viewModel;
  }

  public void afterCreate() {
  }

  //region Activity


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
  //endregion

  //region fragment

  //创建Fragment找到其对应的View
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The root view is kept when the fragment's view is recreated; on later calls it is detached
    // from its old parent, since a view can have only one parent.
    if (rootView == null) {
      // Inflated with no parent, so the layout's own root layout params are not resolved against
      // container.
      rootView = inflater.inflate(R.layout.act_main, null);
      uiHelper = new UIHelper(this, rootView);
      // Runs only on the first inflation, after uiHelper has been built.
      afterCreate();
    } else {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null)
        parent.removeView(rootView);
    }
    return rootView;
  }

  //初始化inflater和uiRequest
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflater = LayoutInflater.from(getActivity());
    uiRequest = UIRequest.create(getActivity());
  }



  //endregion

  //region 布局

  @Override
  public abstract int getContentLayoutId();

  @Override
  public boolean isNeedHeader() {
    return false;
  }

  @Override
  public int getHeaderLayoutId() {
    return -1;
  }

  @Override
  public int getPopBackIc() {
    return -1;
  }

  public void popBack() {
    // Closes the whole host activity, not just this fragment.
    getActivity().finish();
  }

  public String getFragmentTag() {
    return null;
  }

  @Override
  public int getHeaderTitle() {
    return -1;
  }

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

  @Override
  public void onMenuClick(View icon) {
  }

  @Override
  public abstract void initView();

  @Override
  public abstract void setDataToView();
  //endregion
}
