/*
 * A numeric progress paired with its display string.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FECardDataProgressEntity {
    public double progress;
    public String value;
}
