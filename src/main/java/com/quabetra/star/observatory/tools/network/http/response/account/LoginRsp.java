/*
 * Carries the login reply: a token, the multi-device flag, the user type, the privilege names and
 * the user entity.
 */
package com.quabetra.star.observatory.tools.network.http.response.account;

import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;

import java.util.List;

public class LoginRsp {
    public String token;
    public boolean multiDeviceFlag;
    public String userType;
    public List<String> userPrivilegeList;
    public UserInfoEntity user;
}
