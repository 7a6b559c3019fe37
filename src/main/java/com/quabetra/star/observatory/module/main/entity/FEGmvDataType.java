/*
 * Chooses between overall GMV and per-category GMV.
 */
package com.quabetra.star.observatory.module.main.entity;

public enum FEGmvDataType {
    GMV,
    CATEGORY_GMV
}
