/*
 * Plain data holder for the user profile; callers read its public fields directly, e.g. managerId
 * and mobilePhone.
 */
package com.quabetra.star.observatory.module.account.entity;

/**
 * 描述 用户对象
 */
public class UserInfoEntity {

    public String realName;
    public String userName;
    public String userType;
    public String mobilePhone;
    public String remark;
    public String sfCode;
    public String managerId;

}
