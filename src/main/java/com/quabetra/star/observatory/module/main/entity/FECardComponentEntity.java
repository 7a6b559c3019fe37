/*
 * A key and value pair of strings for one card line.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FECardComponentEntity {
    public String key;
    public String value;
}
