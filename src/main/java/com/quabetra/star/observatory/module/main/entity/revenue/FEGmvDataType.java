/*
 * Separates plain GMV modules from category GMV modules.
 */
package com.quabetra.star.observatory.module.main.entity.revenue;

/**
 * desc   : 模块类型
 *
 */
public enum FEGmvDataType {
    GMV,
    CATEGORY_GMV;
}
