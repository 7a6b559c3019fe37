/*
 * Holds one area's business performance metrics as boxed numbers that stay null when the response
 * omits them, plus the Type enum describing the eleven metric entries. Each Type carries an index
 * equal to its declaration position, 0 to 10, a display label, and sub-labels from getChild.
 * hasTip marks which sub-label gets a tip.
 */
package com.quabetra.star.observatory.module.businessreport.entity;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;

/**
 * 业务绩效
 */
public class FEBusinessReportEntity {
  /**
   * Wrapper types let absent values stay null rather than defaulting to zero.
   */
  public Double allAreaUnsalableItemRate;
  public Double avgGmv;
  public Double avgNewGmv;
  public Double allAreaStockoutRate;
  public Double allAreaCutoffnetRate;
  public Double timeRate;
  public Double gmvAmount;
  public Double incomeAmount;
  public Double gmvCompareRate;//GMV环比上月
  public Double shelfLowSaleRate;
  public Double avgWholeGmv;
  public Double gmvOldAmount;
  public Double allAreaNewShelfAverage;
  public Integer businessActivateCompare;
  public Double cutoffnetRate;//断网率
  public Double unsalableItemRate;
  public Double newShelfLowSaleRate;
  public Double allAreaFillEffect;
  public Double fillEffect;
  public Double contiShelfLowSaleRate;
  public Integer businessActivate;//已激活
  public Double compareFillEffect;
  public Integer businessApply;//已申请
  public Double stockoutRate;
  public Double compareUnsalableItemRate;
  public Double gmvAchievingRate;//GMV达成率
  public Double compareStockoutRate;
  public Double newGmvAmount;
  public Integer businessApplyCompare;//对比上月同期
  public Double compareCutoffnetRate;
  public FEFilterCityEntity statementAreaDTO;//大区信息

  public enum Type {
    GMV_RATE(0, "GMV达成率") {
      @Override
      public String[] getChild() {
        return new String[]{"环比上月同期"};
      }
    },
    GMV(1, "累计GMV(万)") {
      @Override
      public String[] getChild() {
        return new String[]{"本月新装GMV", "截止上月底留存GMV"};
      }
    },
    /**
     * ACTUALLY has no sub-labels, so getChild returns an empty array rather than null.
     */
    ACTUALLY(2, "累计实收(万)") {
      @Override
      public String[] getChild() {
        return new String[]{};
      }
    },
    SHELF_AVERAGE(3, "架均(元)-全部") {
      @Override
      public String[] getChild() {
        return new String[]{"本月新装架均"};
      }
    },
    BUSINESS_APPLY(4, "商机申请量") {
      @Override
      public String[] getChild() {
        return new String[]{"对比上月同期"};
      }
    },
    BUSINESS_ACTIVE(5, "货柜激活量") {
      @Override
      public String[] getChild() {
        return new String[]{"对比上月同期"};
      }
    },
    LOW_SALE_RATE(6, "低销货柜占比") {
      @Override
      public String[] getChild() {
        return new String[]{"本月新装低销", "近90天及90天以上持续低销"};
      }
    },
    OFFLINE_RATE(7, "断网率") {
      @Override
      public String[] getChild() {
        return new String[]{"对比上月同期"};
      }
    },
    OUT_OF_STOCK_RATE(8, "缺货率") {
      @Override
      public String[] getChild() {
        return new String[]{"对比上月同期"};
      }
    },
    UNSALABLE_RATE(9, "严重滞销占比") {
      @Override
      public String[] getChild() {
        return new String[]{"对比上月同期"};
      }
    },
    EFFICIENCY(10, "补调效能") {
      @Override
      public String[] getChild() {
        return new String[]{"对比上月同期"};
      }
    };

    public final int index;
    public final String remark;

    Type(final int index, final String remark) {
      this.index = index;
      this.remark = remark;
    }

    /**
     * Each getChild call builds a new array, so a caller can change it without affecting later
     * calls.
     */
    public abstract String[] getChild();

    /**
     * Only GMV's retained-GMV sub-label and LOW_SALE_RATE's long-term low-sale sub-label return
     * true. For those two types childRemark must be non-null, since equals is called on it.
     */
    public boolean hasTip(final String childRemark) {
      if (this == GMV) {
        return childRemark.equals("截止上月底留存GMV");
      } else if (this == LOW_SALE_RATE) {
        return childRemark.equals("近90天及90天以上持续低销");
      } else {
        return false;
      }
    }

    /**
     * getIndex and getRemark return the same values as the public final fields.
     */
    public int getIndex() {
      return index;
    }

    public String getRemark() {
      return remark;
    }
  }
}
