/*
 * Holds comparison rates as strings and picks which of them to show for a time filter. The getters
 * replace a null field with the placeholder text and store it, so after one read that field is no
 * longer null. The two getFloatDatas overloads map a custom or preset time limit to an ordered
 * list of these rates, built through the getters so the list never holds null.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;

import app.util.PlaceholderTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮动率
 **/
public class FEFloatDataEntity {

    //环比三
    public String periodCompareRateThree;
    //环比二
    public String periodCompareRateTwo;
    //环比
    public String periodCompareRateOne;
    //定比
    public String fixedCompareRate;
    //同比
    public String sameCompareRate;

    public String getPeriodCompareRateThree() {
        // The substitution writes back into the public field, so code that reads the raw field
        // afterwards sees the placeholder instead of null.
        if (periodCompareRateThree == null) {
            this.periodCompareRateThree = PlaceholderTextUtils.getPlaceholder();
        }
        return periodCompareRateThree;
    }

    public String getPeriodCompareRateTwo() {
        if (periodCompareRateTwo == null) {
            this.periodCompareRateTwo = PlaceholderTextUtils.getPlaceholder();
        }
        return periodCompareRateTwo;
    }

    public String getPeriodCompareRateOne() {
        if (periodCompareRateOne == null) {
            this.periodCompareRateOne = PlaceholderTextUtils.getPlaceholder();
        }
        return periodCompareRateOne;
    }

    public String getFixedCompareRate() {
        if (fixedCompareRate == null) {
            this.fixedCompareRate = PlaceholderTextUtils.getPlaceholder();
        }
        return fixedCompareRate;
    }

    public String getSameCompareRate() {
        if (sameCompareRate == null) {
            this.sameCompareRate = PlaceholderTextUtils.getPlaceholder();
        }
        return sameCompareRate;
    }

    public List<String> getFloatDatas(FETimeLimitCustom timeLimitEnum) {
        List<String> floats = new ArrayList<>();
        // DAY gives four rates in the order one, two, fixed, same; SEASON, MONTH and YEAR give one
        // and same. A constant without a case yields an empty list, and a null argument throws
        // NullPointerException at the switch.
        switch (timeLimitEnum) {
            case DAY:
                floats.add(getPeriodCompareRateOne());
                floats.add(getPeriodCompareRateTwo());
                floats.add(getFixedCompareRate());
                floats.add(getSameCompareRate());
                break;
            case SEASON:
            case MONTH:
            case YEAR:
                floats.add(getPeriodCompareRateOne());
                floats.add(getSameCompareRate());
                break;
        }
        return floats;
    }

    public List<String> getFloatDatas(FETimeLimit timeLimitEnum) {
        List<String> floats = new ArrayList<>();
        // REAL_TIME gives one and two. CURR_MONTH gives one, two and same. YESTERDAY and CURR_WEEK
        // give one, two, fixed and same. CURR_QUARTER and CURR_YEAR give one and same. Any other
        // constant yields an empty list, and a null argument throws NullPointerException.
        switch (timeLimitEnum) {
            case REAL_TIME:
                floats.add(getPeriodCompareRateOne());
                floats.add(getPeriodCompareRateTwo());
                break;
            case CURR_MONTH:
                floats.add(getPeriodCompareRateOne());
                floats.add(getPeriodCompareRateTwo());
                floats.add(getSameCompareRate());
                break;
            case YESTERDAY:
            case CURR_WEEK:
                floats.add(getPeriodCompareRateOne());
                floats.add(getPeriodCompareRateTwo());
                floats.add(getFixedCompareRate());
                floats.add(getSameCompareRate());
                break;
            case CURR_QUARTER:
            case CURR_YEAR:
                floats.add(getPeriodCompareRateOne());
                floats.add(getSameCompareRate());
                break;
        }
        return floats;
    }
}
