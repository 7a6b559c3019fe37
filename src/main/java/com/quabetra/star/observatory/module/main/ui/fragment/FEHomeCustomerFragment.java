/*
 * Shows the customer dashboard as a pull-to-refresh list whose adapter reads three shared entity
 * objects: overview, core metrics and send-back. requestData stamps the view model's time scope on
 * them, sets their loading flags and asks the view model for overview data, then for the selected
 * core tab and shelf-revoke data when permissions allow. The view model answers through the
 * responseDataTo* callbacks, which write into those entities, clear flags and notify the adapter.
 * A header view holds a month tab that opens a month picker and a search link to a web page. Both
 * replace or read the view model's time scope.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.HorizontalDividerItemDecoration;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerCoreEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerCoreTab;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerGmvEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerOverviewContentEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerOverviewEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateContentEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRivalEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerSendBackEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerShelfRevokeEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerTrendEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerWorkFlowEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.FEHomeCustomerAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEHomeCustomerViewModel;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.google.gson.Gson;

import app.util.DensityUtils;
import app.util.Logger;
import app.observatory.config.PermissionManager;
import app.dashboard.view.CustomerView;
import app.dashboard.view.HomeView;
import app.filter.DateType;
import app.filter.FilterDialogs;

import java.util.List;

public class FEHomeCustomerFragment extends FEStarObservatoryBaseFragment<FEHomeCustomerViewModel> implements CustomerView,
      FEHomeFragment.FilterDelegate {

   /**
    * Used only to turn the search page's query parameters into a JSON string for the web page.
    */
   private final Gson gson = new Gson();
   @BindView(R.id.pull_refresh_rv)
   public PullRefreshRecyclerView pullRefreshRecyclerView;
   /**
    * Holds the three entity objects created in initView. They are mutated in place and never
    * reassigned, so field changes show up after notifyDataSetChanged.
    */
   private FEHomeCustomerAdapter feHomeCustomerAdapter;
   private FECustomerOverviewContentEntity feCustomerOverviewContentEntity;
   private FECustomerCoreEntity feCustomerCoreEntity;
   private FECustomerSendBackEntity feCustomerSendBackEntity;
   /**
    * Core tab shown now. It starts as GMV, can be replaced by the first tab in setDataToView, and
    * is set by every requestData(type), so a full refresh re-requests the last chosen tab.
    */
   private FECustomerCoreTab feCustomerCoreTab = FECustomerCoreTab.GMV;
   /**
    * Assigned in onAttach only when the parent fragment is a HomeView; otherwise it stays null,
    * which afterCreate checks.
    */
   private HomeView iHomeView;
   /**
    * Runs the delayed tasks: ending the refresh indicator after 800 ms and a second adapter notify
    * 100 ms after a work-order response.
    */
   private final Handler handler = new Handler();
   /**
    * Makes only the first pageSelected call load data. Nothing here resets it; later reloads come
    * from pull-to-refresh, tab changes or the month picker.
    */
   public boolean isLoadData = false;
   /**
    * Inflated on the first getCustomFilterView call and returned unchanged afterwards.
    */
   private View filterView = null;
   private FEFilterTabLayout feFilterTabLayout;



   @Override
   public int getContentLayoutId() {
      return R.layout.fragment_home_customer;
   }

   @Override
   public void afterCreate() {
      super.afterCreate();
      getViewModel().bindView(this);
      // Reads the adapter, so initView must already have run. An empty adapter shows the
      // no-permission state with no request. Otherwise it loads at once only when this fragment is
      // the parent's first page; other pages load on pageSelected.
      if (feHomeCustomerAdapter.getItemCount() == 0) {
         showNoPermission();
      } else if (null != iHomeView && iHomeView.getFirstPageFragment() instanceof FEHomeCustomerFragment) {
         requestData();
      }
   }

   @Override
   public View getCustomFilterView() {
      // Listeners, visibility and tab text are set up only on this first build; later calls reuse
      // the view as it is.
      if (filterView == null) {
         filterView = getLayoutInflater().inflate(R.layout.layout_home_customer_filter, null);

         feFilterTabLayout = filterView.findViewById(R.id.customer_filter_tab_layout);
         TextView tvSearch = filterView.findViewById(R.id.tv_customer_search);
         // updateUI writes to feFilterTabLayout, so that field must be found before this call.
         updateUI();
         // INVISIBLE hides the search link but keeps its space in the layout.
         if (!PermissionManager.getInstance().canViewCustomerSearch()) {
            tvSearch.setVisibility(View.INVISIBLE);
         }

         feFilterTabLayout.setCallBack((pos) -> {
            showMonthPicker(pos);
         });

         // Opens the web search with the time scope current at click time, not at build time.
         tvSearch.setOnClickListener(v -> openSearchPage(v));
      }
      return filterView;
   }

   @Override
   public String getModule() {
      return FEModule.CUSTOMER.name();
   }

   @Override
   public String getModuleName() {
      return FEModule.CUSTOMER.getRemark();
   }

   @Override
   public String getPage() {
      return getClass().getName();
   }

   @Override
   public String getPageName() {
      return FEModule.CUSTOMER.getRemark();
   }

   @Override
   public void openFilterByIndex(int position) {

   }

   @Override
   public void filterCallBack(FEFilterRsp response) {
   }

   @Override
   public void openFilterByFilter() {
   }

   @Override
   public boolean isFilterSelected() {
      return false;
   }

   @Override
   public boolean isShowFilter() {
      return false;
   }

   @Override
   public String[] getFilterTitles() {
      return new String[0];
   }

   @Override
   public Class<FEHomeCustomerViewModel> getViewModelClass() {
      return FEHomeCustomerViewModel.class;
   }

   @Override
   public void initView() {
      // The pull-to-refresh widget wraps an FERecyclerView, and the decoration and adapter must go
      // on the inner RecyclerView.
      RecyclerView recyclerView = ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).getRecyclerView();
      HorizontalDividerItemDecoration.Builder decoration = new HorizontalDividerItemDecoration.Builder(getActivity());
      decoration.color(ContextCompat.getColor(getActivity(), R.color.C_F5F6FA));
      // Each item is separated by a 10 dp band in C_F5F6FA, converted to pixels for the device
      // density.
      decoration.size(DensityUtils.dpToPx(10, getActivity()));
      recyclerView.addItemDecoration(decoration.build());

      feHomeCustomerAdapter = new FEHomeCustomerAdapter(getActivity());
      feHomeCustomerAdapter.setTabChangeListener(type -> onTabChanged(type));


      // These must exist before any request, because the response callbacks write straight into
      // their fields without null checks.
      feCustomerOverviewContentEntity = new FECustomerOverviewContentEntity();
      feCustomerCoreEntity = new FECustomerCoreEntity();
      feCustomerSendBackEntity = new FECustomerSendBackEntity();

      feHomeCustomerAdapter.setFeCustomerOverviewContentEntity(feCustomerOverviewContentEntity);
      feHomeCustomerAdapter.setFeCustomerCoreEntity(feCustomerCoreEntity);
      feHomeCustomerAdapter.setFeCustomerSendBackEntity(feCustomerSendBackEntity);
      ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).getRecyclerView()
            .setAdapter(feHomeCustomerAdapter);

      // Pulling down runs onPullRefresh, which reloads all sections.
      pullRefreshRecyclerView.setOnRefreshListener(v -> onPullRefresh(v));
   }

   @Override
   public void onAttach(@NonNull Context context) {
      super.onAttach(context);
      if (null != getParentFragment()) {
         if (getParentFragment() instanceof HomeView) {
            // Kept so afterCreate can ask whether this fragment is the parent's first page.
            iHomeView = (HomeView) getParentFragment();
         }
      }
   }

   @Override
   public void pageSelected() {
      // The flag is set after the request starts, so only the first selection loads here.
      if (!isLoadData) {
         requestData();
         isLoadData = true;
      }
   }

   @Override
   public void responseDataToCustomerOverview(boolean isSucceed, FECustomerOverviewEntity feCustomerOverviewEntity,
         String errorMsg) {
      if (isSucceed) {
         // On failure the previous content stays and only the message is shown. The loading flag
         // is cleared either way so the card stops waiting.
         feCustomerOverviewContentEntity.content = feCustomerOverviewEntity;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feCustomerOverviewContentEntity.isLoading = false;
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToCustomerRival(boolean isSucceed, FECustomerRivalEntity feCustomerRivalEntity,
         String errorMsg) {
      // Rival, GMV, offline network, stock-out and work order share
      // feCustomerCoreEntity.isLoading, so whichever of these answers clears it.
      feCustomerCoreEntity.isLoading = false;
      if (isSucceed) {
         feCustomerCoreEntity.feCustomerRivalEntity = feCustomerRivalEntity;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToGmv(boolean isSucceed, FECustomerGmvEntity feCustomerGmvEntity, String errorMsg) {
      feCustomerCoreEntity.isLoading = false;
      if (isSucceed) {
         feCustomerCoreEntity.feCustomerGmvEntity = feCustomerGmvEntity;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToOfflineNetwork(boolean isSucceed, FECustomerRateEntity feCustomerRateEntity,
         String errorMsg) {
      feCustomerCoreEntity.isLoading = false;
      if (isSucceed) {
         // The rate container is created on demand because the rate response and the trend
         // response can arrive in either order, and each fills only its own field.
         if (feCustomerCoreEntity.feCustomerOfflineNetworkContentEntity == null) {
            feCustomerCoreEntity.feCustomerOfflineNetworkContentEntity = new FECustomerRateContentEntity();
         }
         feCustomerCoreEntity.feCustomerOfflineNetworkContentEntity.feCustomerRateEntity = feCustomerRateEntity;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToOfflineNetworkTrend(boolean isSucceed, List<FECustomerTrendEntity> customerTrendEntities,
         String errorMsg) {
      // Trend responses leave the core loading flag alone; the matching rate response clears it.
      if (isSucceed) {
         if (feCustomerCoreEntity.feCustomerOfflineNetworkContentEntity == null) {
            feCustomerCoreEntity.feCustomerOfflineNetworkContentEntity = new FECustomerRateContentEntity();
         }
         feCustomerCoreEntity.feCustomerOfflineNetworkContentEntity.list = customerTrendEntities;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToRevokeTime(boolean isSucceed, List<FECustomerShelfRevokeEntity> entities,
         String errorMsg) {
      // Revoke-time and visit-number responses do not touch the send-back loading flag; only the
      // reason response clears it.
      if (isSucceed) {
         feCustomerSendBackEntity.timeList = entities;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToShelfRevokeReason(boolean isSucceed, List<FECustomerShelfRevokeEntity> entities,
         String errorMsg) {
      // Clearing here ends the send-back card's loading state even if the other send-back lists
      // have not arrived.
      feCustomerSendBackEntity.isLoading = false;
      if (isSucceed) {
         feCustomerSendBackEntity.reasonList = entities;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToStockOut(boolean isSucceed, FECustomerRateEntity feCustomerRateEntity, String errorMsg) {
      feCustomerCoreEntity.isLoading = false;
      if (isSucceed) {
         if (feCustomerCoreEntity.feCustomerStockOutContentEntity == null) {
            feCustomerCoreEntity.feCustomerStockOutContentEntity = new FECustomerRateContentEntity();
         }
         feCustomerCoreEntity.feCustomerStockOutContentEntity.feCustomerRateEntity = feCustomerRateEntity;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToStockOutTrend(boolean isSucceed, List<FECustomerTrendEntity> customerTrendEntities,
         String errorMsg) {
      if (isSucceed) {
         if (feCustomerCoreEntity.feCustomerStockOutContentEntity == null) {
            feCustomerCoreEntity.feCustomerStockOutContentEntity = new FECustomerRateContentEntity();
         }
         feCustomerCoreEntity.feCustomerStockOutContentEntity.list = customerTrendEntities;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToVisitNum(boolean isSucceed, List<FECustomerShelfRevokeEntity> entities, String errorMsg) {
      if (isSucceed) {
         feCustomerSendBackEntity.visitNumList = entities;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   @Override
   public void responseDataToWorkFlowOrder(boolean isSucceed, FECustomerWorkFlowEntity feCustomerWorkFlowEntity,
         String errorMsg) {
      feCustomerCoreEntity.isLoading = false;
      if (isSucceed) {
         feCustomerCoreEntity.feCustomerWorkFlowEntity = feCustomerWorkFlowEntity;
      } else {
         Logger.showMessage(getActivity(), errorMsg);
      }
      feHomeCustomerAdapter.notifyDataSetChanged();
      // A second notify follows 100 ms after the immediate one.
      handler.postDelayed(() -> refreshAdapter(), 100L);
   }

   @Override
   public void scrollToTop() {
      // Already at the top: start a refresh instead of scrolling
      if (pullRefreshRecyclerView.isReadyForPullStart()) {
         // Only starts a refresh when none is running, so a tap during a refresh does nothing.
         if (!pullRefreshRecyclerView.isRefreshing()) {
            pullRefreshRecyclerView.setRefreshing(true);
         }
      } else {
         // Assumes the inner list uses a LinearLayoutManager. Position 0 with offset 0 aligns the
         // first item's top with the list top.
         LinearLayoutManager linearLayoutManager
               = (LinearLayoutManager) ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).getRecyclerView()
               .getLayoutManager();
         linearLayoutManager.scrollToPositionWithOffset(0, 0);
      }
   }


   @Override
   public void setDataToView() {
      // The first listed tab becomes the default. With an empty tab list the GMV default is kept.
      if (!FECustomerCoreTab.getTabs().isEmpty()) {
         feCustomerCoreTab = FECustomerCoreTab.getTabs().get(0);
      }
   }

   private void showMonthPicker(int position) {
      // Opens a year-month picker preset to the current time scope's date, so it opens on the
      // month already shown.
      FilterDialogs.showDateTimePicker(DateType.YYYY_MM, null, null,
            getViewModel().getTimeScope().getDate(), null, false, getActivity(),
            new FilterDialogs.DateSelectListener() {
               @Override
               public void onDateSelected(FEFilterDateEntity dateEntity) {
                  // Builds a fresh TimeScope, so fields from the previous choice are not carried
                  // over. The current month sets only timeLimitEnum; any other month sets the
                  // custom MONTH type plus its formatted date.
                  if (dateEntity.isCurrentMonth()) {
                     TimeScope timeScope = new TimeScope();
                     timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
                     getViewModel().setTimeScope(timeScope);

                     requestData();
                     // Runs after setTimeScope so the tab label reads the new scope.
                     updateUI();
                  } else {
                     TimeScope timeScope = new TimeScope();
                     timeScope.timeLimitCustomEnum = FETimeLimitCustom.MONTH.name();
                     timeScope.customTime = dateEntity.getFormatDate(FETimeLimitCustom.MONTH);
                     getViewModel().setTimeScope(timeScope);

                     requestData();
                     updateUI();
                  }
               }

               @Override
               public void onDismiss() {
               }
            });
   }

   private void openSearchPage(View view) {
      FEH5QueryParams queryParams = new FEH5QueryParams();
      // The web page receives JSON with pageType "search" and the current time scope.
      queryParams.pageType = "search";
      queryParams.timeScope = getViewModel().getTimeScope();
      FEH5Type.CUSTOMER_INDEX.toWeb(getActivity(), gson.toJson(queryParams));
   }

   private void onTabChanged(FECustomerCoreTab type) {
      // Only the core card reloads on a tab switch; overview and send-back data stay as they are.
      requestData(type);
      feCustomerCoreEntity.isLoading = true;
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   private void onPullRefresh(PullToRefreshBase v) {
      // Flags are set before requestData, which sets them again, so the cards show loading right
      // away.
      feCustomerCoreEntity.isLoading = true;
      feCustomerOverviewContentEntity.isLoading = true;
      feHomeCustomerAdapter.notifyDataSetChanged();
      requestData();
      // The indicator closes after a fixed 800 ms whatever the responses do; the cards track their
      // own loading flags.
      handler.postDelayed(() -> stopRefreshing(), 800L);
   }

   private void stopRefreshing() {
      pullRefreshRecyclerView.onRefreshComplete();
   }

   private void refreshAdapter() {
      feHomeCustomerAdapter.notifyDataSetChanged();
   }

   private void requestData() {
      // Each entity records the time scope of this request, which the adapter can read when
      // drawing its card.
      feCustomerCoreEntity.timeScope = getViewModel().getTimeScope();
      feCustomerOverviewContentEntity.timeScope = getViewModel().getTimeScope();
      feCustomerSendBackEntity.timeScope = getViewModel().getTimeScope();
      feCustomerCoreEntity.isLoading = true;
      feCustomerOverviewContentEntity.isLoading = true;
      feHomeCustomerAdapter.notifyDataSetChanged();
      // The overview request needs no permission check; core and shelf-revoke requests are gated
      // below.
      getViewModel().requestCustomerOverviewData();
      if (PermissionManager.getInstance().canViewCustomerCore()) {
         requestData(feCustomerCoreTab);
      }
      if (PermissionManager.getInstance().canViewCustomerRemoveShelf()) {
         // The send-back flag is raised only with permission. Without it the flag keeps its
         // earlier value and no send-back callback arrives to clear it.
         feCustomerSendBackEntity.isLoading = true;
         getViewModel().requestCustomerShelfRevoke();
      }
   }

   private void requestData(FECustomerCoreTab type) {
      // Stored before dispatch so later full refreshes repeat this tab. A tab not matched below is
      // still stored but sends no request.
      feCustomerCoreTab = type;
      if (type == FECustomerCoreTab.RIVAL) {
         getViewModel().requestCustomerRival();
      } else if (type == FECustomerCoreTab.OFFLINE_NETWORK) {
         getViewModel().requestOfflineNetwork();
      } else if (type == FECustomerCoreTab.WORK_ORDER) {
         getViewModel().requestWorkFlowOrder();
      } else if (type == FECustomerCoreTab.OUT_OF_STOCK) {
         getViewModel().requestStockOut();
      } else if (type == FECustomerCoreTab.GMV) {
         getViewModel().requestCustomerGMV();
      }
   }

   /**
    * A null scope or CURR_MONTH shows the fixed current-month label. Any other scope shows
    * customTime, for example the formatted month produced by the picker.
    */
   private void updateUI() {
      TimeScope timeScope = getViewModel().getTimeScope();
      if (timeScope != null) {
         String timeLimitEnum = timeScope.timeLimitEnum;
         if (timeLimitEnum != null && timeLimitEnum.equals(FETimeLimit.CURR_MONTH.name())) {
            feFilterTabLayout.setTabs(new String[]{"本月"});
         } else {
            feFilterTabLayout.setTabs(new String[]{timeScope.customTime});
         }
      } else {
         feFilterTabLayout.setTabs(new String[]{"本月"});
      }
   }
}
