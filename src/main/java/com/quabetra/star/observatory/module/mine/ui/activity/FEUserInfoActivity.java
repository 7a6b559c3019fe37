/*
 * Profile screen that lists the current user's name, staff number and phone as rows, with a header
 * and a footer. initView adds 1-pixel dividers and attaches the header and footer. The footer's
 * logout view opens a confirm dialog whose confirm button calls UserManager's logout.
 * setDataToView builds the three rows from UserManager's user info and sets a new adapter.
 */
package com.quabetra.star.observatory.module.mine.ui.activity;

import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.HorizontalDividerItemDecoration;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.mine.entity.FEMineItemEntity;
import com.quabetra.star.observatory.module.mine.ui.adapter.FEUserInfoAdapter;
import com.quabetra.star.observatory.tools.widget.dialog.ConfirmDialog;

import app.observatory.config.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :用户详情
 */
public class FEUserInfoActivity extends FEStarObservatoryBaseActivity {
    @BindView(R.id.fe_rv)
    public FERecyclerView feRv;

    @Override
    public void initView() {
        // Converts 16dp to pixels for the divider's left and right margins. At a density of 3.0
        // this gives 48 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        RecyclerView recyclerView = feRv.getRecyclerView();
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.C_ECECEC))
                .size(1)
                .margin(margin, margin)
                .build());

        // Inflated without a parent view, then passed to FERecyclerView as its header and footer.
        View headerView = getLayoutInflater().inflate(R.layout.layout_user_info_header, null);
        View footerView = getLayoutInflater().inflate(R.layout.layout_user_info_footer, null);
        feRv.setHeaderView(headerView);
        feRv.setFooterView(footerView);
        footerView.findViewById(R.id.tv_login_out).setOnClickListener(v -> showLogoutDialog(v));
    }

    private void showLogoutDialog(View v) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("退出登录");
        builder.setContent("确定退出当前账号？");
        // The cancel listener does nothing of its own.
        builder.setCancelButton("取消", v1 -> {

        });
        builder.setSureButton("退出登录", v2 -> UserManager.getInstance().logout(false));
        builder.build().show();
    }

    @Override
    public void setDataToView() {
        // info is used without a null check. Only sfCode is guarded, so a null realName or
        // mobilePhone is passed to the adapter unchanged.
        UserInfoEntity info = UserManager.getInstance().getUserInfo();
        List<FEMineItemEntity> items = new ArrayList<>();
        FEMineItemEntity item1 = new FEMineItemEntity();
        item1.name = "姓名";
        item1.value = info.realName;
        items.add(item1);
        FEMineItemEntity item2 = new FEMineItemEntity();
        item2.name = "工号";
        // A missing staff number is shown as an empty string.
        item2.value = info.sfCode == null ? "" : info.sfCode;
        items.add(item2);
        FEMineItemEntity item3 = new FEMineItemEntity();
        item3.name = "手机号";
        item3.value = info.mobilePhone;
        items.add(item3);

        FEUserInfoAdapter userInfoAdapter = new FEUserInfoAdapter(this, items);
        feRv.setAdapter(userInfoAdapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.user_info;
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }
}
