/*
 * Builds the option lists for a filter screen and turns the user's choices back into results. A
 * set* call stores the entry list in feFilterEntities together with requestCode. configData then
 * completes each entry by its FEFilterType name: it fills default options and maps any preselected
 * values to indexes. checkCompleteData then adjusts point and store entries, and the list goes to
 * the view. The lookup setters (point, store, product, area) change entries in place, so they must
 * run after a set* call. getRsp and getRspStr turn each entry into a result and send analytics
 * events; reset clears the selections.
 */
package com.quabetra.star.observatory.module.comm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.FEBusinessFeatureEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterPointTagType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterProductCateogryEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterProductType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRequestEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterSaleType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEPreviewType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEShelfAgeType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.tools.um.UMDateFilterEventEntity;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMOpenFilterEventEntity;
import com.google.gson.Gson;

import app.observatory.config.CacheManager;
import app.observatory.config.UserManager;
import app.filter.view.FilterView;
import app.util.DateUtil;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The view reached through iView is a FilterView; it receives the completed list through
 * responseDataToView and is refreshed through reloadData.
 */
public class FEFilterViewModel extends FEBaseViewModel<FilterView> {
    /**
     * Live entry list, replaced as a whole by setFilterList or setFilterType and searched linearly
     * by getFilterEntityByType; the entries here are the same objects the view shows and that
     * getRsp may move selections on.
     */
    private List<FEFilterEntity> feFilterEntities;

    /**
     * 触发筛选时的请求码
     */
    private int requestCode;

    /**
     * 触发筛选的页面
     */
    private String from;

    /**
     * One Gson instance both parses the request JSON in setDataFromH5 and serializes the
     * FEFilterRsp in getRspStr.
     */
    private final Gson gson = new Gson();

    public FEFilterViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 增加全部功能
     *
     * @param entity
     */
    private void addAll(FEFilterEntity entity) {
        // Appends the ALL option at the current end of values; every caller runs it right after
        // creating an empty list, so it lands at index 0, which is why index 0 with isHaveAll
        // means "no filter" in responseOther and responseCategory.
        entity.values.add(getAllValueEnity());
        entity.isHaveAll = true;
    }

    /**
     * 如果是按店铺或货架维度展示时，需要判断省区域，
     * 显示搜索区域、货架Code的搜索
     * 货架默认搜索
     */
    private void checkCompleteData() {
        // Must run after every entry is completed. It acts only when a DIMENSION entry has SHELF
        // or SHOP selected and the LOCATION entry already carries a city. It then flags the
        // matching code entry, POINT for SHELF or STORE for SHOP, as isPreview. Without that flag,
        // responseOther reports nothing for that entry.
        FEFilterEntity entity = getFilterEntityByType(FEFilterType.DIMENSION);
        if (entity == null) {
            return;
        }
        if (entity.selectedIndex >= 0) {
            // Dimension option values hold FEPreviewType constant names, as completeDimensionData
            // writes them, so valueOf maps the selection back to the enum.
            FEPreviewType previewType = FEPreviewType.valueOf(entity.values.get(entity.selectedIndex).value);
            if (previewType == FEPreviewType.SHELF || previewType == FEPreviewType.SHOP) {
                FEFilterEntity areaEntity = getFilterEntityByType(FEFilterType.LOCATION);
                if (areaEntity == null || areaEntity.city == null) {
                    return;
                }
                FEFilterEntity codeEntity = null;

                if (previewType == FEPreviewType.SHELF) {
                    codeEntity = getFilterEntityByType(FEFilterType.POINT);
                } else {
                    codeEntity = getFilterEntityByType(FEFilterType.STORE);
                }
                if (codeEntity == null) {
                    return;
                }
                codeEntity.isPreview = true;
            }
        }
    }

    /**
     * Location has no option list: the entry is a single, search-driven field with a placeholder,
     * and its value arrives later through setSelectArea.
     */
    private void completeArea(FEFilterEntity entity) {
        entity.isSingle = true;
        entity.placeholder = "去搜索";
    }

    /**
     * 完成商品类目
     *
     * @param entity
     */
    private void completeCategory(FEFilterEntity entity) {
        //是否已经设置了 values
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //已经由外部传入数值
            return;
        }
        // Categories come from the CacheManager cache; with an empty cache the entry is left
        // without values and so offers no options.
        if (!EmptyChecker.isNotEmptyList(CacheManager.getInstance().getCategoriesOrEmpty())) {
            //没有商品类目
            return;
        }
        // values and moreChildren are kept parallel. values is [ALL, cat1, cat2, ...] and
        // moreChildren gets one sublist per category, so sublist i belongs to values index i + 1.
        // Example: A with children x, y and B with none give values [ALL, A, B] and moreChildren
        // [[ALL, x, y], []]. responseCategory relies on this offset.
        entity.values = new ArrayList<>();
        addAll(entity);

        for (FEFilterProductCateogryEntity category : CacheManager.getInstance().getCategoriesOrEmpty()) {
            FEFilterEntity.FEValueEntity valueEntity = getValueWithProductCategory(category);
            entity.values.add(valueEntity);
            if (entity.moreChildren == null) {
                entity.moreChildren = new ArrayList<>();
            }
            // Each sublist also starts with its own ALL option, so child index 0 means the whole
            // parent category and responseCategory reports a child only for index > 0.
            if (EmptyChecker.isNotEmptyList(category.children)) {
                //如果有子节点，就说明他是多级类目

                List<FEFilterEntity.FEValueEntity> moreChildren = new ArrayList<>();
                //类目ID，即为全部
                moreChildren.add(getAllValueEnity());
                for (FEFilterProductCateogryEntity child : category.children) {
                    FEFilterEntity.FEValueEntity childValueEntity = getValueWithProductCategory(child);
                    moreChildren.add(childValueEntity);
                }
                entity.moreChildren.add(moreChildren);
            } else {
                //没有子类目，放入空列表，使 moreChildren 与类目一一对应
                entity.moreChildren.add(new ArrayList<>());
            }
        }
        // Child selection starts on the sublist's leading ALL option.
        entity.childSelectedIndex = 0;
    }

    /**
     * 完成日期筛选赋值
     *
     * @param entity
     */
    private void completeDateData(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            //无初始值
            entity.values = new ArrayList<>();
            // Preset ranges come from FETimeLimit with isShowToday passed through. Each preset
            // stores its remark as label and its constant name as value, which responseDate later
            // feeds back to FETimeLimit.valueOf.
            boolean isHaveToday = entity.isShowToday;
            List<FETimeLimit> timeLimits = FETimeLimit.getTimeLimit(false, isHaveToday);
            for (FETimeLimit timeLimit : timeLimits) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = timeLimit.getRemark();
                valueEntity.value = timeLimit.name();
                entity.values.add(valueEntity);
            }
            // When today is not offered and no end day was supplied, the day-level custom picker
            // is bounded at the previous day; a caller-supplied customDayEndTime is kept as is.
            if (!entity.isShowToday && entity.customDayEndTime == null) {
                entity.customDayEndTime = String.valueOf(DateUtil.previousDay(DateUtil.currentTimeMillis()));
            }
            entity.isNeedCustom = true;
            // The custom option is appended last, so its index is values.size() - 1. It has no
            // value, only a label and isCustom, which responseDate uses to spot a custom pick
            // without a date.
            entity.values.add(getCustomValueEntry("自定义"));
            // children lists the custom granularities from FETimeLimitCustom; only the DAY entry
            // carries the end-day bound in optionalValue.
            entity.children = new ArrayList<>();
            FETimeLimitCustom[] dateCustomList = FETimeLimitCustom.getCustomList();
            for (FETimeLimitCustom customLimit : dateCustomList) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = customLimit.getRemark();
                valueEntity.value = customLimit.name();
                if (customLimit == FETimeLimitCustom.DAY) {
                    valueEntity.optionalValue = entity.customDayEndTime;
                }
                entity.children.add(valueEntity);
            }
        }
        // A preset given by name is selected by matching it against the option values; with no
        // match the index becomes -1.
        if (entity.timeLimitEnum != null) {
            entity.selectedIndex = getSelectedIndex(entity.values, entity.timeLimitEnum);
        }
        // A custom enum overrides the preset. It selects the trailing custom option, finds the
        // granularity child by name and fills that child's label from filterDateModel. This
        // requires filterDateModel whenever timeLimitCustomEnum is set, and requires children
        // whenever values were supplied by the caller.
        if (entity.timeLimitCustomEnum != null) {
            //选择了自定义的选项
            entity.selectedIndex = entity.values.size() - 1;
            entity.childSelectedIndex = getSelectedIndex(entity.children, entity.timeLimitCustomEnum);
            entity.children.get(entity.childSelectedIndex).selectedValue = entity.filterDateModel.getRemark(FETimeLimitCustom.valueOf(entity.timeLimitCustomEnum));
        }
    }

    //定义页面中的按门店还是按货架的筛选
    private void completeDimensionData(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            //无初始值
            entity.values = new ArrayList<>();
            addAll(entity);
            FEPreviewType[] previewTypes = FEPreviewType.values();
            for (FEPreviewType previewType : previewTypes) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = previewType.getRemark();
                valueEntity.value = previewType.name();
                entity.values.add(valueEntity);
            }
        }
    }

    //客户等级
    private void completeLevel(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            //无初始值
            entity.values = new ArrayList<>();
            // Arrays.asList wraps the enum array in a fixed-size list that Collections.reverse can
            // reorder in place. Levels therefore appear in reverse declaration order and, unlike
            // most lists here, with no ALL option in front.
            List<FECustomerLevel> levels = Arrays.asList(FECustomerLevel.values());
            //倒序显示
            Collections.reverse(levels);
            for (FECustomerLevel customerLevel : levels) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = customerLevel.remark;
                valueEntity.value = customerLevel.name();
                entity.values.add(valueEntity);
            }
        }
    }

    /**
     * 完成货架编号赋值
     *
     * @param entity
     */
    private void completePoint(FEFilterEntity entity) {
        // isPreview is cleared here so that a point value is reported by responseOther only when
        // checkCompleteData re-enables it for a SHELF dimension with a city chosen.
        entity.isSingle = true;
        entity.placeholder = "去搜索";
        entity.isPreview = false;
    }

    /**
     * 货架标签
     *
     * @param entity
     */
    private void completePointTag(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            //无初始值
            entity.values = new ArrayList<>();
            addAll(entity);
            entity.isHaveAll = true;
            // Options are ALL followed by every FEFilterPointTagType, labelled by remark and
            // valued by constant name.
            FEFilterPointTagType[] pointTags = FEFilterPointTagType.values();
            for (FEFilterPointTagType pointTagType : pointTags) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = pointTagType.getRemark();
                valueEntity.value = pointTagType.name();
                entity.values.add(valueEntity);
            }
        }

    }

    private void completePreviewData(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            //无初始值
            entity.values = new ArrayList<>();
            addAll(entity);
            // Options come from the cached business features. The label is the feature name and
            // the value is the id as a string, so id 7 becomes "7".
            for (FEBusinessFeatureEntity feature : CacheManager.getInstance().getBusinessFeatures()) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = feature.name;
                valueEntity.value = String.valueOf(feature.id);
                entity.values.add(valueEntity);
            }
        }

    }

    /**
     * Product is a single, search-driven field whose value comes from setProduct; completeData
     * returns right after this call, so product entries skip the index mapping step.
     */
    private void completeProduct(FEFilterEntity entity) {
        entity.isSingle = true;
        entity.placeholder = "搜索商品";
    }

    /**
     * 完成销售规则赋值
     *
     * @param entity
     */
    private void completeSaleRule(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            //无初始值
            entity.values = new ArrayList<>();
            // Product types and sale rules share one flat list after ALL. A single pick therefore
            // chooses either a product type or a sale rule, and the result carries only that
            // enum's name.
            addAll(entity);

            //商品类型
            FEFilterProductType[] productTypes = FEFilterProductType.values();
            for (FEFilterProductType productType : productTypes) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = productType.getRemark();
                valueEntity.value = productType.name();
                entity.values.add(valueEntity);
            }
            //销售规则
            FEFilterSaleType[] saleTypes = FEFilterSaleType.values();
            for (FEFilterSaleType saleType : saleTypes) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = saleType.getRemark();
                valueEntity.value = saleType.name();
                entity.values.add(valueEntity);
            }
        }
    }

    private void completeShelf(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            entity.values = new ArrayList<>();
            addAll(entity);
            entity.isHaveAll = true;
            // Shelf names come from a cached map of type id to name: the id becomes the decimal
            // string value, the name the label, and the option order follows the map's key
            // iteration order.
            if(EmptyChecker.isNotEmptyMap(CacheManager.getInstance().getShelfNames())) {
                for (Integer shelfTypeId : CacheManager.getInstance().getShelfNames().keySet()) {
                    FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                    valueEntity.key = CacheManager.getInstance().getShelfNames().get(shelfTypeId);
                    valueEntity.value = shelfTypeId.toString();
                    entity.values.add(valueEntity);
                }
            }
        }
    }

    //完成货架年龄
    private void completeShelfAage(FEFilterEntity entity) {
        //判断是否有初始值
        if (EmptyChecker.isNotEmptyList(entity.values)) {
            //有初始值
        } else {
            entity.values = new ArrayList<>();
            addAll(entity);
            FEShelfAgeType[] shelfAgeTypes = FEShelfAgeType.values();
            for (FEShelfAgeType shelfAgeType : shelfAgeTypes) {
                FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
                valueEntity.key = shelfAgeType.getRemark();
                valueEntity.value = shelfAgeType.name();
                entity.values.add(valueEntity);
            }
        }
    }

    /**
     * Same as completePoint but for stores; checkCompleteData re-enables isPreview only for a SHOP
     * dimension with a city.
     */
    private void completeStore(FEFilterEntity entity) {
        entity.isSingle = true;
        entity.placeholder = "去搜索";
        entity.isPreview = false;
    }

    /**
     * Completes every entry before checkCompleteData runs. That check reads the DIMENSION
     * selection and may set isPreview on entries that completePoint or completeStore have just
     * cleared, so the opposite order would lose the flag.
     */
    private void configData(List<FEFilterEntity> list) {
        for (FEFilterEntity entity : list) {
            completeData(entity);
        }
        checkCompleteData();
        iView.responseDataToView(list);
    }

    /**
     * Collapses a custom date that equals a current period into the matching preset. Example: a
     * YEAR pick of the current year becomes CURR_YEAR, and a DAY pick becomes REAL_TIME for today
     * or YESTERDAY for yesterday. Both custom fields are nulled in each case. With no match, the
     * custom fields stay and timeLimitEnum is untouched, which is how responseDate tells the
     * outcomes apart.
     */
    private void dateCovert(FEFilterResultEntity feFilterResultEntity, FEFilterDateEntity filterDateModel, FETimeLimitCustom customLimit) {
        switch (customLimit) {
            case YEAR:
                //年
                if (filterDateModel.isCurrentYear()) {
                    feFilterResultEntity.timeLimitCustomEnum = null;

                    feFilterResultEntity.filterDateModel = null;
                    feFilterResultEntity.timeLimitEnum = FETimeLimit.CURR_YEAR.name();
                }
                break;
            case SEASON:
                //季
                if (filterDateModel.isCurrentQuarter()) {
                    feFilterResultEntity.timeLimitCustomEnum = null;
                    feFilterResultEntity.filterDateModel = null;
                    feFilterResultEntity.timeLimitEnum = FETimeLimit.CURR_QUARTER.name();
                }
                break;
            case MONTH:
                //月
                if (filterDateModel.isCurrentMonth()) {
                    feFilterResultEntity.timeLimitCustomEnum = null;
                    feFilterResultEntity.filterDateModel = null;
                    feFilterResultEntity.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
                }
                break;
            case DAY:
                //日
                if (filterDateModel.isToday()) {
                    feFilterResultEntity.timeLimitCustomEnum = null;
                    feFilterResultEntity.filterDateModel = null;
                    feFilterResultEntity.timeLimitEnum = FETimeLimit.REAL_TIME.name();
                } else if (filterDateModel.isYesterday()) {
                    feFilterResultEntity.timeLimitCustomEnum = null;
                    feFilterResultEntity.filterDateModel = null;
                    feFilterResultEntity.timeLimitEnum = FETimeLimit.YESTERDAY.name();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh ALL option on each call, so each list and sublist holds its own instance.
     */
    private FEFilterEntity.FEValueEntity getAllValueEnity() {
        FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
        valueEntity.key = "全部";
        valueEntity.value = "ALL";
        return valueEntity;
    }

    //自定义时，设置的标识
    private FEFilterEntity.FEValueEntity getCustomValueEntry(String key) {
        FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
        valueEntity.key = key;
        valueEntity.isCustom = true;
        return valueEntity;
    }

    /**
     * Returns the first entry whose type name maps to the given type, or null. Each entry's type
     * must be a valid FEFilterType name, since valueOf throws IllegalArgumentException otherwise.
     */
    private FEFilterEntity getFilterEntityByType(FEFilterType feFilterType) {
        for (FEFilterEntity entity : feFilterEntities) {
            if (FEFilterType.valueOf(entity.type) == feFilterType) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Position of the first option whose value equals key, or -1 if none; key must be non-null.
     * Example: values [ALL, A, B] with key "B" gives 2.
     */
    private int getSelectedIndex(List<FEFilterEntity.FEValueEntity> values, String key) {
        int index = 0;
        for (FEFilterEntity.FEValueEntity value : values) {
            if (key.equals(value.value)) {
                return index;
            }
            index += 1;
        }
        return -1;
    }

    /**
     * The category id becomes the value as a decimal string and the category name becomes the
     * label.
     */
    private FEFilterEntity.FEValueEntity getValueWithProductCategory(FEFilterProductCateogryEntity category) {
        FEFilterEntity.FEValueEntity valueEntity = new FEFilterEntity.FEValueEntity();
        valueEntity.key = category.categoryName;
        valueEntity.value = String.valueOf(category.categoryId);
        return valueEntity;
    }

    /**
     * Nothing is reported when ALL, or nothing, is selected in a list that has ALL. Otherwise the
     * selected category is reported, plus the child when one beyond the leading ALL is chosen; it
     * is read at selectedIndex - 1 to skip the parent ALL. Example: selectedIndex 1 and
     * childSelectedIndex 2 give A and moreChildren[0][2].
     */
    private void responseCategory(FEFilterEntity entity, FEFilterResultEntity feFilterResultEntity) {
        if (entity.isHaveAll && entity.selectedIndex <= 0) {
            return;
        }
        feFilterResultEntity.selectedValue = entity.values.get(entity.selectedIndex);
        if (entity.childSelectedIndex > 0) {
            feFilterResultEntity.selectedChild = entity.moreChildren.get(entity.selectedIndex - 1).get(entity.childSelectedIndex);
        }
    }

    /**
     * Location reports only the chosen city object, which is null when no city was picked.
     */
    private void responseCity(FEFilterEntity entity, FEFilterResultEntity feFilterResultEntity) {
        feFilterResultEntity.city = entity.city;
    }

    //对日期进行处理
    private void responseDate(FEFilterEntity entity, FEFilterResultEntity feFilterResultEntity) {
        // A chosen custom granularity (childSelectedIndex >= 0) takes precedence over a preset. If
        // that child has no picked value, the first preset or REAL_TIME stands in. With a date,
        // dateCovert may turn it into a preset; the entry's own indexes then move to that preset
        // so the screen shows it next time.
        if (entity.childSelectedIndex >= 0) {
            FEFilterEntity.FEValueEntity child = entity.children.get(entity.childSelectedIndex);
            if (!EmptyChecker.isNotEmpty(child.selectedValue)) {
                //自定义没有选中值
                if (EmptyChecker.isNotEmptyList(entity.values)) {
                    feFilterResultEntity.timeLimitEnum = entity.values.get(0).value;
                } else {
                    feFilterResultEntity.timeLimitEnum = FETimeLimit.REAL_TIME.name();
                }
            } else {
                //有选中值
                feFilterResultEntity.timeLimitCustomEnum = child.value;
                // The granularity name and the date model go into the result, the model by
                // reference.
                feFilterResultEntity.filterDateModel = entity.filterDateModel;
                if (feFilterResultEntity.filterDateModel != null) {
                    //有日期值
                    FETimeLimitCustom customLimit = FETimeLimitCustom.valueOf(feFilterResultEntity.timeLimitCustomEnum);
                    dateCovert(feFilterResultEntity, entity.filterDateModel, customLimit);
                    // A non-null timeLimitEnum here means dateCovert matched a current period.
                    // Otherwise the custom fields stay in the result and the custom child remains
                    // selected.
                    if (feFilterResultEntity.timeLimitEnum != null) {
                        //还原其要选中的值
                        FETimeLimit timeLimit = FETimeLimit.valueOf(feFilterResultEntity.timeLimitEnum);
                        // When DateUtil reports the first day of a week, month, quarter or year,
                        // the current-period preset is reported as REAL_TIME instead. Example: on
                        // a Monday, CURR_WEEK becomes REAL_TIME.
                        if ((DateUtil.isMonday() && timeLimit == FETimeLimit.CURR_WEEK)
                                || (DateUtil.isFirstDayOfMonth() && timeLimit == FETimeLimit.CURR_MONTH)
                                || (DateUtil.isQuarterStart() && timeLimit == FETimeLimit.CURR_QUARTER)
                                || (DateUtil.isNewYear() && timeLimit == FETimeLimit.CURR_YEAR)) {
                            //实时
                            feFilterResultEntity.timeLimitEnum = FETimeLimit.REAL_TIME.name();
                        }
                        // Drops the custom selection and points selectedIndex at the option whose
                        // value matches the resolved preset; when none matches, the index stays 0.
                        entity.children.get(entity.childSelectedIndex).selectedValue = null;
                        entity.childSelectedIndex = -1;
                        int index = 0;
                        for (int i = 0; i < entity.values.size(); i++) {
                            if (feFilterResultEntity.timeLimitEnum.equals(entity.values.get(i).value)) {
                                index = i;
                                break;
                            }
                        }
                        entity.selectedIndex = index;
                        return;
                    }
                }
            }
        } else if (entity.selectedIndex >= 0) {
            //日期类型需要特殊处理
            if (entity.values.get(entity.selectedIndex).isCustom) {
                //选择了自定义，但却没有设置值
                entity.selectedIndex = 0;
                feFilterResultEntity.timeLimitEnum = FETimeLimit.REAL_TIME.name();
            } else {
                // Preset values are FETimeLimit names, so valueOf restores the enum. The same
                // first-day rule then collapses the preset to REAL_TIME and also moves the
                // selection to index 0.
                FETimeLimit timeLimit = FETimeLimit.valueOf(entity.values.get(entity.selectedIndex).value);
                if ((DateUtil.isMonday() && timeLimit == FETimeLimit.CURR_WEEK)
                        || (DateUtil.isFirstDayOfMonth() && timeLimit == FETimeLimit.CURR_MONTH)
                        || (DateUtil.isQuarterStart() && timeLimit == FETimeLimit.CURR_QUARTER)
                        || (DateUtil.isNewYear() && timeLimit == FETimeLimit.CURR_YEAR)) {
                    //实时
                    feFilterResultEntity.timeLimitEnum = FETimeLimit.REAL_TIME.name();
                    entity.selectedIndex = 0;
                } else {
                    feFilterResultEntity.timeLimitEnum = entity.values.get(entity.selectedIndex).value;
                }
            }
        }
    }

    private void responseLevel(FEFilterEntity entity, FEFilterResultEntity feFilterResultEntity) {
        // Multi-select result: the options at each stored index, in the index list's order. A null
        // or empty index list yields an empty but non-null result list.
        feFilterResultEntity.selectedValueList = new ArrayList<>();
        if (EmptyChecker.isNotEmptyList(entity.selectedIndexList)) {
            for (Integer index : entity.selectedIndexList) {
                feFilterResultEntity.selectedValueList.add(entity.values.get(index));
            }
        }
    }

    /**
     * Generic single-choice result. POINT and STORE report nothing unless isPreview is set.
     * Nothing is reported when the list has ALL and it, or no option, is selected. Search-driven
     * entries pass selectedValue through as set by the setters below. List entries report a new
     * value built from the selected option.
     */
    private void responseOther(FEFilterEntity entity, FEFilterResultEntity feFilterResultEntity, boolean isSingle) {
        FEFilterType selectType = FEFilterType.valueOf(entity.type);
        if (selectType == FEFilterType.POINT || selectType == FEFilterType.STORE) {
            if (!entity.isPreview) {
                //不可以保持值
                return;
            }
        }
        if (!entity.isHaveAll || entity.selectedIndex > 0) {
            //单选直接使用即可
            if (isSingle) {
                feFilterResultEntity.selectedValue = entity.selectedValue;
            } else if (entity.selectedIndex >= 0 && EmptyChecker.isNotEmptyList(entity.values)) {
                FEFilterEntity.FEValueEntity valueEntity = entity.values.get(entity.selectedIndex);
                // Only key and value are copied, so other option fields such as selectedValue or
                // isCustom stay out of the result.
                FEFilterEntity.FEValueEntity value = new FEFilterEntity.FEValueEntity();
                value.key = valueEntity.key;
                value.value = valueEntity.value;
                feFilterResultEntity.selectedValue = value;
            }
        }
    }

    /**
     * Skips when neither a preset nor a custom date type was resolved. Otherwise it records the
     * page, the user's name and sfCode, and the date type, preferring the preset name over the
     * custom one.
     */
    private void sendDateEventToUM(FEFilterResultEntity entity) {
        if (entity.timeLimitEnum == null) {
            if (entity.timeLimitCustomEnum == null) {
                return;
            }
        }
        UMDateFilterEventEntity eventEntity = new UMDateFilterEventEntity();
        eventEntity.from = from;
        eventEntity.name = UserManager.getInstance().getUserInfo().realName;
        eventEntity.sfCode = UserManager.getInstance().getUserInfo().sfCode;
        eventEntity.dateType = entity.timeLimitEnum == null ? entity.timeLimitCustomEnum : entity.timeLimitEnum;
        UMEventManager.getInstance().dateFilter(getCtx(), eventEntity);
    }

    /**
     * A throwaway FEFilterRsp is built only to ask isFilterSelected, and nothing is sent when it
     * reports no selection. Otherwise each DATE result also gets a date event. One open-filter
     * event then lists every result type joined by commas, such as "DATE,CATEGORY", whether or not
     * that type has a value.
     */
    private void sendEventToUM(List<FEFilterResultEntity> result) {

        FEFilterRsp rsp = new FEFilterRsp();
        rsp.resultList = result;
        if (!rsp.isFilterSelected()) {
            return;
        }
        List<String> filterList = new ArrayList<>();
        for (FEFilterResultEntity resultEntity : result) {
            if (resultEntity.type.equals(FEFilterType.DATE.name())) {
                sendDateEventToUM(resultEntity);
            }
            filterList.add(resultEntity.type);
        }
        UMOpenFilterEventEntity eventEntity = new UMOpenFilterEventEntity();
        eventEntity.from = from;
        eventEntity.name = UserManager.getInstance().getUserInfo().realName;
        eventEntity.sfCode = UserManager.getInstance().getUserInfo().sfCode;
        eventEntity.filterTypes = PlaceholderTextUtils.join(filterList, ",");
        UMEventManager.getInstance().openFilter(getCtx(), eventEntity);
    }

    /**
     * Dispatches on the entry's type to fill its options, then maps stored selections to indexes;
     * configData calls it for each entry, in list order.
     */
    public void completeData(FEFilterEntity entity) {
        FEFilterType type = FEFilterType.valueOf(entity.type);
        switch (type) {
            case DATE:
                completeDateData(entity);
                break;
            case DIMENSION:
                completeDimensionData(entity);
                break;
            case SCENES:
                completePreviewData(entity);
                break;
            case LOCATION:
                completeArea(entity);
                break;
            case STORE:
                completeStore(entity);
                break;
            case SALE_RULE:
                completeSaleRule(entity);
                break;
            case CATEGORY:
                completeCategory(entity);
                break;
            case PRODUCT:
                completeProduct(entity);
                return;
            case POINT:
                completePoint(entity);
                break;
            case POINT_TAG:
                completePointTag(entity);
                break;
            case SHELF:
                completeShelf(entity);
                break;
            case SHELF_AGE:
                completeShelfAage(entity);
                break;
            case LEVEL:
                completeLevel(entity);
                break;
            default:
                break;
        }
        // Multi-select: with nothing preselected every option is marked, so four options give [0,
        // 1, 2, 3]. Otherwise each preselected value is matched by value to its first option.
        // Values not among the options are dropped.
        if (entity.isMultipleCheck) {
            entity.selectedIndexList = new ArrayList<>();
            if (!EmptyChecker.isNotEmptyList(entity.selectedValueList)) {
                //没有已选择的
                for (int i = 0; i < entity.values.size(); i++) {
                    entity.selectedIndexList.add(i);
                }
            } else {
                for (FEFilterEntity.FEValueEntity selectValue : entity.selectedValueList) {
                    for (int valueIndex = 0; valueIndex < entity.values.size(); valueIndex++) {
                        if (selectValue.value.equals(entity.values.get(valueIndex).value)) {
                            entity.selectedIndexList.add(valueIndex);
                            break;
                        }
                    }
                }
            }

        }else{
            // DATE entries were indexed in completeDateData, and single search-driven entries have
            // no list to index, so both skip this mapping; selectedValue maps to selectedIndex, or
            // -1 when absent.
            if (type != FEFilterType.DATE && !entity.isSingle) {
                //时间不处理
                if (entity.selectedValue != null) {
                    entity.selectedIndex = getSelectedIndex(entity.values, entity.selectedValue.value);
                }
                if (entity.selectedChild != null) {
                    // Categories search every sublist and take the first hit. If one child value
                    // appears under two categories, the earlier category's index wins;
                    // selectedIndex is not touched by this search.
                    if (type == FEFilterType.CATEGORY) {
                        for (List<FEFilterEntity.FEValueEntity> childValues : entity.moreChildren) {
                            int index = getSelectedIndex(childValues, entity.selectedChild.value);
                            if (-1 != index) {
                                entity.childSelectedIndex = index;
                                break;
                            }
                        }
                    } else {
                        entity.childSelectedIndex = getSelectedIndex(entity.children, entity.selectedChild.value);
                    }
                }
            }
        }
    }

    /**
     * Request code from the last set* call, echoed in getRspStr.
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Builds one result per entry, in entry order, copying type and isShowToday and leaving the
     * rest to the type's response method. A result whose method finds no selection keeps only
     * those two fields. responseDate may also move the entry's own indexes, and every call sends
     * analytics events.
     */
    public List<FEFilterResultEntity> getRsp(List<FEFilterEntity> filterList) {
        List<FEFilterResultEntity> result = new ArrayList<>();
        for (FEFilterEntity entity : filterList) {
            FEFilterResultEntity resultEntity = new FEFilterResultEntity();
            resultEntity.isShowToday = entity.isShowToday;
            resultEntity.type = entity.type;
            FEFilterType type = FEFilterType.valueOf(resultEntity.type);
            switch (type) {
                case DATE:
                    responseDate(entity, resultEntity);
                    break;
                case LOCATION:
                    responseCity(entity, resultEntity);
                    break;
                case CATEGORY:
                    responseCategory(entity, resultEntity);
                    break;
                case LEVEL:
                    // LEVEL uses the index-list path only in multi-select mode; otherwise it is
                    // handled like any single-choice list.
                    if(entity.isMultipleCheck){
                        responseLevel(entity, resultEntity);
                    }else {
                        responseOther(entity, resultEntity, entity.isSingle);
                    }
                    break;
                default:
                    responseOther(entity, resultEntity, entity.isSingle);
                    break;
            }
            result.add(resultEntity);
        }
        //另外添加 um 操作监控
        sendEventToUM(result);
        return result;
    }

    /**
     * The parameter shadows the field, so the list passed in is serialized even if it differs from
     * the stored entries, while requestCode always comes from the field.
     */
    public String getRspStr(List<FEFilterEntity> feFilterEntities) {
        FEFilterRsp rsp = new FEFilterRsp();
        rsp.requestCode = this.requestCode;
        rsp.resultList = getRsp(feFilterEntities);
        return gson.toJson(rsp);
    }

    /**
     * Every entry returns to index 0, which is the ALL option where present and otherwise the
     * first option. Child, city, date and search values are cleared. Multi-select entries get
     * every option re-selected, matching completeData's default. Option lists and isPreview flags
     * are kept, and the view reloads even for an empty or null list.
     */
    public void reset() {
        //也是要重置为默认值
        if (EmptyChecker.isNotEmptyList(feFilterEntities)) {
            for (FEFilterEntity entity : feFilterEntities) {
                //重置选中的下标和全部选中
                entity.selectedIndex = 0;
                entity.childSelectedIndex = -1;
                entity.city = null;
                entity.filterDateModel = null;
                entity.selectedValue = null;
                entity.selectedChild = null;
                if(entity.isMultipleCheck){
                    entity.selectedIndexList = new ArrayList<>();
                    entity.selectedValueList = new ArrayList<>();
                    for (int i = 0; i < entity.values.size(); i++) {
                        entity.selectedValueList.add(entity.values.get(i));
                        entity.selectedIndexList.add(i);
                    }
                }
            }
        }
        iView.reloadData();
    }

    //待h5传入了数据后，需要对其来设置
    public void setDataFromH5(String json) {
        // Null or empty input is ignored and the current entries stay.
        if (!EmptyChecker.isNotEmpty(json)) {
            return;
        }
        // The JSON must describe a FEFilterRequestEntity; its code and entries then follow the
        // same path as a native setFilterList call.
        FEFilterRequestEntity feFilterRequestEntity = gson.fromJson(json, FEFilterRequestEntity.class);
        setFilterList(feFilterRequestEntity.requestCode, feFilterRequestEntity.filterList);
    }

    /**
     * The caller's list becomes the live state as the same object, so completeData fills options
     * into those entries and later setters change them.
     */
    public void setFilterList(int requestCode, List<FEFilterEntity> filterList) {
        this.feFilterEntities = filterList;
        this.requestCode = requestCode;
        configData(filterList);
    }

    /**
     * Creates one bare entry per given type, in argument order, each filled only by completeData
     * defaults; with no types the view receives an empty list.
     */
    public void setFilterType(int requestCode, FEFilterType... feFilterTypes) {
        this.requestCode = requestCode;
        this.feFilterEntities = new ArrayList<>();

        //设置默认类型
        for (FEFilterType feFilterType : feFilterTypes) {
            FEFilterEntity entity = new FEFilterEntity();
            entity.type = feFilterType.name();
            feFilterEntities.add(entity);
        }
        configData(feFilterEntities);
    }

    /**
     * Page tag copied into every analytics event; it stays null until set.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * A pointId of -1 clears the selection. Otherwise the code becomes the label and the id, as a
     * string, the value. Without a POINT entry nothing happens, and the view is not reloaded here.
     */
    public void setPoint(String pointCode, long pointId) {
        FEFilterEntity pointEntity = getFilterEntityByType(FEFilterType.POINT);
        if (pointEntity != null) {
            FEFilterEntity.FEValueEntity value = null;
            if (-1 != pointId) {
                value = new FEFilterEntity.FEValueEntity(pointCode, String.valueOf(pointId));
            }
            pointEntity.selectedValue = value;
        }
    }

    /**
     * A null productId clears the selection; otherwise the code is the label and the id the value.
     */
    public void setProduct(String productCode, String productId) {
        FEFilterEntity productEntity = getFilterEntityByType(FEFilterType.PRODUCT);
        if (productEntity == null) {
            return;
        }
        if (productId != null) {
            FEFilterEntity.FEValueEntity value = null;
            value = new FEFilterEntity.FEValueEntity(productCode, productId);
            productEntity.selectedValue = value;
        }else {
            productEntity.selectedValue = null;
        }
    }

    /**
     * A city sets both selectedValue, labelled with the city name and with no value, and city,
     * which responseCity and checkCompleteData read. Null clears both and restores the search
     * placeholder. Unlike the point and store setters, this reloads the view when one is attached.
     */
    public void setSelectArea(FEFilterCityEntity areaEnitty) {
        FEFilterEntity cityEntity = getFilterEntityByType(FEFilterType.LOCATION);
        if (cityEntity == null) {
            return;
        }
        if (areaEnitty != null) {
            //设置了一个城市
            FEFilterEntity.FEValueEntity value = new FEFilterEntity.FEValueEntity();
            value.key = areaEnitty.name;
            cityEntity.selectedValue = value;
            cityEntity.city = areaEnitty;
        } else {
            //传入城市为空处理
            cityEntity.city = null;
            cityEntity.selectedValue = null;
            cityEntity.placeholder = "去搜索";
        }
        if (iView != null) {
            iView.reloadData();
        }
    }

    /**
     * Same rules as setPoint: -1 clears, otherwise code and id become label and value, and no
     * reload follows.
     */
    public void setStore(String storeCode, long storeId) {
        FEFilterEntity storeEntity = getFilterEntityByType(FEFilterType.STORE);
        if (storeEntity != null) {
            FEFilterEntity.FEValueEntity value = null;
            if (-1 != storeId) {
                value = new FEFilterEntity.FEValueEntity(storeCode, String.valueOf(storeId));
            }
            storeEntity.selectedValue = value;
        }
    }
}
