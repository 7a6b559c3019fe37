/*
 * Shows customer-complaint reports as a horizontal pager with one page per report: the area title,
 * the total count, and the top categories with their ratios highlighted. No pager height is
 * measured from a laid-out view. Instead, each category row stores an estimated pixel height in
 * its view tag, getBannerItemView adds these into a page estimate, and setDataToView sizes the
 * pager to the tallest page. The constructor turns off auto-scroll and looping. configView sets a
 * width-based default height, and setDataToView either shows the empty placeholder or rebuilds
 * every page.
 */
package com.quabetra.star.observatory.module.customercomplaints.component;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsWholeReportEntity;
import com.quabetra.star.observatory.module.workflow.ui.adapter.FEBannerAdapter;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;
import com.quabetra.star.observatory.tools.widget.viewpager.FEBannerViewPager;
import com.quabetra.star.observatory.tools.widget.viewpager.FEPagerIndicator;

import app.util.EmptyChecker;
import app.util.DensityUtils;
import app.observatory.config.TextLayoutUtil;
import app.observatory.config.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FECustomerComplaintsHeaderComponent extends FEBaseComponent<List<FECustomerComplaintsWholeReportEntity>> {
    @BindView(R.id.view_pager)
    public FEBannerViewPager viewPager;
    @BindView(R.id.pager_indicator)
    public FEPagerIndicator pagerIndicator;
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    /**
     * Loaded once from assets and applied to the ratio text through TypefaceSpan.
     */
    private final Typeface typeface;

    public FECustomerComplaintsHeaderComponent(Context context) {
        super(context);

        this.typeface = Typeface.createFromAsset(context.getAssets(), "google_sans_display_bold.ttf");

        // The bound views are used right after super(context), so they must already be bound at
        // that point.
        viewPager.setAutoScroll(false);
        viewPager.setLoop(false);
        fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
    }

    private View getBannerItemView(FECustomerComplaintsWholeReportEntity reportEntity) {
        View view = inflater.inflate(R.layout.layout_customer_complaints_report_banner, null);

        TextView tvArea = view.findViewById(R.id.tv_area);
        TextView tvTotalCount = view.findViewById(R.id.tv_total_count);
        TextView tvTopRemark = view.findViewById(R.id.tv_top_remark);
        LinearLayoutCompat llCategoryTotalList = view.findViewById(R.id.ll_category_total_list);

        tvArea.setText(String.format("%s总客诉量", reportEntity.title));
        tvTotalCount.setText(String.valueOf(reportEntity.total));
        tvTopRemark.setText("占比TOP3的客诉分类为:");

        int itemHeight = 0;

        if (EmptyChecker.isNotEmptyList(reportEntity.reportList)) {
            for (int i = 0; i < reportEntity.reportList.size(); i++) {
                View reportView = getItemView(reportEntity.reportList.get(i), i);
                llCategoryTotalList.addView(reportView);
                // Each row's tag holds its estimated height in pixels, as set at the end of
                // getItemView.
                itemHeight += (int) reportView.getTag();
            }

            // Adds an 8dp gap between rows, so n rows add n-1 gaps; three rows add 16dp.
            itemHeight += DensityUtils.dp2px(8, context) * (reportEntity.reportList.size() - 1);
        }

        // The page estimate is the rows, plus one line each for the total and the remark, plus a
        // fixed 62dp; the result goes into the tag and is read back by setDataToView.
        int minHeight = itemHeight + tvTotalCount.getLineHeight() + tvTopRemark.getLineHeight() + DensityUtils.dp2px(62, context);

        // the tag carries the estimated height of the page
        view.setTag(minHeight);
        return view;
    }

    /**
     * Builds one ranked row. The rank is position + 1 and ratios have one decimal place, so a
     * ratio of 12.345 shows as "12.3%". Locale.CHINA keeps '.' as the decimal separator.
     */
    private View getItemView(FECustomerComplaintsWholeReportEntity.FEReportEntity reportEntity, int position) {
        View view = inflater.inflate(R.layout.layout_customer_complaints_report, null);
        // This tag is replaced by the estimated height before the method returns.
        view.setTag(position);

        TextView tvStep = view.findViewById(R.id.tv_step);
        TextView tvValue = view.findViewById(R.id.tv_value);

        tvStep.setText(String.valueOf(position + 1));
        String categoryRatio = String.format(Locale.CHINA, "%.1f%%", reportEntity.ratio);
        String subCategoryRatio = null;

        FECustomerComplaintsWholeReportEntity.FEReportEntity subInfoEntity = reportEntity.subInfo;
        if (subInfoEntity != null) {
            subCategoryRatio = String.format(Locale.CHINA, "%.1f%%", subInfoEntity.ratio);
        }

        String msg = reportEntity.title + "：占比" + categoryRatio;
        if (reportEntity.subInfo != null) {
            msg = msg + "，其中" + reportEntity.subInfo.title + "占比" + subCategoryRatio + ";";
        } else {
            msg = msg + ";";
        }

        SpannableString spannableString = new SpannableString(msg);
        // The TypefaceSpan(Typeface) constructor exists only from API 28, so the custom font
        // appears only there, while the colour below is applied on every version.
        if (Build.VERSION.SDK_INT >= 28) {
            int firstStartIndex = msg.indexOf(categoryRatio);
            spannableString.setSpan(new TypefaceSpan(typeface), firstStartIndex, firstStartIndex + categoryRatio.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (subCategoryRatio != null) {
                // lastIndexOf makes the sub-ratio span land on the second occurrence when both
                // ratios format to the same text, such as "10.0%".
                int lastStartIndex = msg.lastIndexOf(subCategoryRatio);
                spannableString.setSpan(new TypefaceSpan(typeface), lastStartIndex, lastStartIndex + subCategoryRatio.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        int firstStartIndex = msg.indexOf(categoryRatio);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.C_E34D59)), firstStartIndex, firstStartIndex + categoryRatio.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (subCategoryRatio != null) {
            int lastStartIndex = msg.lastIndexOf(subCategoryRatio);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.C_E34D59)), lastStartIndex, lastStartIndex + subCategoryRatio.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvValue.setText(spannableString);

        // Counts wrapped lines at screen width minus 76dp. For example, 2 lines with a 40px line
        // height give 80px, and the height is never less than 16dp.
        int count = TextLayoutUtil.countVisibleLines(tvValue, ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(76, context));
        view.setTag(Math.max(DensityUtils.dp2px(16, context), count * tvValue.getLineHeight()));
        return view;
    }

    @Override
    public void configView() {
        super.configView();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The default height is 0.55 of the screen width minus 32dp. For example, 1080px at 3x
        // density gives (1080 - 96) × 0.55 = 541px.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(32, context)) * 0.55);
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void setDataToView() {
        // The placeholder is shown for empty data or for one report whose total is 0. The pager
        // becomes INVISIBLE rather than GONE, so it keeps its default height.
        if (!EmptyChecker.isNotEmptyList(data) || (data.size() == 1 && data.get(0).total == 0)) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(32, context)) * 0.55);
            viewPager.setLayoutParams(layoutParams);

            fePlaceholderView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            viewPager.setAdapter(null);
            pagerIndicator.setCount(0);
            return;
        }

        fePlaceholderView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        List<View> viewList = new ArrayList<>();

        int maxHeight = 0;
        for (FECustomerComplaintsWholeReportEntity entity : data) {
            View view = getBannerItemView(entity);
            viewList.add(view);

            int tagHeight = (int) view.getTag();
            maxHeight = Math.max(maxHeight, tagHeight);
        }

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Reserves 20dp for the indicator only when there is more than one page.
        int pagingHeight = (viewList.size() > 1) ? DensityUtils.dp2px(20, context) : 0;
        layoutParams.height = maxHeight + pagingHeight;
        viewPager.setLayoutParams(layoutParams);

        FEBannerAdapter bannerAdapter = new FEBannerAdapter();
        // The indicator follows page changes through the adapter.
        bannerAdapter.setOnPageChangeListener(pagerIndicator);
        bannerAdapter.setLoop(false);
        bannerAdapter.setViews(viewList);
        viewPager.setAdapter(bannerAdapter);
        pagerIndicator.setCount(data.size());
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_customer_complaints_header;
    }
}
