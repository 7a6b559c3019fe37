/*
 * Loads loss data for a view and turns it into a table. requestData sends the filter params
 * through uiRequest with a normal dialog. On success, covertData puts a header row first and then
 * one row per loss entity, each row holding eight cells that pair an amount with its rate.
 * commFilterParams is built once, from the page params given to setParams when there are any, and
 * every later request reuses it; updateTimeScope swaps its time scope and reloads. Errors reach
 * the view as false with null data, and an empty result reaches it as true with null data.
 */
package com.quabetra.star.observatory.module.loss.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.loss.entity.GmvLossEntity;
import com.quabetra.star.observatory.module.web.entity.FENativeParams;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.network.http.response.gmvloss.FEGmvLossResponse;

import app.observatory.config.UnitFormatter;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.model.table.TableSection;
import app.list.view.ItemListView;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * gmv损失的ViewModel
 */
public class FEGmvLossViewModel extends FEBaseViewModel<ItemListView> {
    //标题
    private static final String[] SECTIONS = new String[]{"综合", "综合损失占比",
            "撤架", "撤架损失占比", "断网", "断网损失占比", "缺货", "缺货损失占比"};

    //筛选条件参数
    private CommFilterParams commFilterParams;

    //页面参数
    private FENativeParams feNativeParams;

    public FEGmvLossViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * @param list 转化数据
     */
    private void covertData(List<GmvLossEntity> list) {
        // The header row goes first so that cell i of every data row lines up with SECTIONS[i].
        // Each entity then adds eight cells in the order amount then rate, for total, revoke,
        // offline and stock-out. A null value becomes the placeholder text. Amounts are formatted
        // at scale W through UnitFormatter, and rates get a percent sign appended, so a rate of
        // 12.5 shows as 12.5%.
        List<TableSection> tableSectionList = new ArrayList<>();

        //名称
        tableSectionList.add(getSection());

        //数据内容
        for (GmvLossEntity entity : list) {
            TableSection section = new TableSection();
            section.title = entity.businessCharacteristicsName;
            section.columns = new ArrayList<>();

            //总损失
            section.columns.add(new TableSection.Settings(entity.totalLoss == null ? PlaceholderTextUtils.getPlaceholder() :
                    UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, entity.totalLoss)));
            //总损失率
            section.columns.add(new TableSection.Settings(entity.totalLossRate == null ? PlaceholderTextUtils.getPlaceholder() :
                    String.format("%s%%", entity.totalLossRate)));

            //撤架损失
            section.columns.add(new TableSection.Settings(entity.revokeLoss == null ? PlaceholderTextUtils.getPlaceholder() :
                    UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, entity.revokeLoss)));
            //撤架损失率
            section.columns.add(new TableSection.Settings(entity.revokeLossRate == null ? PlaceholderTextUtils.getPlaceholder() :
                    String.format("%s%%", entity.revokeLossRate)));

            //断网损失
            section.columns.add(new TableSection.Settings(entity.offlineLoss == null ? PlaceholderTextUtils.getPlaceholder() :
                    UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, entity.offlineLoss)));
            //断网损失率
            section.columns.add(new TableSection.Settings(entity.offlineLossRate == null ? PlaceholderTextUtils.getPlaceholder() :
                    String.format("%s%%", entity.offlineLossRate)));

            //缺货损失
            section.columns.add(new TableSection.Settings(entity.stockOutLoss == null ? PlaceholderTextUtils.getPlaceholder() :
                    UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, entity.stockOutLoss)));
            //缺货损失率
            section.columns.add(new TableSection.Settings(entity.stockOutLossRate == null ? PlaceholderTextUtils.getPlaceholder() :
                    String.format("%s%%", entity.stockOutLossRate)));

            // Rows keep the order of the response list, after the header row.
            tableSectionList.add(section);
        }

        //响应数据
        iView.responseDataToView(true, tableSectionList);
    }

    /**
     * 获取筛选参数
     */
    private CommFilterParams getFilterParams() {
        // The params are built only on the first call and returned as the same object afterwards.
        // A setParams call made after the first request therefore has no effect, and a time scope
        // set by updateTimeScope carries over to later reloads.
        if (commFilterParams == null) {
            commFilterParams = new CommFilterParams();

            // With page params, the area comes from their city and the page's time scope object is
            // taken over as it stands.
            if (feNativeParams != null) {
                //填入区域
                commFilterParams.managerData = new ManagerDataParams(feNativeParams.city);

                //填入时间
                commFilterParams.timeScope = feNativeParams.timeScope;
            } else {
                //填入时间
                commFilterParams.timeScope = new TimeScope();
                // Without page params, the request carries no area and defaults to the real-time
                // window.
                commFilterParams.timeScope.timeLimitEnum = FETimeLimit.REAL_TIME.name();
            }
        }
        return commFilterParams;
    }

    /**
     * @return 标题
     */
    private TableSection getSection() {
        TableSection section = new TableSection();
        section.columns = new ArrayList<>();
        section.title = "场景";
        for (String s : SECTIONS) {
            TableSection.Settings settings = new TableSection.Settings();
            settings.text = s;
            section.columns.add(settings);
        }
        return section;
    }

    /**
     * @return 获取筛选条件
     */
    public List<FEFilterEntity> getFilterList() {
        // Builds a single date filter that hides the today option. Time settings are copied only
        // once commFilterParams exists, that is after the first requestData; before that the
        // filter keeps its own defaults.
        List<FEFilterEntity> list = new ArrayList<>();
        FEFilterEntity dateEntity = new FEFilterEntity();
        dateEntity.type = FEFilterType.DATE.name();
        //不能选择今日
        dateEntity.isShowToday = false;
        if (commFilterParams != null && commFilterParams.timeScope != null) {
            if (commFilterParams.timeScope.timeLimitEnum != null) {
                dateEntity.timeLimitEnum = commFilterParams.timeScope.timeLimitEnum;
            }
            if (commFilterParams.timeScope.timeLimitCustomEnum != null) {
                dateEntity.timeLimitCustomEnum = commFilterParams.timeScope.timeLimitCustomEnum;
                // valueOf throws IllegalArgumentException if the stored custom string is not a
                // FETimeLimitCustom constant name.
                dateEntity.filterDateModel = FEFilterDateEntity.getFilterDateEntity(commFilterParams.timeScope.customTime, FETimeLimitCustom.valueOf(commFilterParams.timeScope.timeLimitCustomEnum));
            }
        }
        list.add(dateEntity);
        return list;
    }

    /**
     * 请求接口，获取数据
     */
    public void requestData() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.shopApi.getGmvLossDetail(getFilterParams())).subscribe(new ResponseObserver<FEGmvLossResponse>() {
            @Override
            public void showError(String content) {
                super.showError(content);
                // The base observer handles the message first, then the view is told false with no
                // data.
                iView.responseDataToView(false, null);
            }

            @Override
            public void onSuccess(FEGmvLossResponse response) {
                super.onSuccess(response);
                // A null or empty list still counts as success, so the view gets true with null
                // instead of a table that holds only the header row.
                if (EmptyChecker.isNotEmptyList(response.list)) {
                    covertData(response.list);
                } else {
                    iView.responseDataToView(true, null);
                }
            }
        });
    }

    /**
     * 设置页面参数
     */
    public void setParams(FENativeParams nativeParams) {
        this.feNativeParams = nativeParams;
    }

    /**
     * 更新时间参数
     */
    public void updateTimeScope(TimeScope timeScope) {
        // Precondition: requestData must have run at least once so that commFilterParams exists;
        // otherwise this line throws NullPointerException. The new scope is stored before
        // reloading, so both the request and a later getFilterList see it.
        commFilterParams.timeScope = timeScope;
        requestData();
    }
}
