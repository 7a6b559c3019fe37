/*
 * Holds one trend table row: a characteristic name with up to three period labels and values.
 */
package com.quabetra.star.observatory.module.bd.entity;

public class FEBDTrendDetailsEntity {
  public String businessCharacteristicsName;//业务特性名称
  public String timeName1;
  public String timeName2;
  public String timeName3;
  public String timeNum1;
  public String timeNum2;
  public String timeNum3;
}
