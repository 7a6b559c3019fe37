/*
 * Holds one key and value pair of a card's data-set component.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

public class FECardComponentEntity {
    //数据集合组件：键与值
    public String key;
    public String value;
}
