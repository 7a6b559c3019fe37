/*
 * Shelf age options NEW and OLD with labels. getType maps exact names and returns null otherwise.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 柜龄类型
 */
public enum FEShelfAgeType {
    NEW("新装"),
    OLD("存量"),
    ;

    public String remark;

    FEShelfAgeType(String remark) {
        this.remark = remark;
    }

    /**
     * A null typeName throws NullPointerException, since equals is called on it.
     */
    public static FEShelfAgeType getType(String typeName) {
        if (typeName.equals(NEW.name())) {
            return NEW;
        }
        if (typeName.equals(OLD.name())) {
            return OLD;
        }
        return null;
    }

    public String getRemark() {
        return remark;
    }
}
