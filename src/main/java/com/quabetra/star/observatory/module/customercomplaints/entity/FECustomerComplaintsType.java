/*
 * Enumerates the complaint board categories, each with an index and a display remark, and maps
 * some of them to sub-reason labels held in four nested enums. getChildTypes picks the nested enum
 * for a category and returns its remarks in declaration order. hasTip reports whether such a
 * mapping exists. Indexes run from 1 to 14 in declaration order, so index is always ordinal() + 1.
 */
package com.quabetra.star.observatory.module.customercomplaints.entity;

/**
 * description 客诉看板类型
 */
public enum FECustomerComplaintsType {
    TOTAL(1,"客诉总量"),
    SHELF_OPERATION(2,"货柜运营"),
    PAY_EXCEPTION(3,"购买及支付异常"),
    SALE_AFTER(4,"用户售后问题"),
    SALE_AFTER_1(5,"点位售后问题"),
    REMOVE_SHELF(6,"撤柜相关"),
    SIGN(7,"签约事宜"),
    COMPANY_LUCKY(8,"企业福利"),
    USER_QUESTION(9,"用户其他问题"),
    SCHOOL_BUY_QUESTION(10,"校园购问题"),
    SHELF_AUDIT(11,"货柜申请"),
    COMPLIANCE(12,"合规事宜"),
    BUSINESS_COOPERATION(13,"商务合作"),
    E_COIN_QUESTION(14,"E币问题咨询");
    public int index;
    public String remark;
    FECustomerComplaintsType(int index,String remark){
        this.index = index;
        this.remark = remark;
    }

    /**
     * Returns a new array on each call. Shelf operation gets three remarks, both after-sale
     * categories share the same three refund reasons, shelf removal gets three reasons and signing
     * gets two. Every other category gets an empty array, never null.
     */
    public String[] getChildTypes(){
        if(this == SHELF_OPERATION){
            return ShelfOperationType.getRemarks();
        }else if(this == SALE_AFTER || this == SALE_AFTER_1){
            return SaleAfterType.getRemarks();
        }
        else if(this == REMOVE_SHELF){
            return ShelfRemoveType.getRemarks();
        }
        else if(this == SIGN){
            return SignType.getRemarks();
        }
        // Callers can iterate the result without a null check because the fallback is an empty
        // array.
        return new String[]{};
    }

    public int getIndex() {
        return index;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * True for exactly the five categories whose getChildTypes result is non-empty, so the two
     * methods must be changed together when a category gains or loses sub-reasons.
     */
    public boolean hasTip() {
        return this == SHELF_OPERATION || this == SALE_AFTER || this == SALE_AFTER_1 || this == REMOVE_SHELF || this == SIGN;
    }

    public enum ShelfOperationType{
        DEMAND("补货需求"),
        TIMELINESS("补货及时性"),
        OTHER_QUESTION("补货类其他问题");
        public String remark;
        ShelfOperationType(String remark){
            this.remark = remark;
        }
        /**
         * Names each constant explicitly, so a constant added to this enum will not appear in the
         * array unless the array is extended too; the same holds for the other three getRemarks
         * methods.
         */
        public static String[] getRemarks(){
            return new String[]{DEMAND.remark,TIMELINESS.remark,OTHER_QUESTION.remark};
        }
        public String getRemark() {
            return remark;
        }
    }

    public enum SaleAfterType{
        QUALITY_REFUND("商品质量退款"),
        BE_OVERDUE_REFUND("商品效期退款"),
        NO_REASON_REFUND("无理由退款");
        public String remark;
        SaleAfterType(String remark){
            this.remark = remark;
        }
        public static String[] getRemarks(){
            return new String[]{QUALITY_REFUND.remark,BE_OVERDUE_REFUND.remark,NO_REASON_REFUND.remark};
        }
        public String getRemark() {
            return remark;
        }
    }

    public enum ShelfRemoveType{
        I("我司原因"),
        OTHER("竞对原因"),
        CUSTOMER("客户原因");
        public String remark;
        ShelfRemoveType(String remark){
            this.remark = remark;
        }
        public static String[] getRemarks(){
            return new String[]{I.remark,OTHER.remark,CUSTOMER.remark};
        }
        public String getRemark() {
            return remark;
        }
    }

    public enum SignType{
        CONTRACT("合同问题"),
        RENT("租金问题");
        public String remark;
        SignType(String remark){
            this.remark = remark;
        }
        public static String[] getRemarks(){
            return new String[]{CONTRACT.remark,RENT.remark};
        }
        public String getRemark() {
            return remark;
        }
    }
}
