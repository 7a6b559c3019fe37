/*
 * Fills the profile page. initView pushes the top header below the status bar, sets up a vertical
 * list and wires the settings button. setDataToView then shows the current user's name and number
 * from UserManager and rebuilds the list with a version row and, for a user with an sfCode, a
 * feedback row. Each list tap goes to handleItemClick, which picks its action by position, and
 * tapping the user area opens FEUserInfoActivity.
 */
package com.quabetra.star.observatory.module.mine.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.mine.entity.FEMineItemEntity;
import com.quabetra.star.observatory.module.mine.ui.activity.FEFeedbackActivity;
import com.quabetra.star.observatory.module.mine.ui.activity.FEUserInfoActivity;
import com.quabetra.star.observatory.module.mine.ui.adapter.FEMineAdapter;
import com.quabetra.star.observatory.module.setting.ui.activity.FESettingActivity;
import com.quabetra.star.observatory.tools.um.FEModule;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.StatusBarUtils;
import app.observatory.config.UserManager;
import app.update.AppUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 fragment
 */
public class FEMineFragment extends FEStarObservatoryBaseFragment {

  @BindView(R.id.iv_user) public ImageView ivUser;
  @BindView(R.id.tv_user_no) public TextView tvUserNo;
  @BindView(R.id.tv_user_name) public TextView tvUserName;
  @BindView(R.id.rv) public RecyclerView rv;
  @BindView(R.id.rl_top) public RelativeLayout rlTop;
  @BindView(R.id.btn_setting) public ImageButton btnSetting;

  @Override
  public String getPageName() {
    return FEModule.MINE.getRemark();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override
  public void initView() {
    // The cast requires rlTop's parent in fragment_mine to be a LinearLayout; with any other
    // parent it throws ClassCastException.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
    // The margin is the status bar height plus 14dp in pixels; for example, a 72px status bar plus
    // 14dp at density 3 (42px) gives 114px.
    layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity()) + DensityUtils.dip2px(14, getActivity());
    rlTop.setLayoutParams(layoutParams);

    // use a linear layout manager
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv.setLayoutManager(mLayoutManager);
    // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it can
    // skip a full relayout.
    rv.setHasFixedSize(true);

    btnSetting.setOnClickListener(this::openSettings);
  }

  private void openSettings(View v) {
    ActivityNavigator.startActivity(getActivity(), FESettingActivity.class);
  }

  @OnClick(R.id.rl_to_user_info)
  public void toUserInfo() {
    ActivityNavigator.startActivity(getActivity(), FEUserInfoActivity.class);
  }

  @Override
  public void setDataToView() {
    if (EmptyChecker.isNotEmpty(UserManager.getInstance().getUserInfo())) {
      tvUserName.setText(UserManager.getInstance().getUserInfo().realName);
      // A missing sfCode falls back to an empty string, so the label shows the 工号: prefix with
      // nothing after it.
      tvUserNo.setText(String.format("工号:%s", EmptyChecker.isNotEmpty(UserManager.getInstance().getUserInfo().sfCode) ? UserManager.getInstance().getUserInfo().sfCode : ""));
    } else {
      tvUserName.setText("-");
      tvUserNo.setText("-");
    }
    // The list and a new adapter are built on every call, so repeated calls replace the rows
    // rather than adding to them.
    List<FEMineItemEntity> list = new ArrayList<>();
    FEMineItemEntity item = new FEMineItemEntity();
    item.name = "版本号";
    item.value = "h2.3.1";
    item.icResourceId = R.mipmap.ic_mine_version;
    list.add(item);
    // The feedback row is added only when both the user info and its sfCode are non-empty, so the
    // list holds one or two rows.
    if (EmptyChecker.isNotEmpty(UserManager.getInstance().getUserInfo()) && EmptyChecker.isNotEmpty(UserManager.getInstance().getUserInfo().sfCode)) {
      item = new FEMineItemEntity();
      item.name = "意见反馈";
      item.isShowArrow = true;
      item.icResourceId = R.mipmap.ic_mine_feed_back;
      list.add(item);
    }

    FEBaseAdapter adapter = new FEMineAdapter(getActivity(), list);
    adapter.setItemClickListener((FEBaseAdapter.ItemClickListener<FEMineItemEntity>) (position, responseModel, v) -> handleItemClick(position, responseModel, v));
    rv.setAdapter(adapter);
  }

  private void handleItemClick(int position, FEMineItemEntity item, View v) {
    // Position 0 is always the version row because it is added first; any other position can only
    // be the feedback row, which when present sits at index 1.
    if (position == 0) {
      // 版本号
      AppUpdateManager.getInstance().checkUpdate(getActivity());
    } else {
      ActivityNavigator.startActivity(getActivity(), FEFeedbackActivity.class);
    }
  }
}
