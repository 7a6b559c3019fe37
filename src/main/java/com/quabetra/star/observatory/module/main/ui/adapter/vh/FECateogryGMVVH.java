/*
 * Binds one category-GMV card in a list. setDataToView picks a placeholder state from the entity's
 * list and loading flag, sorts the list, turns each entry into a chart entity and reloads a pie
 * chart web page with them as JSON. Two click handlers, wired by the companion binding class, open
 * a details screen with the card's category parameters or show a tip dialog. Every method reads
 * the inherited data or ctx fields, so data must be set before they run.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.FETipEntity;
import com.quabetra.star.observatory.module.main.entity.FEGMVCategoryEntity;
import com.quabetra.star.observatory.module.main.entity.FEGMVCateogryContentEntity;
import com.quabetra.star.observatory.module.main.entity.FEGmvDataType;
import com.quabetra.star.observatory.module.main.ui.activity.FEGmvDataDetailsActivity;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartEntity;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;
import com.google.gson.Gson;

import app.util.ActivityNavigator;
import app.util.EmptyChecker;
import core.base.app.main.module.home.ui.adapter.sort.GmvContributionComparator;
import core.base.app.main.tools.widget.chart.webchart.WebChartType;
import app.ui.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FECateogryGMVVH extends FEBaseVH<FEGMVCategoryEntity> {

  public final static int INITIAL_INDEX = 0;

  @BindView(R.id.web_chart)
  public FEWebChartView feWebChartView;

  @BindView(R.id.fl_placeholder)
  public FEPlaceholderView flPlaceholderView;

  public FECateogryGMVVH(View itemView, Context context) {
    super(itemView, context);
  }

  /**
   * When EmptyChecker reports no entries, an opaque white placeholder shows LOADING or EMPTY and
   * the chart is left untouched. With entries while still loading, the chart stays visible behind
   * a transparent LOADING placeholder; otherwise the placeholder is gone.
   */
  @Override public void setDataToView() {
    EmptyView.ViewState emptyType;
    super.setDataToView();

    if (!EmptyChecker.isNotEmptyList(data.list)) {
      flPlaceholderView.setVisibility(View.VISIBLE);
      flPlaceholderView.setBackgroundColor(Color.WHITE);
      emptyType = data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY;
      flPlaceholderView.setEmptyType(emptyType);
    } else {
      if (data.isLoading) {
        flPlaceholderView.setVisibility(View.VISIBLE);
        flPlaceholderView.setBackgroundColor(Color.TRANSPARENT);
        flPlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
      } else {
        flPlaceholderView.setVisibility(View.GONE);
      }

      // Sorts data.list in place, so the entity's own list order changes and the chart entries
      // follow the comparator's order.
      Collections.sort(data.list, GmvContributionComparator.COMPARATOR);

      List<FEWebChartEntity> feWebChartEntityList = new ArrayList<>();

      FEWebChartEntity chartEntity;
      for (FEGMVCateogryContentEntity cateogryContentEntity : data.list) {
        chartEntity = new FEWebChartEntity();
        chartEntity.memo = cateogryContentEntity.categoryName;
        // value is the display label: a rate of 12.5 becomes "12.5%". ratio keeps the raw rate
        // without formatting.
        chartEntity.value = String.format("%s%%", cateogryContentEntity.contributionRate);
        chartEntity.ratio = cateogryContentEntity.contributionRate;
        feWebChartEntityList.add(chartEntity);
      }

      // reload the pie chart page from the bundled assets
      WebChartType chartType = WebChartType.PIE;
      // Resets the loaded flag, history and cache, then loads the pie page from the app's asset
      // folder, then hands the entries over as one JSON array string.
      feWebChartView.loaded = false;
      feWebChartView.clearHistory();
      feWebChartView.clearCache(true);
      feWebChartView.loadUrl("file:///android_asset/webchart/" + chartType.html);

      feWebChartView.setData(new Gson().toJson(feWebChartEntityList));
    }
  }

  /**
   * ctx must be an Activity, or the cast throws. The details screen receives the category
   * parameters as a Parcelable and the CATEGORY_GMV enum name as a string.
   */
  @OnClick(R.id.tv_more_metrics) public void toDetails(){
    Bundle bundle = new Bundle();
    bundle.putParcelable("categoryParams", data.gmvCateogryParams);
    bundle.putString("gmvDataType", FEGmvDataType.CATEGORY_GMV.name());
    ActivityNavigator.startActivityWithBundle((Activity) ctx, FEGmvDataDetailsActivity.class, bundle);
  }

  /**
   * Builds a one-entry tip list with a fixed title and formula text, and shows it in a new
   * TipDialog on each click.
   */
  @OnClick(R.id.btn_tip) public void showTip() {
    ArrayList<FETipEntity> tipList = new ArrayList<>();
    FETipEntity tipEntity = new FETipEntity();
    tipEntity.title = "\u5355\u54c1GMV\u8d21\u732e\u5360\u6bd4";
    tipEntity.content = "1\u3001\u5355\u54c1GMV\u8d21\u732e\u5360\u6bd4=\u6240\u9009\u6761\u4ef6\u4e0b\u5bf9\u5e94\u5355\u54c1\u7684\u603bGMV/\u6240\u9009\u6761\u4ef6\u4e0b\u5168\u90e8\u5355\u54c1\u7684GMV*100%";
    tipList.add(tipEntity);
    new TipDialog(ctx).showTips(tipList);
  }
}
