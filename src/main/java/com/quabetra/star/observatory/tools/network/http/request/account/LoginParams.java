/*
 * Login request body. The constructor takes the phone before the code and stores its deviceId
 * argument in deviceCode.
 */
package com.quabetra.star.observatory.tools.network.http.request.account;

//登录
public class LoginParams {
    public String code;
    public String phone;
    public String deviceCode;
    public String salt;

    public LoginParams(String phone, String code, String deviceId,String salt) {
        this.code = code;
        this.phone = phone;
        this.deviceCode = deviceId;
        this.salt = salt;
    }
}
