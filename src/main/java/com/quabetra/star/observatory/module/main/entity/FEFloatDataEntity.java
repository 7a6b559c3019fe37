/*
 * Holds four comparison rates as strings and chooses which of them to show for a time range. Each
 * getter replaces a null field with "-" and stores it, so once a getter has run, that field is no
 * longer null. The two getFloatDatas overloads choose by the enum constant's ordinal, so their
 * output depends on the declaration order of FETimeLimit and FETimeLimitCustom, and reordering
 * those enums changes which rates appear.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;

import java.util.ArrayList;
import java.util.List;

public class FEFloatDataEntity {
    public String sameCompareRate;
    public String periodCompareRateOne;
    public String periodCompareRateTwo;
    public String fixedCompareRate;

    /**
     * The same write-back of "-" applies to all four getters below, so later direct field reads
     * also see "-".
     */
    public String getSameCompareRate() {
        if (null == this.sameCompareRate) {
            sameCompareRate = "-";
        }
        return sameCompareRate;
    }

    public String getPeriodCompareRateOne() {
        if (null == this.periodCompareRateOne) {
            periodCompareRateOne = "-";
        }
        return periodCompareRateOne;
    }

    public String getPeriodCompareRateTwo() {
        if (null == this.periodCompareRateTwo) {
            periodCompareRateTwo = "-";
        }
        return periodCompareRateTwo;
    }

    public String getFixedCompareRate() {
        if (null == this.fixedCompareRate) {
            fixedCompareRate = "-";
        }
        return fixedCompareRate;
    }



    // 按时间范围在枚举中的位置取对应的浮动数据
    public List<String> getFloatDatas(FETimeLimit fetimeLimit) {
        List<String> floatContent = new ArrayList<>();
        // Ordinal 0 yields [one]; ordinal 1 or 2 yields [one, two, fixed, same] in that order;
        // ordinal 3 yields [one, two, same]; ordinal 4 or 5 yields [one, same]. Any ordinal
        // outside 0 to 5 yields an empty list, and a null argument throws NullPointerException at
        // ordinal().
        switch (fetimeLimit.ordinal()) {
            case 0: {
                floatContent.add(getPeriodCompareRateOne());
            }
            break;
            case 1:
            case 2: {
                floatContent.add(getPeriodCompareRateOne());
                floatContent.add(getPeriodCompareRateTwo());
                floatContent.add(getFixedCompareRate());
                floatContent.add(getSameCompareRate());
            }
            break;
            case 3: {
                floatContent.add(getPeriodCompareRateOne());
                floatContent.add(getPeriodCompareRateTwo());
                floatContent.add(getSameCompareRate());
            }
            break;
            case 4:
            case 5: {
                floatContent.add(getPeriodCompareRateOne());
                floatContent.add(getSameCompareRate());
            }
            break;
        }
        return floatContent;
    }

    // 按自定义时间范围在枚举中的位置取对应的浮动数据
    public List<String> getFloatDatas(FETimeLimitCustom timeLimitCustom) {
        List<String> floatContent = new ArrayList<>();
        // Ordinal 2 yields [one, fixed, same] and ordinals 3 to 5 yield [one, same]; ordinals 0
        // and 1, and any above 5, match no case and return an empty list.
        switch (timeLimitCustom.ordinal()) {
            case 2: {
                floatContent.add(getPeriodCompareRateOne());
                floatContent.add(getFixedCompareRate());
                floatContent.add(getSameCompareRate());
            }
            break;
            case 3:
            case 4:
            case 5: {
                floatContent.add(getPeriodCompareRateOne());
                floatContent.add(getSameCompareRate());
            }
            break;
        }
        return floatContent;
    }
}
