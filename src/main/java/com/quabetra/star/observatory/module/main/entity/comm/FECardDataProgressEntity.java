/*
 * Progress-bar component data: a numeric progress and its display value.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

public class FECardDataProgressEntity {
    //进度条组件
    public double progress;
    public String value;
}
