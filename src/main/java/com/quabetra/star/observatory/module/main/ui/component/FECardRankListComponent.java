/*
 * Renders a ranking list card. setDataToView clears llList and adds one row per bound entry
 * through getItemView, whose zero-based position decides whether the rank shows as a medal image
 * or as a number. Rates flagged isFloat are reformatted by getRateAttr with a smaller decimal
 * part. Tab changes and taps on tvMore go to listeners set with setTabCheckedListener and
 * setCallBack, and are dropped while those are null.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentRankListEntity;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;

import app.util.EmptyChecker;

import java.util.List;
import java.util.Locale;

/**
 * desc:排名列表 卡片模块
 */
public class FECardRankListComponent extends FEBaseComponent<List<FECardComponentRankListEntity>> {

	/**
	 * Receiver for taps on tvMore; while null, taps are ignored.
	 */
	private MoreClickListener callBack;
	/**
	 * 标签
	 */
	@BindView(R.id.card_tab_layout)
	public FECardTabLayout cardTabLayout;

	/**
	 * 提示
	 */
	@BindView(R.id.tv_remark)
	public TextView tvRemark;
	/**
	 * 排名列表
	 */
	@BindView(R.id.ll_list)
	public LinearLayoutCompat llList;
	/**
	 * 查看更多
	 */
	@BindView(R.id.tv_more)
	public TextView tvMore;

	private FECardTabLayout.TabCheckedListener tabCheckedListener;

	@Override
	public int getLayoutContentId() {
		return R.layout.layout_card_rank_list;
	}


	public FECardRankListComponent(Context context) {
		super(context);
		// tvMore must already be bound when super returns, since its click listener is attached
		// right here.
		tvMore.setOnClickListener(this::onMoreClick);
	}


	private void onMoreClick(View view) {
		if (this.callBack != null) {
			callBack.onMoreClick();
		}
	}

	private void onTabChecked(int index) {
		if (this.tabCheckedListener != null) {
			tabCheckedListener.onTabChecked(index);
		}

	}

	@Override
	public void setDataToView() {
		// Attached on every bind and routed through onTabChecked, so a listener set later is still
		// reached.
		cardTabLayout.setTabCheckedListener(this::onTabChecked);
		llList.removeAllViews();
		// Null or empty data leaves the list empty after the clear above.
		if (EmptyChecker.isNotEmptyList(data)) {
			int position = 0;
			for (FECardComponentRankListEntity entity : data) {
				View view = getItemView(position, entity);
				llList.addView(view);
				position++;
			}
		}
	}

	/**
	 * 返回获取item view
	 */
	private View getItemView(int position, FECardComponentRankListEntity entity) {

		View view = inflater.inflate(R.layout.layout_card_rank_list_item, null);
		/**
		 * 获取所需   item的的childView
		 */
		TextView tvName = view.findViewById(R.id.tv_name);
		TextView tvRate = view.findViewById(R.id.tv_rate);
		TextView tvRateValue = view.findViewById(R.id.tv_rate_value);
		TextView tvUserName = view.findViewById(R.id.tv_user_name);
		ImageView ivNo = view.findViewById(R.id.iv_no);
		TextView tvNo = view.findViewById(R.id.tv_no);
		ImageView ivGood = view.findViewById(R.id.iv_good);
		// Positions 0 to 2 show the medal image ic_ranking_1 to ic_ranking_3; from position 3 on,
		// the rank is printed as text, so position 3 shows "4".
		if (position > 2) {
			ivNo.setVisibility(View.GONE);
			tvNo.setVisibility(View.VISIBLE);
			tvNo.setText(String.valueOf(position + 1));
		} else {
			ivNo.setVisibility(View.VISIBLE);
			tvNo.setVisibility(View.GONE);
			ivNo.setImageResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "ic_ranking_%d", (position + 1)), "mipmap", context.getPackageName()));
		}
		// The extra icon appears only on the first row.
		if (position == 0) {
			ivGood.setVisibility(View.VISIBLE);
		} else {
			ivGood.setVisibility(View.GONE);
		}
		tvName.setText(entity.areaName);
		tvRate.setText(entity.reamrk);
		tvUserName.setText(entity.personName);
		if (entity.isFloat) {
			// rate must be a numeric string when isFloat is set; otherwise Double.parseDouble
			// throws NumberFormatException out of this method.
			tvRateValue.setText(getRateAttr(Double.parseDouble(entity.rate)));
		} else {
			tvRateValue.setText(entity.rate);
		}
		return view;
	}

	/**
	 * Formats rate with %s and a percent sign, then shrinks everything after the decimal point to
	 * 14dp; for example 12.5 becomes "12.5%" and the span covers "5%", from index 3 to 5.
	 */
	private SpannableString getRateAttr(double rate) {
		String disp = String.format("%s%%", rate);
		int calendarDispLength = disp.length();
		SpannableString spannableString = new SpannableString(disp);
		/**
		 * 小数部分和百分号 变小一点
		 */
		spannableString.setSpan(new AbsoluteSizeSpan(14, true),
			disp.indexOf(".") + 1, calendarDispLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public interface MoreClickListener {
		/**
		 * 查看更多
		 */
		void onMoreClick();

	}

	/**
	 * desc:不显示 提醒的文本
	 */
	public void hideTitle() {
		tvRemark.setVisibility(View.GONE);
	}


	/**
	 * desc:查看更多点击监听
	 */
	public void setCallBack(MoreClickListener callBack) {
		this.callBack = callBack;
	}

	/**
	 * desc:设置标签标题
	 */
	public void setTabs(String tabs[]) {
		cardTabLayout.setTabs(tabs);
	}

	/**
	 * desc:设置提醒文案
	 */
	public void setRemark(String remark) {
		tvRemark.setText(remark);
	}

	/**
	 * desc:设置 选中index
	 */
	public void setSelectedIndex(int index) {
		cardTabLayout.setSelectedIndex(index);
	}

	/**
	 * desc:设置标签选中响应事件
	 */
	public void setTabCheckedListener(FECardTabLayout.TabCheckedListener tabCheckedListener) {
		this.tabCheckedListener = tabCheckedListener;
	}

	public void setMore(String more) {
		tvMore.setText(more);
	}


}
