/*
 * Renders a BD business summary from an FEBDEntity as a line chart with a legend built from the
 * trend sets, plus a row of metric tiles for applications, audit passes, activations and, when
 * present, pending activations. setDataToView calls setDataToChart and then
 * setDataToBusinessSituation, and both read the `data` and `ctx` fields inherited from FEBaseVH.
 * Each tile carries its FEBDItemType name as its tag, and the shared click listener reads that tag
 * back to open the matching web page and log an event. The detail link passes data.params to
 * FEBDDetailsActivity, and tab changes go to a listener supplied through setFeTabChangeListener.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.bd.ui.FEBDDetailsActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDItemEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDItemType;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDNumType;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDTrendEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDTrendSetEntity;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.tab.FESegmentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.TipLoader;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * BD经营情况布局
 */
public class FEBDBusinessVH extends FEBaseVH<FEBDEntity> {

  /**
   * 数据拆线图
   */
  @BindView(R.id.line_chart) public FELineChartView feLineChartView;
  /**
   * 经营情况布局
   */
  @BindView(R.id.ll_business_situation) public LinearLayoutCompat llBusinessSituation;
  /**
   * 查看详情
   */
  @BindView(R.id.tv_detail) public TextView tvDetail;
  @BindView(R.id.fe_placeholder_view) public FEPlaceholderView fePlaceholderView;
  @BindView(R.id.legend_view) public FELegendView feLegendView;
  /**
   * The constructor fills these tabs with the remark of each FEBDNumType.
   */
  @BindView(R.id.segment_view) public FESegmentView segmentView;
  /**
   * Opens the BD tip file through TipLoader.
   */
  @BindView(R.id.btn_tip) public ImageButton btnTip;

  /**
   * 业务图标点击监听
   */
  private final View.OnClickListener itemClickListener = (View view) -> onItemClick(view);

  /**
   * Uses the bound view fields straight after super returns, so they must already be bound by then
   * or these calls throw NullPointerException.
   */
  public FEBDBusinessVH(View itemView, Context context) {
    super(itemView, context);

    feLegendView.setFeLegendType(ChartType.LINE);
    feLegendView.setCanHide(true);
    tvDetail.setOnClickListener(v -> openDetailsPage(context, v));

    feLineChartView.setExtraRightOffset(30);
    feLineChartView.setFeLegendView(feLegendView);
    // Only a long press does anything, and it just writes a log line; every other gesture callback
    // is empty.
    feLineChartView.setOnChartGestureListener(new OnChartGestureListener() {

      @Override public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastGesture) {

      }

      @Override public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastGesture) {

      }

      @Override public void onChartDoubleTapped(MotionEvent me) {

      }

      @Override public void onChartLongPressed(MotionEvent me) {
        Log.e("TAG", "chart onChartLongPressed");

      }

      @Override public void onChartScale(MotionEvent me, float velocityX, float velocityY) {

      }

      @Override public void onChartTranslate(MotionEvent me, float dt, float dx) {

      }

      @Override public void onChartSingleTapped(MotionEvent me) {

      }

      @Override public void onChartFling(MotionEvent me, MotionEvent lastPerformedGesture, float lastGestureScale, float x) {

      }
    });
    // Labels follow FEBDNumType.values() order, so tab position i corresponds to values()[i].
    List<String> types = new ArrayList<>();
    FEBDNumType[] sheetTypes = FEBDNumType.values();
    for (FEBDNumType type : sheetTypes) {
      types.add(type.remark);
    }
    segmentView.setTabs(types);
    btnTip.setOnClickListener(v -> TipLoader.loadTips(context, TipLoader.TipFile.BD));

  }

  /**
   * Both steps read the current `data`, and the tile row is rebuilt from scratch on every call.
   */
  @Override
  public void setDataToView() {
    super.setDataToView();
    setDataToChart();
    setDataToBusinessSituation();
  }

  /**
   * 业务图标点击事件
   *
   * @param view
   */
  private void onItemClick(View view) {
    // The tag is the enum name that getItemView sets. Enum.valueOf throws if a view without a
    // matching tag reaches this listener.
    FEBDItemType type = FEBDItemType.valueOf((String) view.getTag());
    // Without permission the tap does nothing, and no analytics event is sent either.
    if (!type.isHavePermission()) {
      return;
    }
    // Each tile type opens its own H5 page, and all of them get the same query string from
    // getFeh5QueryParams.
    if (type == FEBDItemType.APPLY) {
      FEH5Type.BD_APPLY_DETAIL_POINT.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    } else if (type == FEBDItemType.WAIT_ACTIVE) {
      FEH5Type.BD_WAIT_ACTIVE_POINT.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    } else if (type == FEBDItemType.ACTIVE) {
      FEH5Type.BD_ACTIVE_DETAILS.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    } else if (type == FEBDItemType.AUDIT) {
      FEH5Type.BD_AUDIT_DETAILS.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    }
    // The event is logged for every permitted tap, with the type name as its value.
    UMEventManager.getInstance().bd(ctx, UMEventType.BD_NUM, type.name());

  }

  /**
   * 详情页
   *
   * @param context
   * @param view
   */
  private void openDetailsPage(Context context, View view) {
    // data.params travels as a Parcelable under "bdParams". The context is cast to Activity, so
    // the holder must be built with an Activity context or the cast throws ClassCastException.
    Bundle bundle = new Bundle();
    bundle.putParcelable("bdParams", data.params);
    ActivityNavigator.startActivityWithBundle((Activity) context, FEBDDetailsActivity.class, bundle);
  }

  /**
   * 获取数据方法
   *
   * @param data
   * @return
   */
  private ChartInput getChartModel(List<FEBDTrendEntity> data, String sheetType) {
    // X values are the point index as text rather than the point's own x; setDataToChart applies
    // the real labels on the axis. For example, three points become entries with x "0", "1" and
    // "2" and their own y values. A null or empty list gives a titled input with no entries.
    ChartInput chartInput = new ChartInput();
    chartInput.title = sheetType;
    chartInput.entries = new ArrayList<>();
    if (EmptyChecker.isNotEmptyList(data)) {
      int i = 0;
      for (FEBDTrendEntity cube : data) {
        ChartInput.ChartEntry chartEntry = new ChartInput.ChartEntry();
        chartEntry.xText = String.valueOf(i);
        chartEntry.yText = cube.y;
        chartInput.entries.add(chartEntry);
        i++;
      }
    }
    return chartInput;
  }

  /**
   * 获取对比文案
   *
   * @return
   */
  private String getCompareRemark() {
    // A preset time limit takes priority over a custom one, and the label comes from that enum's
    // getBeforeRemark ("compared with the same period of %s"). With no params or no scope, the
    // text falls back to comparing with the same period yesterday.
    if (data.params != null && data.params.timeScope != null) {
      if (data.params.timeScope.timeLimitEnum != null) {
        return String.format("对比%s同期", FETimeLimit.valueOf(data.params.timeScope.timeLimitEnum).getBeforeRemark());
      }
      if (data.params.timeScope.timeLimitCustomEnum != null) {
        return String.format("对比%s同期",
            FETimeLimitCustom.valueOf(data.params.timeScope.timeLimitCustomEnum).getBeforeRemark());
      }
    }
    return "对比昨日同期";
  }

  /**
   * 获取扩展描述
   *
   * @return
   */
  private String getExtendRemark() {
    // Day scopes compare with the same period last week, and every other scope with the same
    // period last year. There is no null check here, but getList only calls this after
    // isShowExtendCompare has seen a non-null scope.
    if (data.timeScope.isDay()) {
      return "对比上周同期";
    }
    return "对比去年同期";
  }

  /**
   * 获取统计指标view
   *
   * @param item
   * @return
   */
  private View getItemView(FEBDItemEntity item, boolean isShowExtendCompare) {
    // The view is inflated without a parent, so setDataToBusinessSituation sets its layout params
    // afterwards.
    View view = getLayoutInflater().inflate(R.layout.layout_business_situation, null);
    view.setTag(item.type.name());
    view.setOnClickListener(itemClickListener);
    // Tiles without a comparison, such as the pending-activation tile, use the up style. Otherwise
    // the style follows the sign of compareNum; for example, -3 gives bg_data_down.
    if (item.compareNum > 0 || !item.isShowCompare) {
      view.setBackgroundResource(R.drawable.bg_data_up);
    } else {
      if (item.compareNum == 0) {
        view.setBackgroundResource(R.drawable.bg_data_zero);
      } else {
        view.setBackgroundResource(R.drawable.bg_data_down);
      }
    }
    TextView tvTitle = view.findViewById(R.id.tv_title);

    TextView tvNumber = view.findViewById(R.id.tv_number);
    TextView tvRatioRemark = view.findViewById(R.id.tv_rate_remark);
    TextView tvRatio = view.findViewById(R.id.tv_rate);
    LinearLayout llExtends = view.findViewById(R.id.ll_extend);
    LinearLayout llRatioView = view.findViewById(R.id.ll_compare);
    TextView tvExtendRemark = view.findViewById(R.id.tv_rate_extend_remark);
    TextView tvExtendRatio = view.findViewById(R.id.tv_extend_rate);
    tvTitle.setText(item.name);
    tvNumber.setText(item.number + "");
    tvRatioRemark.setText(item.remark);
    // The ratio text is filled even when the compare row is hidden just below.
    setDataToFloatView(item.compareNum, tvRatio);
    if (!item.isShowCompare) {
      llRatioView.setVisibility(View.GONE);
    } else {
      llRatioView.setVisibility(View.VISIBLE);
    }
    // The extended row needs both the scope flag and the item's own compare flag.
    if (isShowExtendCompare && item.isShowCompare) {
      llExtends.setVisibility(View.VISIBLE);
      tvExtendRemark.setText(item.extendRemark);
      setDataToFloatView(item.extendCompareNum, tvExtendRatio);
    } else {
      llExtends.setVisibility(View.GONE);
    }
    // The arrow drawable on the number is removed only when the item says not to show it;
    // otherwise the layout's drawable stays.
    if (!item.isShowArrow()) {
      tvNumber.setCompoundDrawables(null, null, null, null);
    }
    return view;
  }

  /**
   * 获取数据
   *
   * @return
   */
  private List<FEBDItemEntity> getList() {
    // Always builds three tiles in a fixed order: apply, audit pass, activation. It reads
    // data.content without a check, and its caller only gets here when content is non-null.
    boolean isShowExtendCompare = isShowExtendCompare();
    List<FEBDItemEntity> list = new ArrayList<>();
    FEBDItemEntity businessItem0 = new FEBDItemEntity();
    businessItem0.name = "申请量";
    businessItem0.number = data.content.applyNum;
    businessItem0.remark = getCompareRemark();
    businessItem0.compareNum = data.content.applyNumCompare;
    businessItem0.type = FEBDItemType.APPLY;
    if (isShowExtendCompare) {
      businessItem0.extendRemark = getExtendRemark();
      businessItem0.extendCompareNum = data.content.applyNumCompare2;
    }
    list.add(businessItem0);
    FEBDItemEntity businessItem1 = new FEBDItemEntity();
    businessItem1.name = "审核通过量";
    businessItem1.number = data.content.auditPassNum;
    businessItem1.remark = getCompareRemark();
    businessItem1.compareNum = data.content.auditPassNumCompare;
    businessItem1.type = FEBDItemType.AUDIT;
    if (isShowExtendCompare) {
      businessItem1.extendRemark = getExtendRemark();
      businessItem1.extendCompareNum = data.content.auditPassNumCompare2;
    }
    list.add(businessItem1);
    FEBDItemEntity businessItem2 = new FEBDItemEntity();
    businessItem2.name = "激活量";
    businessItem2.number = data.content.activateNum;
    businessItem2.remark = getCompareRemark();
    businessItem2.type = FEBDItemType.ACTIVE;
    businessItem2.compareNum = data.content.activateNumCompare;
    if (isShowExtendCompare) {
      businessItem2.extendRemark = getExtendRemark();
      businessItem2.extendCompareNum = data.content.activateNumCompare2;
    }
    list.add(businessItem2);
    // The pending tile appears only for a positive count. At 0 it is left out, and the three
    // remaining tiles share the row.
    if (data.content.toActivateNum > 0) {
      FEBDItemEntity businessItem3 = new FEBDItemEntity();
      businessItem3.name = "待激活量";
      businessItem3.number = data.content.toActivateNum;
      businessItem3.isShowCompare = false;
      businessItem3.type = FEBDItemType.WAIT_ACTIVE;
      list.add(businessItem3);
    }
    return list;
  }

  /**
   * 是否展示拓展的进度展示
   *
   * @return
   */
  private boolean isShowExtendCompare() {
    // True for day, month or quarter (isQ) scopes, and false for a null scope or any other kind.
    // The same flag decides tile height and whether the extended comparison row is shown.
    return data.timeScope != null && (data.timeScope.isDay() || data.timeScope.isMonth() || data.timeScope.isQ());
  }

  /**
   * 填充经营情况view
   */
  private void setDataToBusinessSituation() {
    boolean isShowExtendCompare = isShowExtendCompare();
    // Without this, every bind would append another set of tiles to the reused row.
    llBusinessSituation.removeAllViews();
    // With neither content nor trend sets, the placeholder covers the area on white, showing
    // loading or empty according to data.isLoading.
    if (data.content == null && data.febdTrendSetEntityList == null) {
      fePlaceholderView.setVisibility(View.VISIBLE);
      fePlaceholderView.setBackgroundColor(Color.WHITE);
      fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
    } else {
      // When some data exists, loading shows the placeholder with a transparent background (colour
      // 0) over the content instead.
      if (data.isLoading) {
        fePlaceholderView.setVisibility(View.VISIBLE);
        fePlaceholderView.setBackgroundColor(0);
        fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
      } else {
        fePlaceholderView.setVisibility(View.GONE);
      }
      if (data.content != null) {
        for (FEBDItemEntity item : getList()) {
          View view = getItemView(item, isShowExtendCompare);
          // Width 0 with weight 1 splits the row evenly among the tiles. Height is 147 dp with the
          // extended row and 107 dp without it.
          view.setLayoutParams(new LinearLayoutCompat.LayoutParams(0,
                  DensityUtils.dpToPx(isShowExtendCompare ? 147 : 107, ctx),
              1));
          llBusinessSituation.addView(view);
        }
      }
    }
  }

  /**
   * 填充折线图
   */
  private void setDataToChart() {
    // data.timeScope must be non-null here. Day scopes label points by hour and month scopes by
    // day; other scopes get no unit.
    if (data.timeScope.isDay()) {
      feLineChartView.setTitleUnit("点");
    } else if (data.timeScope.isMonth()) {
      feLineChartView.setTitleUnit("日");
    } else {
      feLineChartView.setTitleUnit(null);
    }
    if (EmptyChecker.isNotEmptyList(data.febdTrendSetEntityList)) {
      List<ChartInput> chartInputList = new ArrayList<>();
      List<List<FEBDTrendEntity>> trendEntities = new ArrayList<>();
      if (EmptyChecker.isNotEmptyList(data.febdTrendSetEntityList)) {
        for (FEBDTrendSetEntity entity : data.febdTrendSetEntityList) {
          if (entity != null) {
            // Null sets are skipped. A set with no points still gets a chart input and a legend
            // entry, but it is left out of the axis-label search.
            chartInputList.add(getChartModel(entity.coordinateList, entity.text));
            if (EmptyChecker.isNotEmptyList(entity.coordinateList)) {
              trendEntities.add(entity.coordinateList);
            }
          }
        }
      }

      // 取点数最多的一组作为x轴文案
      Collections.sort(trendEntities, (o1, o2) -> Integer.compare(o1.size(), o2.size()));
      // After the ascending sort by size, the last list is the longest, and its x values become
      // the axis labels. For example, sets of 24 and 18 points label the axis with the 24 x
      // values. With no non-empty set, the labels are empty.
      List<FEBDTrendEntity> trendList =
          trendEntities.isEmpty() ? new ArrayList<>() : trendEntities.get(trendEntities.size() - 1);
      List<String> xAxisRemarks = new ArrayList<>();
      for (FEBDTrendEntity cube : trendList) {
        xAxisRemarks.add(cube.x);
      }
      feLineChartView.setxAxisRemarks(xAxisRemarks.toArray(new String[0]));
      // Day and month scopes request up to 12 labels without forcing them. Otherwise, 7 or more
      // points give 4 forced labels, exactly 1 point gives one centred label, and 0 to 6 other
      // counts get one label per point; for example, 5 points give 5 labels.
      if (data.timeScope.isDay() || data.timeScope.isMonth()) {
        feLineChartView.getXAxis().setLabelCount(12, false);
      } else {
        if (xAxisRemarks.size() >= 7) {
          feLineChartView.getXAxis().setLabelCount(4, true);
        } else if (xAxisRemarks.size() == 1) {
          feLineChartView.getXAxis().setCenterAxisLabels(true);
          feLineChartView.getXAxis().setLabelCount(1, true);
        } else {
          feLineChartView.getXAxis().setLabelCount(xAxisRemarks.size(), true);
        }
      }
      feLineChartView.setData(chartInputList);

      // Legend titles come from each set's text, in the same order as the chart inputs.
      List<String> legends = new ArrayList<>();
      for (ChartInput chartInput : chartInputList) {
        legends.add(chartInput.title);
      }
      feLegendView.setDatas(legends);
    } else {
      // With no trend sets, the chart is cleared and the legend is given null.
      feLineChartView.clearData();
      feLegendView.setDatas(null);
    }
  }

  /**
   * 设置同环比的数据
   */
  private void setDataToFloatView(int ratio, TextView textView) {
    // Positive values get an explicit plus sign: 12 gives "+12", -5 gives "-5" and 0 gives "0".
    if (ratio > 0) {
      textView.setText(String.format(Locale.CHINA, "+%d", ratio));
    } else {
      textView.setText(String.valueOf(ratio));
    }
    // Zero removes the drawable and turns the text grey. Any non-zero value marks the view
    // selected only when it is negative.
    if (ratio == 0) {
      textView.setCompoundDrawables(null, null, null, null);
      textView.setTextColor(ContextCompat.getColor(ctx, R.color.C_80848E));
    } else {
      textView.setSelected(ratio < 0);
    }
  }

  /**
   * data.params must be non-null. The manager's treeNode is copied as city only when managerData
   * is set, and the time scope is always copied.
   */
  public FEH5QueryParams getFeh5QueryParams() {
    FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
    if (data.params.managerData != null) {
      feh5QueryParams.city = data.params.managerData.treeNode;
    }
    feh5QueryParams.timeScope = data.params.timeScope;
    return feh5QueryParams;
  }

  /**
   * Forwards the listener to the segment view whose tabs the constructor filled.
   */
  public void setFeTabChangeListener(FESegmentView.TabChangeListener listener) {
    segmentView.setFeTabChangeListener(listener);
  }
}
