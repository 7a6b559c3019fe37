/*
 * Main settings screen that shows five fixed text rows in a divider-separated list and dispatches
 * their clicks by position. The first two rows open local protocol pages, the next two open the
 * recommendation and push setting screens, and the last logs out after confirmation. Helper
 * methods lead the user to the system app-details page or drop the last row and enable
 * screenshots.
 */
package com.quabetra.star.observatory.module.setting.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.HorizontalDividerItemDecoration;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.setting.ui.adapter.FESettingAdapter;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.widget.dialog.ConfirmDialog;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.Logger;
import app.observatory.config.ScreenUtils;
import app.observatory.config.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 设置页面
 */
public class FESettingActivity extends FEStarObservatoryBaseActivity {

    @BindView(R.id.fe_rv)
    public FERecyclerView feRecyclerView;

    /**
     * The adapter is created in initView, so openScreenShotComplete depends on initView having run
     * first.
     */
    private FESettingAdapter feSettingAdapter;

    private boolean isHavePermission = true;

    /**
     * position is the row index, so each branch here follows the order of the list built in
     * initView. Reordering that list without changing these branches would open the wrong screen.
     * Any position above 4 does nothing.
     */
    private void handleItemClick(int position, String data, View view) {
        if (position == 0) {
            FEH5Type.USER_PROTOCOL.toLocal(this);
        } else if (position == 1) {
            FEH5Type.PRIVACY_PROTOCOL.toLocal(this);
        } else if (position == 2) {
            ActivityNavigator.startActivity(this, FERecommendSettingActivity.class);
        } else if (position == 3) {
            ActivityNavigator.startActivity(this, FEPushSettingActivity.class);
        } else if (position == 4) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setContent("您确定注销账号?");
            // Logout runs only from the confirm button. The dialog has no cancel handler of its
            // own.
            builder.setSureButton("确定", (v) -> {
                UserManager.getInstance().logout(false);
            });
            ConfirmDialog confdialog = builder.build();
            confdialog.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void permissionResolve(int requestCode) {
        super.permissionResolve(requestCode);
    }

  private void openAppDetailSettings(View view) {
    // The "package" URI scheme with this app's package name selects this app's details page.
    // FLAG_ACTIVITY_NEW_TASK starts that page as a new task.
    Intent intent = new Intent(  Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
    intent.setData( Uri.fromParts("package", getPackageName(), null ) );
    intent.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK );
    startActivity(intent);
  }

    private void openScreenShotComplete() {
        UMEventManager.getInstance().sendEvent(this, UMEventType.E_OPEN_SCREEN_SHOT);
        // This removes the row at size minus one. With the five rows from initView, that is index
        // 4, the account row.
        feSettingAdapter.remove(feSettingAdapter.getDatas().size() - 1);
        ScreenUtils.enableScreenshot(this);
        Logger.toast(this, "你现在可以正常使用截屏功能");
    }

    private void showPermissionLead() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("提示");
        builder.setContent("请按照以下操作,权限管理->照片和视频(媒体和文件)->允许");
        // Confirm sends the user to the system app-details page to grant the media permission
        // there. The cancel handler is empty.
        builder.setSureButton("确定", (view) -> {
          openAppDetailSettings(view);
        });
        builder.setCancelButton("取消", (view) -> {
        });
        ConfirmDialog confdialog = builder.build();
        confdialog.show();
    }

    @Override
    public void initView() {

        // The divider is added to the inner RecyclerView. It uses color C_F5F6FA, and its 14 dp
        // inset at each end is converted to pixels for this screen's density.
        RecyclerView recyclerView = feRecyclerView.getRecyclerView();
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(this);
        builder.color(ContextCompat.getColor(this, R.color.C_F5F6FA));
        builder.margin(DensityUtils.dp2px(14, this), DensityUtils.dp2px(14, this));
        recyclerView.addItemDecoration(builder.build());
        List<String> list = new ArrayList<>();
        list.add("用户协议");
        list.add("隐私协议");
        list.add("个性化推荐设置");
        list.add("推送设置");
        list.add("注销账号");
        // The order of this list defines the positions that handleItemClick tests.
        feSettingAdapter = new FESettingAdapter(this, list);
        feRecyclerView.setAdapter(feSettingAdapter);
        feSettingAdapter.setItemClickListener((position, data, view) -> {
            handleItemClick(position, data, view);
        });
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.setting;
    }
}
