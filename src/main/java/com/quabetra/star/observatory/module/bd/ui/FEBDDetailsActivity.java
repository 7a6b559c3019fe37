/*
 * Screen that shows scene-characteristic trend tables for one BD number type, one table per time
 * slot, with a filter tab to switch slots. afterOnCreate reads BDParams, binds itself to
 * FEBDDetailsViewModel and requests data. The view model answers through responseDataToView, which
 * stores the tables and slot labels, chooses a starting index and draws that table. Tapping the
 * tab opens a picker whose choice calls selectFilter, and reloadData repeats the request with the
 * same params.
 */
package com.quabetra.star.observatory.module.bd.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.bd.viewmodel.FEBDDetailsViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDNumType;
import com.quabetra.star.observatory.tools.network.http.request.bd.BDParams;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;

import app.util.DateUtil;
import app.util.EmptyChecker;
import app.util.Logger;
import app.data.view.DataView;
import app.filter.ListPickerDialogs;
import app.model.table.TableSection;

import java.util.List;

public class FEBDDetailsActivity extends FEStarObservatoryBaseActivity<FEBDDetailsViewModel> implements DataView {
  @BindView(R.id.rl_filter)
  public RelativeLayout rlFilter;
  @BindView(R.id.filter_tab_layout)
  public FEFilterTabLayout feFilterTabLayout;
  @BindView(R.id.scroll_table_view)
  public FEScrollTableView feScrollTableView;
  private BDParams bdParams;
  private int filterIndex;
  private List<List<TableSection>> list;
  private List<String> filterList;

  /**
   * The tapped index is ignored: the picker always opens on filterIndex, and only after slot
   * labels have arrived.
   */
  private void onFilterTabClick(int index) {
    if (!EmptyChecker.isNotEmptyList(filterList)) {
      return;
    }
    showPicker();
  }

  /**
   * list and filterList are read with the same index, so each picker label is taken to belong to
   * the table at that position.
   */
  private void selectFilter(int index) {
    filterIndex = index;
    refreshView(list.get(filterIndex));
    feFilterTabLayout.clearSelection();
    feFilterTabLayout.setTabs(new String[]{filterList.get(filterIndex)});
  }

  /**
   * True for any time limit other than YESTERDAY; a null limit gives false, and a name that is not
   * an FETimeLimit constant makes valueOf throw IllegalArgumentException.
   */
  private boolean isCurr() {
    String timeLimit = bdParams.timeScope.timeLimitEnum;
    return timeLimit != null && FETimeLimit.valueOf(timeLimit) != FETimeLimit.YESTERDAY;
  }

  private void onPickerCancel(Object params) {
    feFilterTabLayout.clearSelection();
  }

  private void refreshView(@NonNull List<TableSection> list) {
    feScrollTableView.setData(list);
  }

  private void showPicker() {
    ListPickerDialogs.showItemPicker(this, "选择日期", filterIndex, filterList, index -> selectFilter(index), cancelObj -> onPickerCancel(cancelObj));
  }

  @Override
  public void afterOnCreate() {
    super.afterOnCreate();
    addPlaceholderView();
    setPlaceholderType(EmptyView.ViewState.LOADING);
    bdParams = bundle.getParcelable("bdParams");
    // Bind before requesting so the view model's callbacks find iView set.
    getViewModel().bindView(this);
    getViewModel().requestData(bdParams);
    // numType must match an FEBDNumType constant name or valueOf throws; its remark feeds both the
    // tracking event and the title.
    FEBDNumType bdNumType = FEBDNumType.valueOf(bdParams.numType);
    UMEventManager.getInstance().bd(this, UMEventType.BD_TREND_DETAILS, bdNumType.getRemark());
    uiHelper.setTitle(String.format("%s场景特性", bdNumType.getRemark()));
  }

  @Override
  public Class<FEBDDetailsViewModel> getViewModelClass() {
    return FEBDDetailsViewModel.class;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_bd_details;
  }

  @Override
  public int getHeaderTitle() {
    return -1;
  }

  @Override
  public void initView() {
    feFilterTabLayout.setCallBack(index -> onFilterTabClick(index));
  }

  @Override
  public void onSaveInstanceState(@NonNull final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Uses the same key that afterOnCreate reads from bundle.
    outState.putParcelable("bdParams", bdParams);
  }

  @Override
  public void reloadData() {
    super.reloadData();
    getViewModel().requestData(bdParams);
  }

  @Override
  public void setDataToView() {
  }

  @Override
  public void responseDataToView(final boolean isSuccess, final List<List<TableSection>> data, final List<String> filterData, final String msg) {
    if (isSuccess) {
      if (EmptyChecker.isNotEmptyList(data)) {
        hidePlaceholderView();
        list = data;
        filterList = filterData;
        // Current periods open on the last slot. Non-current day scopes open at the index
        // DateUtil.getHourOfDay gives, so 14 picks the fifteenth slot. Otherwise the previous
        // filterIndex, 0 at first, is kept.
        if (isCurr()) {
          filterIndex = filterList.size() - 1;
        } else if (bdParams.timeScope.isDay()) {
          filterIndex = DateUtil.getHourOfDay();
        }
        // The tab shows only the chosen slot's label; the picker holds the full list.
        feFilterTabLayout.setTabs(new String[]{filterList.get(filterIndex)});
        refreshView(list.get(filterIndex));
      } else {
        setPlaceholderType(EmptyView.ViewState.EMPTY);
      }
    } else {
      setPlaceholderType(EmptyView.ViewState.ERROR);
      Logger.show(this, msg);
    }
  }
}
