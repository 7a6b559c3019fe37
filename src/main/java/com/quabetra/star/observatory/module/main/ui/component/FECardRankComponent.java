/*
 * Renders a ranking card as a three-slot podium. setDataToView pads the bound list with
 * placeholder entries up to three, then builds one item per slot through getRankItemView in the
 * order second, first, third, so first place sits in the middle. Tab changes and taps on the
 * "more" text go to listeners set with setTabCheckedListener and setCallBack; while either is
 * null, its events are dropped. The other setters write straight through to the bound views.
 */
package com.quabetra.star.observatory.module.main.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentRankEntity;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;

import app.util.EmptyChecker;
import app.util.DensityUtils;
import app.observatory.config.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * desc:排名 卡片模块
 */
public class FECardRankComponent extends FEBaseComponent<List<FECardComponentRankEntity>> {
	/**
	 * Receiver for taps on tvReachRank; while null, taps are ignored.
	 */
	private MoreClickListener callBack;
	/**
	 * 标签
	 */
	@BindView(R.id.card_tab_layout)
	public FECardTabLayout feCardTabLayout;
	/**
	 * 排行列表
	 */
	@BindView(R.id.ll_reach_rank)
	public LinearLayoutCompat llReachRank;
	/**
	 * 提示
	 */
	@BindView(R.id.tv_tip)
	public TextView tvTip;
	/**
	 * 查看更多
	 */
	@BindView(R.id.tv_reach_rank)
	public TextView tvReachRank;

	/**
	 * Receiver for tab changes, reached through onTabChecked; while null, tab changes are not
	 * forwarded.
	 */
	private FECardTabLayout.TabCheckedListener tabCheckedListener;

	@Override
	public int getLayoutContentId() {
		return R.layout.layout_card_rank;
	}


	public FECardRankComponent(Context context) {
		super(context);
		// tvReachRank must already be bound when super returns, since its click listener is
		// attached right here in the constructor.
		tvReachRank.setOnClickListener(this::onMoreClick);
	}


	private void onMoreClick(View v) {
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
		// Attached again on every bind; it routes through onTabChecked, so a listener set later
		// with setTabCheckedListener is still reached.
		feCardTabLayout.setTabCheckedListener(this::onTabChecked);
		/**
		 * 重置排名列表数据
		 */
		llReachRank.removeAllViews();
		llReachRank.removeAllViews();
		// Placeholders needed so that indexes 0 to 2 exist below; for example two entries give 3 -
		// 2 = 1 placeholder, and null or empty data gives 3.
		int placeCount = 0;//需要占位符的个数
		/**
		 * 占位符的填充
		 */
		if (EmptyChecker.isNotEmptyList(data)) {
			if (data.size() < 3) {
				placeCount = 3 - data.size();
			}
		} else {
			placeCount = 3;
		}
		if (placeCount > 0) {
			/**
			 * 填充占位符数据
			 */
			for (int i = 0; i < placeCount; i++) {
				FECardComponentRankEntity entity = new FECardComponentRankEntity();
				entity.isPlaceholder = true;
				// Placeholders are appended to the bound list itself, which is created when null,
				// so afterwards data holds at least three entries and a later bind adds none.
				if (data == null) {
					data = new ArrayList<>();
				}
				data.add(entity);
			}
		}
		// Only the first three entries are shown, laid out left to right as rank 2, rank 1, rank
		// 3; later entries are ignored.
		llReachRank.addView(getRankItemView(2, data.get(1)));
		llReachRank.addView(getRankItemView(1, data.get(0)));
		llReachRank.addView(getRankItemView(3, data.get(2)));
	}

	/**
	 * 返回排名 item
	 */
	private View getRankItemView(int rank, FECardComponentRankEntity rankEntity) {
		View view = inflater.inflate(R.layout.layout_home_reach_rank, null);

		// Slot height comes from a third of the screen width after 48dp of horizontal space,
		// enlarged by 15%; for example a 1080px screen at density 3 gives (1080 - 144) / 3 = 312,
		// then 312 * 1.15 = 358.8, cast to 358px.
		double layoutWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(48, context)) / 3;
		layoutWidth *= 1.15;
		//排行 item容器
		LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, (int) layoutWidth, 1);
		// Width 0 with weight 1 splits the row evenly; ranks 2 and 3 get a 12dp top margin so rank
		// 1 stands higher.
		if (rank != 1) {
			layoutParams.topMargin = DensityUtils.dp2px(12, context);
		}
		view.setLayoutParams(layoutParams);
		ImageView ivRankBox = view.findViewById(R.id.iv_rank_box);
		ImageView ivRankNo = view.findViewById(R.id.iv_rank_no);
		ImageView ivCenter = view.findViewById(R.id.iv_rank_center);
		ImageView ivLeft = view.findViewById(R.id.iv_rank_left);
		ImageView ivRight = view.findViewById(R.id.iv_rank_right);
		ImageView iv_rank_content_bottom = view.findViewById(R.id.iv_rank_content_bottom);
		TextView tvCity = view.findViewById(R.id.tv_city);
		TextView tvReachRate = view.findViewById(R.id.tv_reach_rate);
		TextView tvUserName = view.findViewById(R.id.tv_user_name);
		// Resource names are built from the rank, so rank 2 looks up mipmap ic_rank_box_2; each
		// rank needs its own ic_rank_* mipmaps and bg_reach_rank_* drawable, as getIdentifier
		// returns 0 for a missing name.
		ivRankBox.setImageResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "ic_rank_box_%d", rank), "mipmap", context.getPackageName()));
		ivRankNo.setImageResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "ic_rank_no_%d", rank), "mipmap", context.getPackageName()));
		ivCenter.setImageResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "ic_rank_center_%d", rank), "mipmap", context.getPackageName()));
		ivLeft.setImageResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "ic_rank_left_%d", rank), "mipmap", context.getPackageName()));
		ivRight.setImageResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "ic_rank_right_%d", rank), "mipmap", context.getPackageName()));
		iv_rank_content_bottom.setImageResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "ic_rank_content_bottom_%d", rank), "mipmap", context.getPackageName()));
		view.setBackgroundResource(context.getResources().getIdentifier(String.format(Locale.CHINA, "bg_reach_rank_%d", rank), "drawable", context.getPackageName()));
		/**
		 * 占位符
		 */
		if (rankEntity.isPlaceholder) {
			// Placeholder slots show dashes for city and value and a fixed waiting caption in
			// place of a name.
			tvCity.setText("-");
			tvReachRate.setText("-");
			tvUserName.setText("虚位以待");
		} else {
			tvUserName.setText(rankEntity.personName);
			tvCity.setText(rankEntity.areaName);
			tvReachRate.setText(rankEntity.value);
		}
		return view;
	}

	/**
	 * Callback for the "more" text, invoked from onMoreClick.
	 */
	public interface MoreClickListener {
		/**
		 * 查看更多
		 */
		void onMoreClick();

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
		feCardTabLayout.setTabs(tabs);
	}

	/**
	 * desc:设置提示文案
	 */
	public void setTip(String tip) {
		tvTip.setText(tip);
	}

	/**
	 * desc:设置 选中index
	 */
	public void setSelectedIndex(int index) {
		feCardTabLayout.setSelectedIndex(index);
	}

	/**
	 * desc:设置标签选中响应事件
	 */
	public void setTabCheckedListener(FECardTabLayout.TabCheckedListener tabCheckedListener) {
		this.tabCheckedListener = tabCheckedListener;
	}

	/**
	 * desc:设置 更多文案
	 */
	public void setMoreText(String moreText) {
		tvReachRank.setText(moreText);
	}
}
