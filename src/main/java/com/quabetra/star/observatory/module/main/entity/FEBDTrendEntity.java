/*
 * One trend point kept entirely as strings: x, y and a text label.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEBDTrendEntity {

    public String text;

    public String x;

    public String y;

}
