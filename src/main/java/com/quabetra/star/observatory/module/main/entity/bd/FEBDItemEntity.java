/*
 * One row of a BD card: its type, label and count, plus up to two comparison values, each with its
 * description.
 */
package com.quabetra.star.observatory.module.main.entity.bd;

/**
 * BD卡片中的条目
 **/
public class FEBDItemEntity {
    //跳转类型（申请量、审核通过量、激活量、待激活量）
    public FEBDItemType type;
    //名称
    public String name;
    //对比项描述
    public String remark;
    //数量
    public int number;
    //是否显示对比的数量和图标
    public boolean isShowCompare = true;
    //对比项数量，和当前数量对比
    public int compareNum;
    //对比2
    public int extendCompareNum;
    //对比2的描述
    public String extendRemark;
    private boolean isShowArrow;

    /**
     * Reads the type's permission check rather than the isShowArrow field, so type must not be
     * null.
     */
    public boolean isShowArrow() {
        return type.isHavePermission();
    }
}
