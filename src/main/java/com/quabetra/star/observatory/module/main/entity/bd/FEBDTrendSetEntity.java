package com.quabetra.star.observatory.module.main.entity.bd;

import java.util.List;

/**
 * 趋势的实体集合
 **/
public class FEBDTrendSetEntity {
    //文本
    public String text;

    //坐标集合
    public List<FEBDTrendEntity> coordinateList;
}
