/*
 * Lets a developer switch backend endpoints. initView fills two edit fields with the current
 * UrlConfig values and lists the DevelopEnv presets. Tapping a preset only copies its URLs into
 * the fields, and the token switch saves "isFixedToken" as soon as it is clicked. The header's
 * confirm menu checks that both fields are filled, stores the trimmed values as "apiUrl" and
 * "h5Url", then finishes all activities and kills the process after 200 ms.
 */
package com.quabetra.star.observatory.module.tools;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;

import app.observatory.config.PreferenceStore;
import app.observatory.config.UrlConfig;
import app.shared.framework.header.menu.HeadMenu;
import app.shared.framework.header.menu.MenuType;
import app.util.ActivityStack;
import app.util.Logger;
import lib.shared.base.util.NetworkUtils;
import app.util.PreferenceHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 开发环境切换
 */
public class FEDevelopActivity extends FEStarObservatoryBaseActivity {
  /**
   * These fields are assigned by FEDevelopActivity_ViewBinding, so they must stay non-private and
   * keep their names and types.
   */
  @BindView(R.id.rv)
  public FERecyclerView rv;
  @BindView(R.id.et_api_url)
  public ClearEditView etApiUrl;
  @BindView(R.id.et_h5_url)
  public ClearEditView etH5Url;
  @BindView(R.id.tv_network)
  public TextView tvNetwork;
  @BindView(R.id.switch_token)
  public Switch switchToken;

  /**
   * Each preset pairs an API base URL with an H5 base URL; the list shows constants in declaration
   * order, labelled by their names.
   */
  public enum DevelopEnv {
    DEV("http://172.24.65.25:9090/", "http://203.0.113.26:8000/#/"),
    TEST("https://dev.gateway.example/gw/bi-service/", "https://dev.gateway.example/static/observatory/#/"),
    SIT("https://sit.gateway.example/gw/bi-service/", "https://sit.gateway.example/static/observatory/#/"),
    PROD("https://prod.gateway.example/api-gw/bi-service/", "https://prod.gateway.example/static/observatory/#/");

    private final String apiUrl;
    private final String h5Url;

    DevelopEnv(String apiUrl, String h5Url) {
      this.apiUrl = apiUrl;
      this.h5Url = h5Url;
    }

    public String getApiUrl() {
      return apiUrl;
    }

    public String getH5Url() {
      return h5Url;
    }
  }

  /**
   * Only one menu is returned, so every header menu click reaches the save logic in onMenuClick.
   */
  @Override
  public HeadMenu[] getHeadMenus() {
    HeadMenu menu;
    menu = new HeadMenu();
    menu.type = MenuType.TEXT;
    menu.titleRes = R.string.sure;
    menu.id = R.id.menu_sure;
    return new HeadMenu[]{menu};
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_develop;
  }

  @Override
  public int getHeaderTitle() {
    return R.string.develop_tool;
  }

  @Override
  public void initView() {
    etApiUrl.setText(UrlConfig.getApiUrl());
    etH5Url.setText(UrlConfig.getH5Url());

    List<DevelopEnv> developEnvList = Arrays.asList(DevelopEnv.values().clone());
    FEDevelopEnvAdapter adapter = new FEDevelopEnvAdapter(this, developEnvList);
    // Selecting a preset changes only the two fields; nothing is stored until the confirm menu is
    // used.
    adapter.setItemClickListener((position, data, clickView) -> applyEnv(data, clickView));
    rv.setAdapter(adapter);

    if (NetworkUtils.isConnected(this)) {
      // Shows the SSID from the current Wi-Fi info next to the connected state.
      tvNetwork.setText("网路已连接 " + NetworkUtils.getWifiInfo(this).getSSID());
    } else {
      tvNetwork.setText("网络未连接,请检查WIFI连接情况");
    }

    // A click listener, not a checked-change listener, is used, so the programmatic setChecked
    // above doesn't write the preference back.
    switchToken.setChecked(PreferenceStore.getInstance(this).get("isFixedToken", boolean.class));
    switchToken.setOnClickListener(this::onTokenSwitchClick);
  }

  @Override
  public void setDataToView() {

  }

  private void onTokenSwitchClick(View view) {
    // The switch has already toggled when onClick runs, so isChecked gives the new state.
    PreferenceStore.getInstance(this).put("isFixedToken", switchToken.isChecked());
  }

  private void applyEnv(DevelopEnv data, View view) {
    etApiUrl.setText(data.getApiUrl());
    etH5Url.setText(data.getH5Url());
  }

  @Override
  public void onMenuClick(View view) {
    super.onMenuClick(view);
    // The API field is checked first; an empty field shows a toast and returns before anything is
    // saved.
    if (TextUtils.isEmpty(etApiUrl.getText())) {
      Logger.showToast(this, "apiUrl必填");
      return;
    }
    if (TextUtils.isEmpty(etH5Url.getText())) {
      Logger.showToast(this, "h5url必填");
      return;
    }

    PreferenceHelper helper = PreferenceStore.getInstance(this);
    helper.put("apiUrl", etApiUrl.getText().toString().trim());
    helper.put("h5Url", etH5Url.getText().toString().trim());
    Logger.showToast(this, "配置已更新,请重新打开");

    // 退出, 重新打开才会生效
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ActivityStack.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
      }
    }, 200L);
  }

  /**
   * Builds one VH per preset from item_develop_env, using the inflater and context held by
   * FEBaseAdapter.
   */
  public static class FEDevelopEnvAdapter extends FEBaseAdapter<DevelopEnv> {
    public FEDevelopEnvAdapter(Context ctx, List<DevelopEnv> list) {
      super(ctx, list);
    }

    @Override
    public FEBaseVH<DevelopEnv> getVH(ViewGroup parent) {
      return new VH(inflater.inflate(R.layout.item_develop_env, parent, false), ctx);
    }
  }

  /**
   * Shows the enum constant's name, such as "DEV" or "PROD", for the DevelopEnv held in the
   * inherited data field.
   */
  public static class VH extends FEBaseVH<DevelopEnv> {
    private TextView tv;

    public VH(View itemView, Context ctx) {
      super(itemView, ctx);
      tv = (TextView) itemView.findViewById(R.id.tv);
    }

    @Override
    public void setDataToView() {
      super.setDataToView();
      tv.setText(data.name());
    }
  }
}
