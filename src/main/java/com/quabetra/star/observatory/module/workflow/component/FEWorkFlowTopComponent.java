/*
 * Builds the top of the work-flow header: a banner pager sized from the screen width and a grid
 * menu built from every FEWorkFlowMenuType value. configView sizes the banner, installs the menu
 * and sets auto-scroll without looping. setDataToView turns each FEBannerEntity into a styled page
 * with a fresh adapter and syncs the pager indicator. onPause and onResume stop and restart the
 * auto-scroll.
 */
package com.quabetra.star.observatory.module.workflow.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.component.FEBaseComponent;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.module.workflow.entity.FEBannerEntity;
import com.quabetra.star.observatory.module.workflow.entity.FEWorkFlowMenuType;
import com.quabetra.star.observatory.module.workflow.ui.adapter.FEBannerAdapter;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.quabetra.star.observatory.tools.widget.grid.FEGridLayout;
import com.quabetra.star.observatory.tools.widget.viewpager.FEBannerViewPager;
import com.quabetra.star.observatory.tools.widget.viewpager.FEPagerIndicator;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.PermissionManager;
import app.observatory.config.ScreenUtils;
import app.ui.dialog.WaitOpenTipDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FEWorkFlowTopComponent extends FEBaseComponent<List<FEBannerEntity>> {

    @BindView(R.id.fl_banner)
    public FrameLayout flBanner;
    @BindView(R.id.vp_banner)
    public FEBannerViewPager feBannerViewPager;
    @BindView(R.id.gl_menu)
    public FEGridLayout glMenu;
    @BindView(R.id.pager_indicator)
    public FEPagerIndicator pagerIndicator;

    public FEWorkFlowTopComponent(Context context) {
        super(context);
    }

    public FEWorkFlowTopComponent(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.layout_work_flow_header_top;
    }

    @Override
    public boolean isCircleCrop() {
        return true;
    }

    @Override
    public void configView() {
        super.configView();
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) flBanner.getLayoutParams();
        // Width available to the banner is the screen width minus 32dp. The height is 0.364 of
        // that; for example, if the screen is 1080px and 32dp converts to 96px, the height is
        // (int)(984 × 0.364) = 358px.
        double screenWidth=ScreenUtils.getScreenWidth(context)-DensityUtils.dp2px(32,context);
        layoutParams.height= (int) (screenWidth*0.364);
        layoutParams.topMargin=DensityUtils.dp2px(14,context);
        flBanner.setLayoutParams(layoutParams);

        // Grid positions follow FEWorkFlowMenuType.values() order, which is what handleMenuClick's
        // indexes refer to.
        glMenu.setAdater(new MenuAdapter(Arrays.asList(FEWorkFlowMenuType.values())));
        // Pages advance every 5000 ms; with loop off the pager does not wrap, and the adapter is
        // also set to non-looping.
        feBannerViewPager.setDuration(5000);
        feBannerViewPager.setAutoScroll(true);
        feBannerViewPager.setLoop(false);

        glMenu.setOnItemClickListener(index -> FEWorkFlowTopComponent.this.handleMenuClick(index));
    }

    /**
     * Only indexes 0 and 1 do anything; clicks on other positions are ignored. Index 1 opens its
     * page only when PermissionManager grants it and shows a tip dialog otherwise.
     */
    private void handleMenuClick(int index){
        if(index==0){
            //指标对比
            UMEventManager.getInstance().sendEvent(context,UMEventType.COMPARE_INDEX);
            FEH5Type.INDICATOR_COMPARISON.toWeb(context);
        }else if(index==1){
            //收益测算
            if(PermissionManager.getInstance().canViewProfitCal()){
                UMEventManager.getInstance().sendEvent(context,UMEventType.PROFIT_CAL);
                FEH5Type.CAL_MONEY.toWeb(context);
            }else{
                new WaitOpenTipDialog(context).showTip("温馨提示","暂无利润测算权限，如需开通此权限，请联系管理员", R.mipmap.ic_cal_wait_open_tip);
            }
        }
    }

    private View getBannerItemView(FEBannerEntity bannerEntity){
        boolean isLastMonth;
        // valueOf throws on a null or unknown name; both cases are caught and fall back to the
        // current-month, blue styling.
        try{
            isLastMonth= FETimeLimit.valueOf(bannerEntity.timeLimitEnum)==FETimeLimit.LAST_MONTH;
        }catch (Exception ex){
            ex.printStackTrace();
            isLastMonth=false;
        }
        boolean isArea;
        // Any unparseable range likewise falls back to the non-AREA label in the "TOP1" text.
        try{
            isArea= FECityEntity.FECityType.valueOf(bannerEntity.areaRangeEnum)== FECityEntity.FECityType.AREA;
        }catch (Exception ex){
            ex.printStackTrace();
            isArea=false;
        }
        View v=inflater.inflate(R.layout.layout_work_flow_banner,null);
        ImageView ivBg=v.findViewById(R.id.iv_bg);
        TextView tvRemark=v.findViewById(R.id.tv_remark);
        TextView tvTop=v.findViewById(R.id.tv_top);
        TextView tvValue=v.findViewById(R.id.tv_value);
        FrameLayout flAvatarBg=v.findViewById(R.id.fl_avatar_bg);
        ImageView ivAvatar=v.findViewById(R.id.iv_avater);
        TextView tvUserName=v.findViewById(R.id.tv_user_name);

        // Without an avatar URL a default image in the month's colour is shown; otherwise the URL
        // is loaded through imgRequestBuilder.
        if(!EmptyChecker.isNotEmpty(bannerEntity.areaResponsibleImageUrl)){
            ivAvatar.setImageResource(isLastMonth?R.mipmap.ic_banner_default_orange:R.mipmap.ic_banner_default_blue);
        }else{
            imgRequestBuilder.load(bannerEntity.areaResponsibleImageUrl).into(ivAvatar);
        }
        tvValue.setTextColor(ContextCompat.getColor(context,isLastMonth?R.color.C_FF8745:R.color.C_3166FE));
        ivBg.setImageResource(isLastMonth?R.mipmap.ic_work_flow_banner_orange:R.mipmap.ic_work_flow_banner_blue);
        flAvatarBg.setBackgroundResource(isLastMonth?R.drawable.bg_banner_avatar_orange:R.drawable.bg_banner_avatar_blue);
        tvUserName.setBackgroundResource(isLastMonth?R.drawable.bg_banner_name_orange:R.drawable.bg_banner_name_blue);
        tvRemark.setText(isLastMonth?"上月GMV达成":"本月GMV达成");
        tvTop.setText(String.format("TOP1%s",isArea?"地区":"大区"));

        // The rate is followed by a literal percent sign, so 85.5 becomes "85.5%". The span
        // shrinks only that last character, the "%", to 16dp.
        SpannableString spannableString=new SpannableString(String.format("%s%%",bannerEntity.achievingRate));
        spannableString.setSpan(new AbsoluteSizeSpan(16,true),spannableString.length()-1, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvValue.setText(spannableString);
        tvUserName.setText(String.format("@%s·%s负责人",bannerEntity.areaResponsibleName,bannerEntity.areaName));
        return v;
    }

    @Override
    public void setDataToView() {
        // Guard for when the view fields are not bound yet; nothing is shown then.
        if(feBannerViewPager ==null){
            return;
        }
        if(EmptyChecker.isNotEmptyList(data)){
            List<View> viewList=new ArrayList<>();
            for(FEBannerEntity bannerEntity:data){
                viewList.add(getBannerItemView(bannerEntity));
            }
            // A new adapter is built on every call, with the indicator as its page-change
            // listener, so stale pages from earlier data are not reused.
            FEBannerAdapter feBannerAdapter=new FEBannerAdapter();
            feBannerAdapter.setOnPageChangeListener(pagerIndicator);
            feBannerAdapter.setLoop(false);
            feBannerAdapter.setViews(viewList);
            feBannerViewPager.setAdapter(feBannerAdapter);
            // The indicator count equals the number of banners, one dot per page.
            pagerIndicator.setCount(data.size());

            // The refresh is posted to the pager's message queue, so it runs after the current
            // call returns.
            feBannerViewPager.post(()->{
                feBannerAdapter.notifyDataSetChanged();
            });
        }else{
            // Null or empty data removes the adapter and resets the indicator to zero.
            feBannerViewPager.setAdapter(null);
            pagerIndicator.setCount(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(feBannerViewPager !=null){
            feBannerViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(feBannerViewPager ==null){
            return;
        }
        feBannerViewPager.startAutoScroll();
    }

    /**
     * Adapts FEWorkFlowMenuType values to the grid: each cell is a TextView with the type's remark
     * as text and its icon drawn above it.
     */
    public class MenuAdapter extends FEGridLayout.FEGridAdapter<FEWorkFlowMenuType>{

        public MenuAdapter(List<FEWorkFlowMenuType> items) {
            super(items);
        }

        @Override
        public View createView(int position) {
            // Cells are inflated without a parent; the grid positions them itself.
            return FEWorkFlowTopComponent.this.inflater.inflate(R.layout.layout_work_flow_menu_item,null);
        }

        @Override
        public void bindView(int position, View contentView) {
            TextView tv = contentView.findViewById(R.id.tv);
            tv.setText(getItems().get(position).remark);
            Drawable drawable= ContextCompat.getDrawable(FEWorkFlowTopComponent.this.context,getItems().get(position).getIcResId());
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first, or the icon would have zero size.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tv.setCompoundDrawables(null,drawable,null,null);
        }
    }
}
