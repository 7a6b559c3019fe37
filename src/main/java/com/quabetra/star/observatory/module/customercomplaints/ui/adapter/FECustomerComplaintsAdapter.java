/*
 * Shows each complaint entity as one list row: a title, an optional details link and a horizontal
 * bar chart of its child nodes. getVH inflates the row layout and wraps it in the inner holder.
 * When the holder is filled, it sorts the children by order count, builds short axis labels and
 * one chart entry per child, sizes the chart to the row count and picks a bar color from the row's
 * position. A click on the details text goes to the single listener set on the adapter.
 */
package com.quabetra.star.observatory.module.customercomplaints.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsEntity;
import com.quabetra.star.observatory.tools.widget.chart.FEHorizontalBarChartView;

import app.chart.data.ChartColors;
import app.chart.data.ChartInput;
import app.util.DensityUtils;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FECustomerComplaintsAdapter extends FEBaseAdapter<FECustomerComplaintsEntity> {

  /**
   * Optional and read only at click time, so it can be set or replaced after the rows exist; while
   * it is null, detail clicks do nothing.
   */
  private DetailClickListener feCustomerComplaintsAdapterDelegate;

  public FECustomerComplaintsAdapter(Context ctx, List<FECustomerComplaintsEntity> data) {
    super(ctx, data);
  }

  @Override
  public FEBaseVH<FECustomerComplaintsEntity> getVH(ViewGroup parent) {
    return new VH(inflater.inflate(R.layout.item_customer_complaints_chart, parent, false), ctx);
  }

  public void setFeCustomerComplaintsAdapterDelegate(DetailClickListener feCustomerComplaintsAdapterDelegate) {
    this.feCustomerComplaintsAdapterDelegate = feCustomerComplaintsAdapterDelegate;
  }

  public interface DetailClickListener {
    void onDetailsRequested();
  }

  /**
   * The holder is an inner class so that its click handler reads the adapter's current listener
   * field rather than a copy.
   */
  public class VH extends FEBaseVH<FECustomerComplaintsEntity> {

    @BindView(R.id.tv_details)
    public TextView tvDetail;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.bar_chart_view)
    public FEHorizontalBarChartView feHorizontalBarChartView;

    public VH(View convertView, Context ctx) {
      super(convertView, ctx);
      tvDetail.setOnClickListener(view -> onDetailClick(view));
      // The fixed 103dp width for the axis text is set once per holder, so it applies to every row
      // the holder later shows.
      feHorizontalBarChartView.setxAxisWidth(DensityUtils.dp2px(103, ctx));
    }

    private void onDetailClick(View view) {
      if (feCustomerComplaintsAdapterDelegate != null) {
        feCustomerComplaintsAdapterDelegate.onDetailsRequested();
      }
    }

    @Override
    public void setDataToView() {
      super.setDataToView();
      tvDetail.setVisibility(data.isShowDetails ? View.VISIBLE : View.GONE);
      tvTitle.setText(String.format("%s", data.areaName));
      // Sorting works in place on the entity's own list, ascending by totalOrders, so the entity
      // stays reordered after this row is drawn. A null list becomes an empty one so the size
      // checks below never fail.
      if (EmptyChecker.isNotEmptyList(data.subNode)) {
        Collections.sort(data.subNode, (feCustomerComplaintsEntity, t1) -> Integer.compare(feCustomerComplaintsEntity.totalOrders, t1.totalOrders));
      } else if (data.subNode == null) {
        data.subNode = new ArrayList<>();
      }

      ChartInput chartInput = new ChartInput();
      chartInput.entries = new ArrayList<>();
      String[] datas = new String[data.subNode.size()];
      for (int i = 0; i < data.subNode.size(); i++) {
        if (data.subNode.get(i).isShowCategory2) {
          datas[i] = data.subNode.get(i).category2;
        } else {
          datas[i] = data.subNode.get(i).category3;
        }

        // keep only the last "-" segment, at most 8 characters
        datas[i] = datas[i].substring(datas[i].lastIndexOf("-") + 1);
        // Worked example: "Store-Refund-DamagedGoods" becomes "DamagedGoods" and then "DamagedG".
        // A label without "-" keeps its start, since lastIndexOf returns -1 and the cut starts at
        // 0.
        if (datas[i].length() > 8) {
          datas[i] = datas[i].substring(0, 8);
        }

        ChartInput.ChartEntry entry = new ChartInput.ChartEntry();
        // The x value is only the row index; the visible text for each index comes from the labels
        // array passed to setxAxisRemarks below.
        entry.xText = String.valueOf(i);
        entry.yText = String.valueOf(data.subNode.get(i).totalOrders);
        chartInput.entries.add(entry);
      }

      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) feHorizontalBarChartView.getLayoutParams();
      // Each child gets 24dp of chart height, so 3 children give 72dp and an empty list gives
      // height 0. The cast requires the chart's parent to be a LinearLayout.
      layoutParams.height = datas.length * DensityUtils.dp2px(24, ctx);
      feHorizontalBarChartView.setLayoutParams(layoutParams);

      // Color follows the entity's position in the adapter list, wrapping around the palette: with
      // 5 colors, position 7 takes color 2. indexOf compares with equals and returns the first
      // match.
      feHorizontalBarChartView.setBarColor(ChartColors.PALETTE[getDatas().indexOf(data) % ChartColors.PALETTE.length]);
      feHorizontalBarChartView.setxAxisRemarks(datas);
      feHorizontalBarChartView.getXAxis().setLabelCount(data.subNode.size());
      feHorizontalBarChartView.setData(chartInput);
    }
  }
}
